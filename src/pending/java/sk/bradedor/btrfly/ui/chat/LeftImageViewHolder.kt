/*
 * Binds an image message into a chat list row: the image, an optional caption, and an elapsed-time
 * label. The caller controls whether the time is visible through the expanded flag.
 */
package sk.bradedor.btrfly.ui.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import kotlinx.android.extensions.LayoutContainer

import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.ui.UtilsUi

class LeftImageViewHolder constructor(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The last message bound, kept so the row's message can be read back later; null until bind
     * first runs.
     */
    var message: MessageModel? = null

    fun bind(messageModel: MessageModel, expanded: Boolean) {
        this.message = messageModel
        containerView.findViewById<ImageView>(R.id.image).loadImageAsync(
            messageModel.content,
            RequestOptions().centerCrop()
        )
        containerView.findViewById<TextView>(R.id.messageTime).text = UtilsUi.getElapsedInterval(
            containerView.context,
            messageModel.timestamp
        )
        containerView.findViewById<TextView>(R.id.messageTime).visibility =
            if (expanded) View.VISIBLE else View.GONE
        containerView.findViewById<TextView>(R.id.message).text = messageModel.message
        containerView.findViewById<TextView>(R.id.message).visibility =
            if (messageModel.message.isNullOrBlank()) View.GONE else View.VISIBLE
    }

}
