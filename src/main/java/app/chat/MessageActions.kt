/*
 * Declares callbacks for a message being added, updated or deleted; add and update also receive a
 * sorted message list.
 */
package app.chat

import androidx.recyclerview.widget.SortedList
import sk.bradedor.btrfly.domain.models.MessageModel

interface MessageActions {
    fun onMessageAdded(message: MessageModel, listener: SortedList<MessageModel>)
    fun onMessageUpdated(message: MessageModel, listener: SortedList<MessageModel>)
    fun onMessageDeleted(message: MessageModel)
}
