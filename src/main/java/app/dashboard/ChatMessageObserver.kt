/*
 * Each emitted user builds an OpenChatClickListener from the message's sender, recipient and
 * thread ids and calls its onClick with a null view, so the chat opens along the same path as a
 * click.
 */
package app.dashboard

import androidx.lifecycle.Observer
import app.chat.actions.OpenChatClickListener
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity

/**
 * Opens the chat of a chat push message once the current user is known (the user is the
 * recipient of the message).
 */
class ChatMessageObserver(
    private val message: PushMessageModel.Chat,
    private val activity: MainActivity
) : Observer<UserModel> {

    override fun onChanged(value: UserModel) {
        OpenChatClickListener(activity, message.senderId, message.recipientId, value, message.threadId)
            .onClick(null)
    }
}
