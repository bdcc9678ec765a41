/*
 * Loads the nearest businesses with an auth token and returns them as domain models. Auth is
 * required. Without it, the result is NotAuthenticatedError, whatever error was given.
 */
package app.usecase

import app.base.LiveDataUtils

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

class NearestBusinessUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<GetNearestBusinessError, List<BusinessModel>>>() {
    override val requiresAuth: Boolean = true

    private val businessRepository: BusinessRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError):
            Result.Failure<GetNearestBusinessError.NotAuthenticatedError> =
        Result.Failure(GetNearestBusinessError.NotAuthenticatedError)

    /**
     * BusinessListMapper converts each repository emission, so failures keep their repository
     * error and successes become lists of BusinessModel.
     */
    override fun executeWithToken(
        token: String
    ): Observable<Result<GetNearestBusinessError, List<BusinessModel>>> =
        businessRepository.getNearestBusiness(token).map(BusinessListMapper::invoke)
}
