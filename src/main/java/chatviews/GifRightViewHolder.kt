/*
 * View holder for the current user's GIF messages, filled by bind with the model, the GIF and the
 * time.
 */
package chatviews

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Gif message row of the current user; the picture is loaded from the message content.
 */
class GifRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null

    fun bind(messageModel: MessageModel) {
        message = messageModel
        // Loading into the same ImageView replaces the target's previous request, so a recycled
        // row drops its earlier load.
        Glide.with(itemView).load(messageModel.content).into(itemView.findViewById<ImageView>(R.id.image))
        itemView.bindMessageTime(messageModel)
    }
}
