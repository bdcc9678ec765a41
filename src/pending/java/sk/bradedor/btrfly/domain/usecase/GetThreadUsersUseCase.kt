/*
 * Resolves a list of user ids into StoryUserModel objects for an authenticated caller, reading
 * cached users first and asking the server only for ids not found locally. An authentication
 * failure becomes a NotAuthenticatedError value instead of an exception. On success the result is
 * either emitted at once from the cache or built from the server response merged with the cached
 * users.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetThreadUsersUseCase :
    BtrflyAuthenticatedUseCase<GetThreadUsersUseCase.Params, Either<GetStoryUsersError, List<StoryUserModel>>>() {

    val repository: UserRepository by inject()

    override val autoSignIn: Boolean = true

    override fun onAuthError(error: AuthError): Either<GetStoryUsersError, List<StoryUserModel>> {
        return GetStoryUsersError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetStoryUsersError, List<StoryUserModel>>> {
        val localUsers = repository.getThreadUsersLocal(params.users)
        // Only users that are not cached locally are fetched from the server
        val requiredUsers = params.users - localUsers.map { it.id }
        // If every id is cached, no request is made and a single value is emitted immediately.
        return when (requiredUsers.isEmpty()) {
            true ->
                Observable.just(localUsers.map { StoryUserModel.fromDto(it) }.right())
            false ->
                repository.getThreadUsers(
                    token,
                    requiredUsers
                ).map { result ->
                    when (result) {
                        is Either.Right -> {
                            val requiredUsersDtos =
                                (result.b + localUsers.filterNotNull()).filterNotNull()
                            val userModels = requiredUsersDtos.map { it.let { dto -> StoryUserModel.fromDto(dto) } }
                            Either.right(userModels)
                        }
                        is Either.Left -> Either.left(result.a)
                    }
                }
        }
    }

    data class Params(val users: List<String>) : UseCase.Params()
}
