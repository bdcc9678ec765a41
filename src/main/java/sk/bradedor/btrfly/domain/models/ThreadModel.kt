/*
 * Holds one chat thread as seen by one user, built from a Firestore document by
 * fromDocumentSnapshot. The factory reads the raw fields, then uses private helpers to derive
 * per-user flags (blocked, read, deleted, last message mine) from the meUUID passed in. Those
 * flags are only valid for that user. Parcelable, so it can be passed between Android components.
 */
package sk.bradedor.btrfly.domain.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Suppress("UNCHECKED_CAST")
@Parcelize
data class ThreadModel(
	val id: String = "",

	val last_message: String? = "",
	val last_message_owner: String? = "",
	val last_message_read_status: Map<String, Timestamp>? = null,
	val last_message_timestamp: Timestamp? = Timestamp.now(),
	val last_message_type: MessageModel.ContentType? = MessageModel.ContentType.MESSAGE,

	val matched: Boolean? = false,
	val users: List<String> = emptyList(),

	val isBlockedByMe: Boolean = false,
	val isBlockedByOther: Boolean? = false,
	val deleted: Map<String, Timestamp>? = null,

	val lastMessageIsMine: Boolean = false,
	val isReadByMe: Boolean = false,
	val isDeleted: Boolean = false,
	val reason: String? = null,
	val initiatorId: String? = null,
	val firstMessageBy: List<String> = emptyList(),
) : Parcelable {
	private fun wasFirstMessageSendByMe(myId: String): Boolean {
		return firstMessageBy.contains(myId)
	}

	companion object {
		fun fromDocumentSnapshot(documentSnapshot: DocumentSnapshot, meUUID: String): ThreadModel {
			val reason = documentSnapshot.get("reason")?.toString()
			val initiatorId = documentSnapshot.get("initiatorID")?.toString()
			val lastMessage = documentSnapshot.get("last_message")?.toString()
			val lastMessageOwner = documentSnapshot.get("last_message_owner")?.toString()

			// A map whose first value is missing is treated as absent
			val lastMessageReadStatus = try { (documentSnapshot.data?.get("last_message_read_status") as? Map<String, Timestamp>)
												?.takeUnless { it.values.isNotEmpty() && it.values.firstOrNull() == null } }
										catch(ex: Exception) { null }

			// Filtered the same way as the read status map; its keys are user ids mapped to the
			// time that user deleted the thread.
			val deleted = try { (documentSnapshot.data?.get("deleted") as? Map<String, Timestamp>)
									?.takeUnless { it.values.isNotEmpty() && it.values.firstOrNull() == null } }
								catch(ex: Exception) { null }

			val lastMessageTimestamp = documentSnapshot.get("last_message_timestamp") as? Timestamp
			// A missing owner counts as mine, which also makes isReadByMe return true.
			val lastMessageIsMine = lastMessageOwner == null || lastMessageOwner == meUUID
			val lastMessageType = documentSnapshot.get("last_message_type")?.toString()?.let { MessageModel.contentTypeFromDocumentSnapshot(it) }

			// Arguments are positional, so their order must match the constructor's parameter list
			// exactly; adding a constructor field in the middle shifts every later value.
			return ThreadModel(
				// document id
				documentSnapshot.id,
				lastMessage,
				lastMessageOwner,
				lastMessageReadStatus,
				lastMessageTimestamp,
				lastMessageType,

				documentSnapshot.getBoolean("matched"),
				documentSnapshot.get("users") as? List<String> ?: emptyList(),

				isBlockedByMe(documentSnapshot, meUUID),
				isBlockedByOther(documentSnapshot, meUUID),
				deleted,
				lastMessageIsMine,
				isReadByMe(
					lastMessage,
					meUUID,
					lastMessageIsMine,
					lastMessageTimestamp,
					lastMessageReadStatus,
					lastMessageType
				),
				isDeleted(meUUID, deleted, lastMessageTimestamp),
				reason,
				initiatorId,
				documentSnapshot.get("first_message_by") as? List<String> ?: emptyList()
			)
		}

		/**
		 * Blocking by me is read from a top-level boolean field whose name is my own id.
		 */
		private fun isBlockedByMe(documentSnapshot: DocumentSnapshot, meUUID: String): Boolean {
			return documentSnapshot.getBoolean(meUUID) ?: false
		}

		/**
		 * True when any top-level key of the document equals the id of another user in users; with
		 * users [me, B], a field named "B" gives true.
		 */
		private fun isBlockedByOther(documentSnapshot: DocumentSnapshot, meUUID: String): Boolean? {
			val usersIds = documentSnapshot.get("users")
				?.let { list ->
					val usersList = list as? List<String>
					usersList?.filter { it != meUUID }
				}
			return documentSnapshot.data?.let { snapshotData ->
				if (snapshotData.keys.isNullOrEmpty()) {
					return false
				}
				snapshotData.keys.any { usersIds?.contains(it) == true }
			} ?: false
		}

		private fun isReadByMe(
			lastMessage: String?,
			myId: String,
			lastMessageIsMine: Boolean,
			lastMessageTimestamp: Timestamp?,
			lastMessageReadStatus: Map<String, Timestamp>?,
			lastMessageType: MessageModel.ContentType?
		): Boolean {
			// Cases are checked in order. A last message by someone else at t=10 is unread with
			// read status {me: t=5} and read with {me: t=10}, since an equal time is not less.
			return when {
				lastMessage == null && lastMessageType == MessageModel.ContentType.MESSAGE -> true
				lastMessageIsMine -> true
				lastMessageTimestamp == null -> true
				lastMessageReadStatus?.get(myId) == null -> false
				lastMessageReadStatus[myId]!! < lastMessageTimestamp -> false
				else -> true
			}
		}

		/**
		 * The thread counts as deleted only while my deletion time is at or after the last
		 * message. Deleting at t=5 and then receiving a message at t=8 makes it visible again. A
		 * deletion with no last message timestamp always counts as deleted.
		 */
		private fun isDeleted(
			myId: String,
			deleted: Map<String, Timestamp>?,
			lastMessageTimestamp: Timestamp?
		): Boolean {
			if (deleted != null && deleted[myId] != null)
				if (lastMessageTimestamp != null)
					return deleted[myId]!! >= lastMessageTimestamp
				else
					return true
			else
				return false
		}
	}

	/**
	 * Returns the first user id that is not mine, or null if there is none.
	 */
	fun getParticipantId(myId: String) = users.firstOrNull { it != myId }

	/**
	 * Applies the thread's deletion time per message, so messages at or before my deletion time
	 * are hidden.
	 */
	fun isDeletedMessage(messageModel: MessageModel, myId: String): Boolean {
		return if (deleted != null && deleted[myId] != null)
				deleted[myId]!! >= messageModel.timestamp
		else
			false
	}
}
