/*
 * Continues a match once the user's active subscriptions have loaded. It derives the user status
 * from them and runs matchUser on the MatchUserUseCase's repository with that use case's params.
 * Each match result is then handed, together with the status, to MatchUserResultHandler.
 */
package app.usecase

import io.reactivex.ObservableEmitter
import result.Result

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.getUserStatus

class SubscriptionMatchHandler(
  private val emitter: ObservableEmitter<Result<MatchUserError, MatchUserUseCase.MatchResult>>,
  private val userId: String,
  private val useCase: MatchUserUseCase
) : Function1<Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto>, Unit> {
  override fun invoke(result: Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto>) {
    when (result) {
      is Result.Success -> {
        val status = ActiveSubscriptionModel.fromDto(result.value).getUserStatus()
        useCase.matchRepository.matchUser(userId, useCase.params.userID, useCase.params.like)
          .subscribe(MatchUserResultHandler(emitter, status)::invoke)
      }
      is Result.Failure -> {
        // A failed subscription lookup ends the stream with OtherError carrying an empty message,
        // and the match is never attempted.
        emitter.onNext(Result.Failure(MatchUserError.OtherError("")))
        emitter.onComplete()
      }
    }
  }
}
