/*
 * Fetches businesses for the control-me-visit request with the user's token and maps each emitted
 * result from DTOs to business models.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.BusinessModel

import app.base.LiveDataUtils

import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.ControlMeVisitError

class ControlMeVisitUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<ControlMeVisitError, List<BusinessModel>>>() {

    override val requiresAuth: Boolean = true

    private val repository: BusinessRepository by inject()

    /**
     * The passed error is ignored, and the failure is always
     * ControlMeVisitError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<ControlMeVisitError, List<BusinessModel>> = Result.Failure(ControlMeVisitError.NotAuthenticatedError)

    override fun executeWithToken(token: String) = repository.controlMeVisit(token).map {
        // BusinessModelMapper returns a star-projected error type, so this cast restores
        // ControlMeVisitError, and a failure keeps the repository's own error object.
        @Suppress("UNCHECKED_CAST")
        (BusinessModelMapper(it) as Result<ControlMeVisitError, List<BusinessModel>>)
    }
}
