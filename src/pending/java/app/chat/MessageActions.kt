package app.chat

import androidx.recyclerview.widget.j0_2
import sk.bradedor.btrfly.domain.models.MessageModel

/**
 * Callbacks for message changes; add and update also get a listener for the message.
 */
interface MessageActions {
    /**
     * The listener gets the message back after it is saved.
     */
    fun onMessageAdded(message: MessageModel, listener: j0_2<MessageModel>)
    fun onMessageUpdated(message: MessageModel, listener: j0_2<MessageModel>)
    fun onMessageDeleted(message: MessageModel)
}
