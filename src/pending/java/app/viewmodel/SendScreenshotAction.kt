package app.viewmodel

import app.chat.ChatRepository2
import sk.bradedor.btrfly.domain.models.MessageModel

/**
 * Sends the given text as a screenshot-type message into the view model's current thread, with no
 * extra attachments.
 */
class SendScreenshotAction(
    private val viewModel: ChatViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        ChatRepository2.sendMessageWithDefaults(
            it,
            null,
            null,
            viewModel.threadId,
            viewModel.recipientId,
            MessageModel.ContentType.SCREENSHOT.type,
            participantModels = viewModel.collectParticipants()
        )
    }
}
