package app.usecase

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError

class GetBusinessDetailUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: BusinessRepository by inject()

    /**
     * The cast throws if params is not this class's Params. Only the success value goes through
     * BusinessToModelMapper; errors pass through unchanged.
     */
    override fun execute(token: String): Observable<Result<GetBusinessDetailError, Business>> =
        repository.getBusinessDetail(token, (params as Params).uuid).map { result ->
            result.map(BusinessToModelMapper.instance)
        }

    /**
     * Any auth error maps to NotAuthenticatedError.
     */
    override fun authErrorResult(error: AuthError): Result.Failure<GetBusinessDetailError> =
        Result.Failure(GetBusinessDetailError.NotAuthenticatedError)

    data class Params(val uuid: String) : GetUserRequest()
}
