/*
 * Connects a user update to the chat opener: each emitted user builds an OpenChatClickListener
 * from the message's ids and fires it by hand.
 */
package app.dashboard

import androidx.lifecycle.Observer
import app.chat.actions.OpenChatClickListener
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.dashboard.MainActivity

/**
 * Opens the chat a screenshot push message belongs to once the current user is known (the user is
 * the recipient of the message).
 */
class ScreenshotObserver(
    private val message: PushMessageModel.Screenshot,
    private val activity: MainActivity
) : Observer<UserModel> {

    /**
     * A second emission fires the listener again; onClick gets null because no view was clicked.
     */
    override fun onChanged(value: UserModel) {
        OpenChatClickListener(activity, message.senderId, message.recipientId, value, message.threadId)
            .onClick(null)
    }
}
