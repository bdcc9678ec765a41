/*
 * Sends an image as an IMAGE message through ChatRepository2. The invoked text goes first, then
 * the optional text given at construction, the bitmap, the sender's uuid and Firebase uid, and the
 * participants.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.chat.ChatRepository2
import sk.bradedor.btrfly.domain.models.MessageModel

class SendImageHandler(
    private val text: String?,
    private val bitmap: Bitmap,
    private val chat: ChatViewModel,
) : (String) -> Unit {

    override fun invoke(text: String) {
        val meUuid = chat.meUUID
        val meFbUid = chat.meFbUid
        val type = MessageModel.ContentType.IMAGE.type
        val participants = chat.collectParticipants()
        ChatRepository2.sendMessage(text, this.text, bitmap, meUuid, meFbUid, type, participants)
    }
}
