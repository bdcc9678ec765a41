/*
 * Another chat row holder; message is lateinit and throws if read before assignment.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.MessageModel

class MessageViewHolder2(val view: View) : RecyclerView.ViewHolder(view) {
    lateinit var message: MessageModel
}
