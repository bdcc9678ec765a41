/*
 * Binds a text message into a chat list row, showing its text and, when expanded is true, how long
 * ago it was sent.
 */
package sk.bradedor.btrfly.ui.chat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.messageText
import sk.bradedor.btrfly.ui.UtilsUi

class LeftTextViewHolder constructor(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Holds the last message bound; null until bind runs.
     */
    var message: MessageModel? = null

    fun bind(
        messageModel: MessageModel,
        meName: String,
        expanded: Boolean
    ) {
        this.message = messageModel
        // The text comes from messageText, which receives the context and meName along with the
        // message.
        containerView.findViewById<TextView>(R.id.message).text =
            messageModel.messageText(containerView.context, meName)
        containerView.findViewById<TextView>(R.id.messageTime).text =
            UtilsUi.getElapsedInterval(containerView.context, messageModel.timestamp)
        containerView.findViewById<TextView>(R.id.messageTime).visibility =
            if (expanded) View.VISIBLE else View.GONE
    }
}
