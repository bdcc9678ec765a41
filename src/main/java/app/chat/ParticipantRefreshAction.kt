package app.chat

import app.usecase.BlockUserAction
import result.Result
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.ui.chat.ChatActivity

/**
 * Blocks the other thread participant through the view model's block use case. It does nothing
 * when the thread is not loaded yet or has no participant besides me.
 */
class ParticipantRefreshAction(private val activity: ChatActivity): () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val model: ThreadModel? = viewModel.thread.value
        if (model != null) {
            val participantId = model.getParticipantId(viewModel.meUUID)
            if (participantId != null ) {
                val params = BlockUserAction.Params(participantId)
                viewModel.blockUserAction.execute(params) {
                    // Success tells the screen the other user changed; a failure raises an event.
                    when (it) {
                        is Result.Success -> viewModel.userUpdatedEvent.value = Unit
                        is Result.Failure -> viewModel.events.value = null
                    }
                }
            }
        }
    }
}
