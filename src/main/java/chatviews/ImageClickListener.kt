/*
 * Callback for taps on picture rows; the message passed in may be null.
 */
package chatviews

import sk.bradedor.btrfly.domain.models.MessageModel

/**
 * Told when an image or gif row of the chat is tapped.
 */
interface ImageClickListener {
    fun onImageClick(message: MessageModel?)
}
