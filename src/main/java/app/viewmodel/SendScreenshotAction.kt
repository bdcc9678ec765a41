/*
 * Sends a SCREENSHOT-type chat message through ChatRepository2, passing the given string, the chat
 * view model's own uuid and fbUid, and the participants it collects.
 */
package app.viewmodel

import app.chat.ChatRepository2
import sk.bradedor.btrfly.domain.models.MessageModel

class SendScreenshotAction(
    private val viewModel: ChatViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        ChatRepository2.sendMessage(
            it,
            null,
            null,
            viewModel.meUUID,
            viewModel.meFbUid,
            MessageModel.ContentType.SCREENSHOT.type,
            list = viewModel.collectParticipants()
        )
    }
}
