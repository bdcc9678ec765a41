/*
 * Extension that writes a message's time into a chat row.
 */
package chatviews

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.simpleoffice.btrfly.app.R

/**
 * Writes the message time, in the device's time format, into the row's messageTime view.
 */
internal fun View.bindMessageTime(messageModel: MessageModel) {
    // getTimeFormat follows the device's 12- or 24-hour setting, e.g. 14:05 or 2:05 PM.
    findViewById<TextView>(R.id.messageTime).text =
        DateFormat.getTimeFormat(context).format(messageModel.timestamp.toDate())
}
