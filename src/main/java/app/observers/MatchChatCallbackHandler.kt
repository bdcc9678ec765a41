/*
 * A function object passed as a chat-start callback: when invoked with the Result, it dispatches
 * on Success or Failure.
 */
package app.observers

import result.Result
import sk.bradedor.btrfly.data.model.InitChatReponseDto
import sk.bradedor.btrfly.data.repository.chat.InitChatError

/**
 * Result of starting a MATCH chat: success runs onMatched, a failure raises an event.
 */
class MatchChatCallbackHandler(
    private val viewModel: BaseChatViewModel,
    private val onMatched: () -> Unit
) : (Result<InitChatError, InitChatReponseDto>) -> Unit {
    override fun invoke(result: Result<InitChatError, InitChatReponseDto>) {
        when (result) {
            is Result.Success -> onMatched()
            is Result.Failure -> viewModel.events.value = null
        }
    }
}
