/*
 * Records a visit to a business by passing the token and the business uuid to BusinessRepository.
 * Success carries Unit, and an unauthenticated call yields
 * VisitBusinessError.NotAuthenticatedError.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.VisitBusinessError

class VisitBusinessUseCase :
    TokenBoundUseCase<VisitBusinessUseCase.Params, Result<VisitBusinessError, Unit>>() {

    private val repository: BusinessRepository by inject()

    override val requiresAuth: Boolean = true

    override fun notAuthenticatedResult(error: UseCaseError): Result<VisitBusinessError, Unit> =
        Result.Failure(VisitBusinessError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<VisitBusinessError, Unit>> =
        repository.visitBusiness(token, params.uuid)

    /**
     * Subclasses GetUserRequest so it satisfies the use case's request type parameter. uuid
     * reaches the repository through the inherited params property.
     */
    data class Params(val uuid: String) : GetUserRequest()
}
