/*
 * Sends a feedback message to the feedback repository under the caller's token, and gives
 * AddFeedbackError.NotAuthenticatedError as the result when the call is not authenticated.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.feedback.AddFeedbackError
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRepository

class AddFeedbackUseCase : TokenBoundUseCase<AddFeedbackUseCase.Params, Result<AddFeedbackError, Unit>>() {

    override val requiresAuth = true

    private val feedbackRepository: FeedbackRepository by inject()

    /**
     * Whatever error is passed in, the answer is the same NotAuthenticatedError failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<AddFeedbackError, Unit> =
        Result.Failure(AddFeedbackError.NotAuthenticatedError)

    /**
     * The rating is fixed at -1 because Params carries only the message; the repository's result
     * is returned as is.
     */
    override fun executeWithToken(token: String) =
        feedbackRepository
            .addFeedback(
                token = token,
                message = params.message,
                rating = -1
            )

    data class Params(
        val message: String
    ) : LiveDataUtils.GetUserRequest()
}
