/*
 * Fetches the signed-in user with the token from the authenticated base class. Successes go
 * through UserDtoMapper, and repository failures are re-emitted as they are. Any authentication
 * error is turned into a single Failure carrying NotAuthenticatedError, so callers see one error
 * type.
 */
package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import app.usecase.UserDtoMapper
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

class GetMeUseCase : BtrflyAuthenticatedUseCase<LiveDataUtils.GetUserRequest, Result<GetUserError, UserModel>>() {

    override val autoSignIn = true

    /**
     * Resolved lazily by Koin when first accessed.
     */
    val repository: UserRepository by inject()

    /**
     * The UseCaseError details are dropped; callers only learn that the user is not authenticated.
     */
    override fun onAuthError(error: UseCaseError): Result<GetUserError, UserModel> =
        Result.Failure(GetUserError.NotAuthenticatedError)

    /**
     * Only successful results are mapped to UserModel (a null user counts as not authenticated).
     * Repository errors pass through untouched.
     */
    override fun onAuthSuccess(token: String): Observable<Result<GetUserError, UserModel>> =
        repository.getUser(token).map { result ->
            when (result) {
                is Result.Success -> UserDtoMapper(result.value)
                is Result.Failure -> result
            }
        }
}
