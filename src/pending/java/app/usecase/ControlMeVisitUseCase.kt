package app.usecase

import common.AuthError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.ControlMeVisitError

class ControlMeVisitUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: BusinessRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(ControlMeVisitError.NotAuthenticatedError)

    /**
     * Reuses the business list mapper, so each DTO becomes a domain model and failures pass
     * through.
     */
    override fun execute(token: String) = repository.controlMeVisit(token).map(BusinessModelMapper)
}
