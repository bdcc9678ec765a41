/*
 * Reads the locally stored user through UserRepository.getUserLocal and turns it into a UserModel
 * result. A successful read passes through UserDtoMapper. Any repository failure is replaced by
 * GetUserError.NotAuthenticatedError, so callers see a single kind of failure.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest
import app.base.UseCaseError
import io.reactivex.Observable
import result.Result
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

class GetLocalUserUseCase :
    TokenBoundUseCase<GetUserRequest, Result<GetUserError, UserModel>>() {
    private val repository: UserRepository by inject()
    /**
     * Authentication is still required here, even though the token handed to executeWithToken is
     * never passed to getUserLocal.
     */
    override val requiresAuth: Boolean = true

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetUserError, UserModel> =
        Result.Failure(GetUserError.NotAuthenticatedError)

    /**
     * The callers read the user as present, so a missing local user maps (UserDtoMapper) to
     * NotAuthenticatedError rather than to a success with null.
     */
    override fun executeWithToken(token: String): Observable<Result<GetUserError, UserModel>> =
        repository.getUserLocal()
            .map { result ->
                when (result) {
                    is Result.Success -> UserDtoMapper(result.value)
                    is Result.Failure -> Result.Failure(GetUserError.NotAuthenticatedError)
                }
            }
}
