/*
 * View holder for the notice row that reports a screenshot of the chat, shown with its time.
 */
package chatviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Notice that a screenshot of the chat was taken, by me or by the named user.
 */
class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(messageModel: MessageModel, userName: String, isMyMessage: Boolean) {
        // isMyMessage chooses the text; userName is used only in the other user's version.
        itemView.findViewById<TextView>(R.id.message).text =
            if (isMyMessage) itemView.context.getString(R.string.chat_screenshot_mine)
            else itemView.context.getString(R.string.chat_screenshot_other, userName)
        itemView.bindMessageTime(messageModel)
    }
}
