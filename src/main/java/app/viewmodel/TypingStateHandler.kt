/*
 * Handles a match-type result for ChatViewModel: success posts Pair(false, "") to
 * messageConfirmedEvent, while failure only sets events to null.
 */
package app.viewmodel

import result.Result
import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.data.repository.match.MatchUserError

class TypingStateHandler(
    private val viewModel: ChatViewModel
) : (Result<MatchUserError, MatchUserUseCase.MatchResult>) -> Unit {

    override fun invoke(result: Result<MatchUserError, MatchUserUseCase.MatchResult>) {
        when (result) {
            is Result.Success -> {
                // Posted rather than set, so this may run off the main thread.
                viewModel.messageConfirmedEvent.postValue(Pair(false, ""))
            }
            is Result.Failure -> {
                viewModel.events.value = null
            }
        }
    }
}
