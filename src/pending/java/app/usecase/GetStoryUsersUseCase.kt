package app.usecase

import app.core.AuthError
import app.core.LiveDataUtils
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * Loads story users. It prefers locally stored thread users and fetches only the ids that are
 * missing.
 */
class GetStoryUsersUseCase : TokenBoundUseCase<String, GetStoryUsersUseCase.Params, List<StoryUserModel>?, GetStoryUsersError>(), KoinComponent {
  data class Params(val users: List<String>, val meUUID: String?, val forceLoad: Boolean?) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  private val userRepository: UserRepository by inject()

  override fun authFailure(error: AuthError): Result<GetStoryUsersError, List<StoryUserModel>?> = Result.Failure(GetStoryUsersError.NotAuthenticatedError)

  override fun execute(accessToken: String): tl.h_2<Result<GetStoryUsersError, List<StoryUserModel>?>> {
    if (rw.a_2.g() > 0) rw.a_2.a("Marlo: getUserByIdUseCase start", null)
    // Locally stored thread users; stays empty when loading is forced
    var usersList = emptyList<StoryUserDto>()
    val threadUserListFiltered = when {
      // When a forced load is requested, every id is fetched from the network, so usersList stays
      // empty and nothing local is merged.
      params.forceLoad == true -> ArrayList(params.users)
      else -> {
        usersList = userRepository.getThreadUsersLocal(params.users)
        val threadUserIds = usersList.map { it.id }
        val usersForLoading = when {
          // If no users are found locally, all requested ids are loaded. Otherwise the local ids
          // are subtracted, so ids with local data are not fetched again.
          threadUserIds.isEmpty() -> params.users.toList()
          else -> params.users.minus(threadUserIds)
        }
        when {
          usersForLoading.isEmpty() -> {
            // Every user was found locally, so this returns at once with no network call.
            return tl.h_2.k<Result<GetStoryUsersError, List<StoryUserModel>?>>(Result.Success(usersList.map(StoryUserModel.Companion::fromDto)))
          }
          else -> usersForLoading.toMutableList()
        }
      }
    }

    // The current user is never fetched. A null meUUID matches no element, so nothing is removed
    // in that case.
    threadUserListFiltered.remove(params.meUUID)
    val threadUsers = userRepository.getThreadUsers(accessToken, threadUserListFiltered)
    if (rw.a_2.g() > 0) rw.a_2.a("Marlo: getUserByIdUseCase end", null)
    // Local users come first in the result, followed by the fetched ones. On failure the local
    // users are dropped.
    return fm.n_2(threadUsers) { result -> result.map { dtos -> (usersList + dtos).map(StoryUserModel.Companion::fromDto) } }
  }
}
