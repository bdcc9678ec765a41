package app.usecase

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.getUserStatus

/**
 * Runs once the active-subscription lookup finishes. On success it performs the match, and the
 * user status derived from the subscription goes along with the match result.
 */
class SubscriptionMatchHandler(
  private val emitter: tl.i_2<Result<MatchUserError, MatchUserUseCase.MatchUserResult>>,
  private val userId: String,
  private val useCase: MatchUserUseCase
) : Function1<Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto?>, Unit> {
  override fun invoke(result: Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto?>) {
    when (result) {
      is Result.Success -> {
        // A null subscription response is still passed to fromDto, so the status is derived either
        // way.
        val status = getUserStatus(ActiveSubscriptionModel.fromDto(result.value))
        useCase.matchRepository.matchUser(userId, useCase.params.userId, useCase.params.like)
          .l(MatchUserResultConsumer(MatchUserResultHandler(emitter, status)))
      }
      is Result.Failure -> {
        // Any subscription failure is reported as OtherError with an empty message. The emitter is
        // then completed, and no match is attempted.
        emitter.c(Result.Failure(MatchUserError.OtherError("")))
        emitter.b()
      }
    }
  }
}
