/*
 * Picks the display text for a message: for matched entries, a formatted first-message string
 * using meName (or an empty name); for unknown types, a fixed resource; otherwise the stored
 * message.
 */
@file:JvmName("MessageModelKt")

package sk.bradedor.btrfly.domain.models

import android.content.Context
import sk.simpleoffice.btrfly.app.R

fun MessageModel.messageText(context: Context, meName: String?): String? {
    return when (this.content_type) {
        MessageModel.ContentType.MESSAGE_MATCHED -> context.getString(
            R.string.firstMessageFormat,
            meName ?: ""
        )
        MessageModel.ContentType.UNKNOWN -> context.getString(R.string.unknown_message)
        else -> this.message
    }
}
