package app.viewmodel

import result.Result
import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.data.repository.match.MatchUserError

class TypingStateHandler(
    private val viewModel: ChatViewModel
) : (Result<MatchUserUseCase.MatchUserResult, MatchUserError>) -> Unit {

    override fun invoke(result: Result<MatchUserUseCase.MatchUserResult, MatchUserError>) {
        when (result) {
            is Result.Success -> {
                // On success the confirmed-message event is reset to false with an empty text.
                viewModel.messageConfirmedEvent.postValue(Pair(false, ""))
            }
            is Result.Failure -> {
                // Null marks an error event without detail.
                viewModel.events.value = null
            }
        }
    }
}
