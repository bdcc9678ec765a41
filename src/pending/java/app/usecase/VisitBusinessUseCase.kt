package app.usecase

import app.base.AuthError
import app.base.UseCase.GetUserRequest
import result.Result
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.VisitBusinessError

/**
 * Marks a business as visited for the signed-in user. The repository receives the token and the
 * business uuid from Params and returns a Boolean result.
 */
class VisitBusinessUseCase :
    TokenBoundUseCase<String, VisitBusinessUseCase.Params, VisitBusinessError, Boolean>() {

    private val repository: BusinessRepository by inject()

    /**
     * This use case needs a token, so an auth failure becomes NotAuthenticatedError instead of a
     * repository call.
     */
    override val requiresAuth: Boolean = true

    override fun onAuthError(error: AuthError): Result.Failure<VisitBusinessError> =
        Result.Failure(VisitBusinessError.NotAuthenticatedError)

    override fun execute(token: String): Single<Result<VisitBusinessError, Boolean>> =
        repository.visitBusiness(token, getParams().uuid)

    data class Params(val uuid: String) : GetUserRequest()
}
