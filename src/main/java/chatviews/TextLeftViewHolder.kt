/*
 * View holder for the other user's text messages, showing the text and its time.
 */
package chatviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Text message row of the other user; message holds the bound model.
 */
class TextLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null

    fun bind(messageModel: MessageModel, textToHighlight: String) {
        // Stored before the views are filled, and it stays null until the first bind.
        message = messageModel
        itemView.findViewById<TextView>(R.id.message).text = messageModel.message
        itemView.bindMessageTime(messageModel)
    }
}
