/*
 * View holder for the current user's text messages, showing the text, the time and a read mark.
 */
package chatviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Text message row of the current user; message holds the bound model.
 */
class TextRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null

    /**
     * The read mark is shown only once the other user has read the message.
     */
    fun bind(messageModel: MessageModel, isRead: Boolean, textToHighlight: String) {
        message = messageModel
        itemView.findViewById<TextView>(R.id.message).text = messageModel.message
        itemView.bindMessageTime(messageModel)
        // INVISIBLE rather than GONE keeps the mark's space, so the row's layout doesn't shift
        // when the message becomes read.
        itemView.findViewById<View>(R.id.readState).visibility = if (isRead) View.VISIBLE else View.INVISIBLE
    }
}
