/*
 * Passes a feedback message and rating to the feedback repository's check call under the caller's
 * token. It reuses AddFeedbackError, so an unauthenticated call yields
 * AddFeedbackError.NotAuthenticatedError.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.feedback.AddFeedbackError
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRepository

class CheckFeedbackUseCase : TokenBoundUseCase<CheckFeedbackUseCase.Params, Result<AddFeedbackError, Unit>>() {

    override val requiresAuth = true

    private val feedbackRepository: FeedbackRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<AddFeedbackError, Unit> =
        Result.Failure(AddFeedbackError.NotAuthenticatedError)

    /**
     * Unlike AddFeedbackUseCase, the rating comes from the caller's Params rather than a fixed
     * value, and no range check is made here.
     */
    override fun executeWithToken(token: String) =
        feedbackRepository
            .checkFeedback(
                token = token,
                message = params.message,
                rating = params.rating
            )

    data class Params(
        val message: String,
        val rating: Int
    ) : LiveDataUtils.GetUserRequest()
}
