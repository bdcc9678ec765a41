/*
 * Callbacks a chat list uses to report long presses on the user's own or on others' messages, with
 * the sorted list, and image taps.
 */
package sk.bradedor.btrfly.ui.chat

import androidx.recyclerview.widget.SortedList

import sk.bradedor.btrfly.domain.models.MessageModel

interface ChatInteraction {
    fun onLongClickMyMessage(messageSelected: MessageModel, messages: SortedList<MessageModel>)
    fun onLongClickOtherMessage(messageSelected: MessageModel, messages: SortedList<MessageModel>)
    fun onClickImage(messageSelected: MessageModel)
}
