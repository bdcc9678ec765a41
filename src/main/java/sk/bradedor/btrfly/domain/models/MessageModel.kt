/*
 * Represents one chat message, built either from a Firestore document or from a parcel. It answers
 * whether the current user sent the message and whether the other participant has read it.
 * fromDocumentSnapshot maps the stored content_type string to the enum and decodes content_meta
 * from a JSON string with Gson. writeToParcel and CREATOR must keep matching field order.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson

data class MessageModel(
    val id: String,
    val content_type: ContentType = ContentType.MESSAGE,
    var message: String?,
    var content: String?,
    var content_preview: String?,
    var content_meta: ContentMeta?,
    val owner_id: String,
    val firebase_owner_id: String?,
    val timestamp: Timestamp = Timestamp.now()
) : Parcelable {

    enum class ContentType(val type: String) {
        MESSAGE_MATCHED("matchMessage"),
        MESSAGE("message"),
        IMAGE("image"),
        SCREENSHOT("screenshot"),
        UNKNOWN("unknown")
    }

    /**
     * Because && binds tighter than ||, a message is mine if firebase_owner_id is set and equals
     * meFbUid, or if owner_id equals meUUID. A MESSAGE_MATCHED entry never counts as mine.
     */
    fun isMyMessage(meUUID: String, meFbUid: String): Boolean {
        return (firebase_owner_id != null && firebase_owner_id == meFbUid || owner_id == meUUID) &&
            content_type != ContentType.MESSAGE_MATCHED
    }

    /**
     * Uses the first thread user other than meUUID and compares this message's timestamp with that
     * user's stored last-read timestamp. A message sent at exactly that time counts as read. If
     * there is no other user or no entry for them, the message counts as unread.
     */
    fun isRead(thread: ThreadModel, meUUID: String): Boolean {
        val otherUserId = thread.users.filter { it != meUUID }.firstOrNull()
        val otherUserLastReadMessageTimestamp =
            otherUserId?.let { thread.last_message_read_status?.get(it) }
        return otherUserLastReadMessageTimestamp != null && timestamp <= otherUserLastReadMessageTimestamp
    }

    companion object {

        /**
         * Matches on the stored type strings, so null or any unlisted value, for example "video",
         * becomes UNKNOWN.
         */
        fun contentTypeFromDocumentSnapshot(content_type: String?): ContentType {
            return when (content_type) {
                ContentType.MESSAGE_MATCHED.type -> ContentType.MESSAGE_MATCHED
                ContentType.MESSAGE.type -> ContentType.MESSAGE
                ContentType.IMAGE.type -> ContentType.IMAGE
                ContentType.SCREENSHOT.type -> ContentType.SCREENSHOT
                else -> ContentType.UNKNOWN
            }
        }

        /**
         * owner_id and timestamp are cast to non-null types, so a document missing either one
         * throws. The other fields may be absent and then become null; Gson returns null for a
         * null content_meta string.
         */
        fun fromDocumentSnapshot(documentSnapshot: DocumentSnapshot): MessageModel = MessageModel(
            id = documentSnapshot.id,
            content_type = contentTypeFromDocumentSnapshot(documentSnapshot["content_type"] as String?),
            message = documentSnapshot["message"] as String?,
            content = documentSnapshot["content"] as String?,
            content_preview = documentSnapshot["content_preview"] as String?,
            content_meta = Gson().fromJson(
                documentSnapshot["content_meta"] as String?,
                ContentMeta::class.java
            ),
            owner_id = documentSnapshot["owner_id"] as String,
            firebase_owner_id = documentSnapshot["firebase_owner_id"] as String?,
            timestamp = documentSnapshot["timestamp"] as Timestamp
        )

        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = object : Parcelable.Creator<MessageModel> {
            override fun createFromParcel(parcel: Parcel) = MessageModel(
                id = parcel.readString()!!,
                content_type = ContentType.valueOf(parcel.readString()!!),
                message = parcel.readString(),
                content = parcel.readString(),
                content_preview = parcel.readString(),
                content_meta = if (parcel.readInt() == 0) null else ContentMeta.CREATOR
                    .createFromParcel(parcel),
                owner_id = parcel.readString()!!,
                firebase_owner_id = parcel.readString(),
                timestamp = parcel.readParcelable(MessageModel::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<MessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(content_type.name)
        out.writeString(message)
        out.writeString(content)
        out.writeString(content_preview)
        // A 0 or 1 flag comes first, so createFromParcel knows whether ContentMeta data follows.
        if (content_meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content_meta!!.writeToParcel(out, flags)
        }
        out.writeString(owner_id)
        out.writeString(firebase_owner_id)
        out.writeParcelable(timestamp, flags)
    }
}
