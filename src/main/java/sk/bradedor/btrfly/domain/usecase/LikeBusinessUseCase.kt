/*
 * Sends a like or unlike for one business once sign-in succeeds, passing the token, uuid and flag
 * straight to the repository and returning its result stream without mapping.
 */
package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.LikeBusinessError

class LikeBusinessUseCase
    : BtrflyAuthenticatedUseCase<LikeBusinessUseCase.Params, Result<LikeBusinessError, Unit>>() {
    override val autoSignIn: Boolean = true

    // Koin resolves this lazily on first access, so the repository is looked up only when a
    // request runs.
    val repository: BusinessRepository by inject()

    // Any sign-in failure becomes NotAuthenticatedError, so callers never see the underlying
    // UseCaseError.
    override fun onAuthError(error: UseCaseError): Result<LikeBusinessError, Unit> {
        return Result.Failure(LikeBusinessError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<LikeBusinessError, Unit>> {
        return repository.likeBusiness(token, uuid = params.uuid, like = params.like)
    }

    data class Params(val uuid: String, val like: Boolean) : LiveDataUtils.GetUserRequest()
}
