/*
 * View holder for the opening row of a chat, which fills a greeting string with a name.
 */
package chatviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * The first row of a matched chat, greeting with the given name.
 */
class FirstViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(messageModel: MessageModel, textToHighlight: String) {
        // The name comes from textToHighlight and is formatted into chat_first_message.
        itemView.findViewById<TextView>(R.id.message).text =
            itemView.context.getString(R.string.chat_first_message, textToHighlight)
    }
}
