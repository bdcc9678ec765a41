/*
 * Holds a message row's view and a mutable message model that stays null until set.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel

class MessageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var message: MessageModel? = null
}
