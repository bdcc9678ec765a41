package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.feedback.AddFeedbackError
import sk.bradedor.btrfly.data.repository.feedback.FeedbackRepository

/**
 * Sends a feedback message with no rating. The rating argument is always -1 here, whatever the
 * caller passes.
 */
class AddFeedbackUseCase : TokenBoundUseCase() {

    override val requiresAuth = true

    private val feedbackRepository: FeedbackRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError) =
        Result.Failure(AddFeedbackError.NotAuthenticatedError)

    /**
     * This use case has no rating field in Params, so -1 is the only rating it ever sends.
     */
    override fun executeWithToken(token: String) =
        feedbackRepository
            .addFeedback(
                token = token,
                message = (params as Params).message,
                rating = -1
            )

    data class Params(
        val message: String
    ) : LiveDataUtils.GetUserRequest()
}
