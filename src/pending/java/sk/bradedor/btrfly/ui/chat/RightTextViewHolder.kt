/*
 * Binds one text message into a RecyclerView row. The text color marks read state: white when
 * read, black_overlay otherwise. The body is built by messageText from the model, the context and
 * the current user's name. The elapsed-time label appears only when the row is expanded. bind
 * records the model in message, which is null before the first bind.
 */
package sk.bradedor.btrfly.ui.chat

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.textColor

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.messageText
import sk.bradedor.btrfly.ui.UtilsUi

class RightTextViewHolder(
    override val containerView: View
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    var message: MessageModel? = null

    fun bind(
        messageModel: MessageModel,
        isRead: Boolean,
        meName: String,
        expanded: Boolean
    ) {
        message = messageModel
        // Color is reassigned on every bind because recycled rows would otherwise keep the
        // previous message's color.
        containerView.findViewById<TextView>(R.id.message).textColor = if (isRead) {
            ContextCompat.getColor(containerView.context, R.color.white)
        } else ContextCompat.getColor(containerView.context, R.color.black_overlay)
        // meName is passed straight through to messageText, which produces the displayed string.
        containerView.findViewById<TextView>(R.id.message).text = messageText(
            messageModel,
            containerView.context,
            meName
        )
        containerView.findViewById<TextView>(R.id.messageTime).text = UtilsUi.getElapsedInterval(
            containerView.context,
            messageModel.timestamp
        )
        // GONE drops the label from the layout when collapsed. Both cases are set explicitly for
        // the same recycling reason as the color.
        containerView.findViewById<TextView>(R.id.messageTime).visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
