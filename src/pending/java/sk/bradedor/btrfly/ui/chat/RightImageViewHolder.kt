/*
 * Binds one image message into a RecyclerView row. The row shows an image loaded from the message
 * content, an elapsed-time label that appears only when the row is expanded, and a caption that is
 * hidden when blank. bind also stores the model in message, which stays null until the first bind.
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

class RightImageViewHolder(
    override val containerView: View
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    var message: MessageModel? = null

    fun bind(messageModel: MessageModel, expanded: Boolean) {
        message = messageModel

        // The content field is the image source. centerCrop fills the ImageView and trims whatever
        // overflows.
        containerView.findViewById<ImageView>(R.id.image).loadImageAsync(
            messageModel.content,
            RequestOptions().centerCrop()
        )
        containerView.findViewById<TextView>(R.id.messageTime).text = UtilsUi.getElapsedInterval(containerView.context, messageModel.timestamp)
        // GONE rather than INVISIBLE, so a collapsed row reserves no space for the time. Both
        // branches are set, so a recycled row never keeps a stale state.
        containerView.findViewById<TextView>(R.id.messageTime).visibility = if (expanded) View.VISIBLE else View.GONE
        containerView.findViewById<TextView>(R.id.message).text = messageModel.message
        // isNullOrBlank treats null, empty and whitespace-only text alike, so a caption of "  " is
        // hidden.
        containerView.findViewById<TextView>(R.id.message).visibility = if (!messageModel.message.isNullOrBlank()) {
            View.VISIBLE
        } else View.GONE
    }
}
