package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.LikeBusinessError

/**
 * Sends a like or unlike for one business; the same call undoes a like when like is false.
 */
class LikeBusinessUseCase
    : BtrflyAuthenticatedUseCase<LikeBusinessUseCase.Params, Either<LikeBusinessError, Unit>>() {
    override val autoSignIn: Boolean = true

    val repository: BusinessRepository by inject()

    // Any sign-in failure becomes NotAuthenticatedError, so callers never see the underlying
    // AuthError.
    override fun onAuthError(error: AuthError): Either<LikeBusinessError, Unit> {
        return LikeBusinessError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<LikeBusinessError, Unit>> {
        return repository.likeBusiness(token, uuid = params.uuid, like = params.like)
    }

    data class Params(val uuid: String, val like: Boolean) : UseCase.Params()
}
