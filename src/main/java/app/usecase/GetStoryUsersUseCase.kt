/*
 * Returns story users for a list of ids. Users already stored locally come from UserRepository,
 * and only the remaining ids are fetched with the access token. Local and fetched DTOs are joined,
 * locals first, and mapped to StoryUserModel. When forceLoad is true, the local lookup is skipped
 * and every id is fetched.
 */
package app.usecase

import app.base.map

import androidx.lifecycle.map

import timber.log.Timber

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import app.base.LiveDataUtils
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetStoryUsersUseCase : TokenBoundUseCase<GetStoryUsersUseCase.Params, Result<GetStoryUsersError, List<StoryUserModel>>>(), KoinComponent {
  data class Params(val users: List<String>, val meUUID: String?, val forceLoad: Boolean?) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  private val userRepository: UserRepository by inject()

  override fun notAuthenticatedResult(error: UseCaseError): Result<GetStoryUsersError, List<StoryUserModel>> = Result.Failure(GetStoryUsersError.NotAuthenticatedError)

  override fun executeWithToken(accessToken: String): Observable<Result<GetStoryUsersError, List<StoryUserModel>>> {
    if (Timber.treeCount() > 0) Timber.d("Marlo: getUserByIdUseCase start")
    // Locally stored thread users; stays empty when loading is forced
    var usersList = emptyList<StoryUserDto>()
    val threadUserListFiltered = when {
      // A copy, so removing meUUID below leaves params.users untouched.
      params.forceLoad == true -> ArrayList(params.users)
      else -> {
        usersList = userRepository.getThreadUsersLocal(params.users)
        val threadUserIds = usersList.map { it.id }
        // Every occurrence of a locally found id is dropped. For users [a, b, c] with a stored
        // locally, [b, c] remain to load.
        val usersForLoading = when {
          threadUserIds.isEmpty() -> params.users.toList()
          else -> params.users.minus(threadUserIds)
        }
        when {
          usersForLoading.isEmpty() -> {
            // All ids were found locally, so no network call is made. The local users are returned
            // as they are, without the meUUID removal below.
            return Observable.just<Result<GetStoryUsersError, List<StoryUserModel>>>(Result.Success(usersList.map(StoryUserModel.Companion::fromDto)))
          }
          else -> usersForLoading.toMutableList()
        }
      }
    }

    // Drops the caller's own id from the request. For users [a, b, c] with a stored locally and
    // meUUID c, only b is fetched, and the result holds local a followed by whatever is fetched
    // for b.
    threadUserListFiltered.remove(params.meUUID)
    val threadUsers = userRepository.getThreadUsers(accessToken, threadUserListFiltered)
    if (Timber.treeCount() > 0) Timber.d("Marlo: getUserByIdUseCase end")
    return threadUsers.map { result -> result.map { dtos -> (usersList + dtos).map(StoryUserModel.Companion::fromDto) } }
  }
}
