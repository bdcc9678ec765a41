/*
 * Orders messages in a SortedList newest first and tells ChatAdapter which rows changed.
 */
package app.chat

import androidx.recyclerview.widget.SortedListAdapterCallback
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.ui.chat.ChatAdapter

class MessageSortedListCallback(adapter: ChatAdapter) : SortedListAdapterCallback<MessageModel>(adapter) {
    /**
     * Negating reverses the order: timestamps 5 and 9 give 1, so 9 sorts first.
     */
    override fun compare(m1: MessageModel, m2: MessageModel): Int =
        m1.timestamp.compareTo(m2.timestamp) * -1

    override fun areItemsTheSame(m1: MessageModel, m2: MessageModel): Boolean = m1.id == m2.id

    override fun areContentsTheSame(m1: MessageModel, m2: MessageModel): Boolean = m1.message == m2.message
}
