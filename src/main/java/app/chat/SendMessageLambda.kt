/*
 * Deletes one message from its thread in a single Firestore write batch. When that message is the
 * list's first entry, the same batch rewrites the thread's last-message fields from the next
 * entry, or deletes them if no entry is left. Nothing happens without a thread id or a model.
 */
package app.chat

import androidx.recyclerview.widget.SortedList
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.ui.chat.ChatActivity

class SendMessageLambda(
    val activity: ChatActivity,
    val model: MessageModel?,
    val messages: SortedList<MessageModel>,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val messageList = messages
        val threadId = viewModel.threadId
        if (threadId != null) {
            val model = model
            if (model != null) {
                val size = messageList.size()
                // Only a message at index 0 updates the thread fields; the list must not be empty,
                // since get(0) is read whenever a thread id and a model exist.
                val first = model.id == messageList.get(0).id
                // Deleting index 0 of a 3-entry list makes index 1 the source of the thread
                // fields; in a 1-entry list, next stays null.
                val next = if (first && size > 1) messageList.get(1) else null
                val id = model.id
                val firestore = FirebaseFirestore.getInstance()
                val batch = firestore.batch()
                val messageId = FirebaseFirestore.getInstance().collection(("Threads_prod/" + threadId) + "/Messages").document(id)
                batch.delete(messageId)
                if (first) {
                    val update = when {
                        next != null -> {
                            mapOf(
                                "last_message" to next.message?.take(48),
                                "last_message_owner" to next.owner_id,
                                "last_message_timestamp" to next.timestamp,
                                "last_message_type" to next.content_type.type,
                            )
                        }

                        else -> {
                            // With no next entry, these fields are removed from the thread
                            // document rather than set to null.
                            mapOf(
                                "last_message" to FieldValue.delete(),
                                "last_message_owner" to FieldValue.delete(),
                                "last_message_type" to FieldValue.delete(),
                            )
                        }
                    }
                    ChatRepository2.updateThread(threadId, update, batch)
                }
                // A single commit applies the delete and the thread update together or not at all;
                // the returned task is not observed here.
                batch.commit()
            }
        }
    }
}
