/*
 * Sends a GIF as an IMAGE message through ChatRepository2. It passes the given text, the chat's
 * own uuid and Firebase uid, its participants and the GIF info, with no bitmap.
 */
package app.viewmodel

import app.chat.ChatRepository2
import sk.bradedor.btrfly.domain.models.GifImageInfoModel
import sk.bradedor.btrfly.domain.models.MessageModel

class SendGifHandler(
    private val chat: ChatViewModel,
    private val gifInfo: GifImageInfoModel,
) : (String) -> Unit {

    override fun invoke(text: String) {
        val meUuid = chat.meUUID
        val meFbUid = chat.meFbUid
        val type = MessageModel.ContentType.IMAGE.type
        val participants = chat.collectParticipants()
        ChatRepository2.sendMessage(text, null, null, meUuid, meFbUid, type, participants, null, gifInfo)
    }
}
