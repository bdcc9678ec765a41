package app.chat

import app.usecase.UpdateMeUseCase
import app.viewmodel.UpdateMeCallback
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.ui.chat.ChatActivity

/**
 * Refreshes the other thread participant through the update use case. It does nothing when the
 * thread is not loaded yet or has no participant besides me.
 */
class ParticipantRefreshAction(private val activity: ChatActivity): () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val model: ThreadModel? = viewModel.thread.value
        if (model != null) {
            val participantId = model.getParticipantId(viewModel.meUuid)
            if (participantId != null ) {
                val params = UpdateMeUseCase.Params(participantId)
                val callback = UpdateMeCallback(viewModel)
                viewModel.updateMeUseCase.execute(params, callback)
            }
        }
    }
}
