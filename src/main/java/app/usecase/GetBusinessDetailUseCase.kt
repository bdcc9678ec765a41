/*
 * Loads one business's details for a UUID from BusinessRepository, passing the token supplied to
 * executeWithToken, and maps the success value to a BusinessModel. notAuthenticatedResult ignores
 * the given UseCaseError and always yields the fixed NotAuthenticatedError failure.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import result.Result
import sk.bradedor.btrfly.domain.models.BusinessModel

class GetBusinessDetailUseCase : TokenBoundUseCase<GetBusinessDetailUseCase.Params, Result<GetBusinessDetailError, BusinessModel>>() {

    /**
     * Set to true, which marks this call as one that needs authentication.
     */
    override val requiresAuth: Boolean = true

    private val repository: BusinessRepository by inject()

    /**
     * Only the success value goes through BusinessToModelMapper; errors pass through unchanged.
     */
    override fun executeWithToken(token: String): Observable<Result<GetBusinessDetailError, BusinessModel>> =
        repository.getBusinessDetail(token, params.uuid).map(BusinessToModelMapper()::invoke)

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetBusinessDetailError, BusinessModel> =
        Result.Failure(GetBusinessDetailError.NotAuthenticatedError)

    /**
     * Holds the business uuid that executeWithToken reads as params.uuid. It extends
     * GetUserRequest to match the request type used by the other use cases.
     */
    data class Params(val uuid: String) : GetUserRequest()
}
