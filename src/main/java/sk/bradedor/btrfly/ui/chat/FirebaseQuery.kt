/*
 * Wraps Firestore, Storage and Messaging calls for a chat. It builds queries over thread documents
 * and their Messages subcollection, writes messages while keeping each thread's last_message
 * summary fields in step, and stores push tokens per user. Writes that belong together share one
 * WriteBatch: sendMessage and updateThread queue into the batch when one is passed and write
 * directly otherwise, and the caller commits it. Thread ids are derived from the two user ids, so
 * getThreadFor and createThread reach the same document for a pair in either order. An image
 * upload runs only once its message document id is known, and it merges the download URL into that
 * message.
 */
package sk.bradedor.btrfly.ui.chat

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import functional.Some
import java.util.Locale
import sk.bradedor.btrfly.core.arch.getTimestamp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.ThreadModel

/**
 * Root collection for every thread read and write here; message paths are built under it as
 * threads/<thread id>/Messages.
 */
val threads = "Threads_prod"

fun getChatCollectionReference(threadUUID: String): CollectionReference {
    return FirebaseFirestore
        .getInstance()
        .collection("$threads/$threadUUID/Messages")
}

// Last new message (for new messages event listener)
fun getNewMessagesQuery(threadUUID: String): Query {
    // The current timestamp is read once, when the query is built, so a query kept for later only
    // sees messages newer than its own build time.
    return whereAfterTimestamp(getMessagesOrderedQuery(threadUUID))
}

// Only messages stamped after this moment, so the listener gets just the ones sent from now on.
private fun whereAfterTimestamp(query: Query): Query = query.whereGreaterThan("timestamp", getTimestamp())

/**
 * Newest first, so the first document of a result is the latest message.
 */
fun getMessagesOrderedQuery(threadUUID: String): Query {
    return getChatCollectionReference(threadUUID).orderBy("timestamp", Query.Direction.DESCENDING)
}

fun getMessagesQuery(threadUUID: String): Query {
    return getChatCollectionReference(threadUUID)
}

// Threads
fun getTreadsCollectionReference(): CollectionReference {
    return FirebaseFirestore
        .getInstance()
        .collection(threads)
}

fun getThreadsQuery(meUUID: String): Query {
    // Only threads whose users array holds meUUID, with the most recent activity first.
    return getTreadsCollectionReference().orderBy("last_message_timestamp", Query.Direction.DESCENDING).whereArrayContains("users", meUUID)
}

fun getNewThreadsQuery(meUUID: String): Query {
    return getThreadsQuery(meUUID)
}

/**
 * Dot notation writes only the meId entry of the last_message_read_status map, so other users'
 * read times in that map stay untouched.
 */
fun readThread(threadId: String, messageId: String, meId: String) {
    FirebaseFirestore.getInstance().collection(threads).document(threadId)
        .update(hashMapOf("last_message_read_status.$meId" to getTimestamp()) as Map<String, Any>)
        .addOnSuccessListener { System.out.print("") }
}

/**
 * Per-user soft delete: stores the time under deleted.<meId>, and the thread document and its
 * messages remain.
 */
fun deleteThread(threadId: String, meId: String) {
    FirebaseFirestore.getInstance().collection(threads).document(threadId)
        .update(hashMapOf("deleted.$meId" to getTimestamp()) as Map<String, Any>)
        .addOnSuccessListener { System.out.print("") }
}

/**
 * With a batch, returns the image-upload step for the caller to run after commit; without one,
 * both writes are issued at once, the upload starts immediately and null is returned.
 */
fun sendMessage(
    threadUUID: String,
    text: String?,
    imageUri: Uri?,
    meUUID: String,
    meFbUid: String,
    type: String,
    batch: WriteBatch? = null
): (() -> Unit)? {
    // text may be null, as for the match message from createThread, and is then kept as a null
    // field.
    val messageData = hashMapOf(
        "content_type" to type,
        "message" to text,
        "owner_id" to meUUID,
        "firebase_owner_id" to meFbUid,
        "timestamp" to getTimestamp()
    )

    // The message id is generated on the client, so messageRef.id is known before the write
    // reaches the server, which lets the deferred upload name the image after it.
    val messageRef = sendMessage(threadUUID, messageData, batch)
    // With a batch, the message and the thread summary are applied together or not at all.
    updateThreadAfterSendMessage(threadUUID, meUUID, text, type, batch)

    // Image upload needs the message id, so with a batch it is deferred until the batch is committed
    val imageAction: () -> Unit = {
        imageUri?.let {
            uploadImage(it, threadUUID, messageRef.id)
        }
    }

    if (batch != null) {
        return imageAction
    } else {
        imageAction()
        return null
    }
}

/**
 * document() with no argument creates a fresh auto id; batch.set only queues the write, while
 * documentReference.set sends it at once.
 */
fun sendMessage(threadUUID: String, messageData: Map<String, Any?>, batch: WriteBatch? = null): DocumentReference {
    val documentReference = FirebaseFirestore.getInstance()
        .collection("$threads/$threadUUID/Messages")
        .document()

    if (batch != null) {
        batch.set(documentReference, messageData)
    } else {
        documentReference.set(messageData)
    }

    return documentReference
}

/**
 * update, unlike set, fails when the thread document does not exist, and inside a batch that
 * failure rejects the whole commit.
 */
private fun updateThread(threadUUID: String, lastMessageData: Map<String, Any?>, batch: WriteBatch? = null) {
    val documentReference = FirebaseFirestore.getInstance()
        .collection(threads)
        .document(threadUUID)

    if (batch != null) {
        batch.update(documentReference, lastMessageData)
    } else {
        documentReference.update(lastMessageData)
    }
}

/**
 * Summary text keeps only the first 48 characters, so a 100-character message stores 48; null text
 * stores null.
 */
private fun updateThreadAfterSendMessage(threadUUID: String, meUUID: String, text: String?, type: String, batch: WriteBatch? = null) =
    updateThread(
        threadUUID, mapOf(
            "last_message" to text?.take(48),
            "last_message_owner" to meUUID,
            "last_message_timestamp" to getTimestamp(),
            "last_message_type" to type
        ),
        batch
    )

/**
 * With a replacement message, its fields are copied, including its own timestamp. With none, text,
 * owner and type are removed, but last_message_timestamp stays, so the thread keeps its place in
 * getThreadsQuery ordering.
 */
private fun updateThreadAfterDelete(threadUUID: String, message: MessageModel?, batch: WriteBatch? = null) {
    val lastMessageData: Map<String, Any?> = if (message != null) {
        mapOf(
            "last_message" to message.message?.take(48),
            "last_message_owner" to message.owner_id,
            "last_message_timestamp" to message.timestamp,
            "last_message_type" to message.content_type.type
        )
    } else {
        // Delete all values [last_message, last_message_owner, last_message_type]
        mapOf(
            "last_message" to FieldValue.delete(),
            "last_message_owner" to FieldValue.delete(),
            "last_message_type" to FieldValue.delete()
        )
    }

    updateThread(
        threadUUID, lastMessageData,
        batch
    )
}

/**
 * The caller decides isLastMessage and supplies newLastMessage, or null when no message remains;
 * the delete and the summary rewrite then commit in one batch.
 */
fun deleteMessage(messageUUID: String, threadUUID: String, isLastMessage: Boolean, newLastMessage: MessageModel?) {
    val batch = FirebaseFirestore.getInstance().batch()

    val messageReference = FirebaseFirestore.getInstance()
        .collection("$threads/$threadUUID/Messages")
        .document(messageUUID)

    batch.delete(messageReference)

    if (isLastMessage) {
        updateThreadAfterDelete(threadUUID, newLastMessage, batch)
    }

    batch.commit()
}

/**
 * Stores the file as Messages/Images/<messageUUID>.jpg, fetches its download URL, then merges it
 * as content into the message, keeping the message's other fields. Each step runs only after the
 * previous one succeeds, so a failed upload leaves the message without content.
 */
fun uploadImage(uri: Uri, threadUUID: String, messageUUID: String) {
    val storageRef = FirebaseStorage.getInstance().reference
    val imageRef = storageRef
        .child("Messages")
        .child("Images")
        .child("${messageUUID}.jpg")

    imageRef.putFile(uri)
        .addOnSuccessListener {
            imageRef.downloadUrl.addOnSuccessListener { downloadUri ->
                val data = hashMapOf(
                    "content" to downloadUri.toString()
                )

                FirebaseFirestore
                    .getInstance()
                    .collection("$threads/$threadUUID/Messages")
                    .document(messageUUID)
                    .set(data, SetOptions.merge())
                    .addOnSuccessListener { System.out.println() }
            }
        }
}

fun blockThread(
    threadId: String,
    myId: String,
    block: Boolean,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    // Unblocking deletes the field instead of writing false, so the myId field exists only while
    // blocked.
    val value = if (block) true else FieldValue.delete()
    getTreadsCollectionReference().document(threadId).update(hashMapOf(myId to value) as Map<String, Any>)
        .addOnSuccessListener { onSuccess(threadId) }
        .addOnFailureListener {
            onError(it)
        }
}

/**
 * Creates or merges the thread for the pair and, when matched, queues a MESSAGE_MATCHED message
 * and its summary update in the same batch. That message has no image, so its deferred action does
 * nothing; onSuccess receives the derived id after commit.
 */
fun createThread(
    myId: String,
    userId: String,
    meFbUid: String,
    userMatchedFbUid: String,
    isMatched: Boolean,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    val observingUsers = listOf(myId, userId)
    val user = listOf(meFbUid, userMatchedFbUid)
    val thread = hashMapOf(
        "users" to observingUsers,
        "firebase_users" to user,
        "matched" to isMatched
    )

    // Ids "b1" and "a2" sort to [a2, b1] and give "a2b1", whichever order they are passed in.
    val threadId = getThreadId(observingUsers)
    var sendMessageAction: (() -> Unit)? = null
    val batch = FirebaseFirestore.getInstance().batch()

    // Merge keeps any existing fields of the thread, and because this set precedes the batched
    // update, the summary update finds the document.
    batch.set(getTreadsCollectionReference().document(threadId), thread, SetOptions.merge())

    if (isMatched) {
        sendMessageAction = sendMessage(
            threadId,
            null,
            null,
            myId,
            meFbUid,
            MessageModel.ContentType.MESSAGE_MATCHED.type,
            batch
        )
    }

    batch.commit()
        .addOnSuccessListener { sendMessageAction?.invoke(); onSuccess(threadId) }
        .addOnFailureListener { onError(it) }
}

private fun getThreadId(users: List<String>): String {
    return users
        .sorted()
        .joinToString("")
}

/**
 * A missing document and a failed read both give null.
 */
fun getThreadFor(meId: String, userId: String, onComplete: (ThreadModel?) -> Unit) {
    val threadId = getThreadId(arrayListOf(meId, userId))

    getTreadsCollectionReference().document(threadId).get()
        .addOnSuccessListener { snapshot ->
            onComplete(if (snapshot.exists()) ThreadModel.fromDocumentSnapshot(snapshot, meId) else null)
        }
        .addOnFailureListener { onComplete(null) }
}

/**
 * Fetches the current FCM token and registers it; the token is saved to authRepository only after
 * the Firestore write succeeds.
 */
internal fun sendPushToken(
    meFbUid: String,
    meName: String?,
    authRepository: AuthRepository
) {
    FirebaseMessaging.getInstance().token
        .addOnSuccessListener { token ->
            // Old token for delete
            val oldToken = (authRepository.fcmToken as? Some<String>)?.value

            sendPushToken(
                meFbUid,
                meName,
                token,
                if (token == oldToken) null else oldToken,
                false,
                {
                    // Save FCM token
                    authRepository.setFcmToken(token)
                }
            )
        }
}

/**
 * Tokens live in a tokens map keyed by token string; a merged set adds or deletes single keys
 * without replacing the whole map. With onlyDeleteToken only the old token is removed; otherwise
 * the new one is added, and locale, name and app version are refreshed.
 */
fun sendPushToken(
    meFbUid: String,
    meName: String?,
    fcmToken: String?,
    fcmTokenOld: String?,
    onlyDeleteToken: Boolean,
    onSuccess: () -> Unit
) {
    val docRef = FirebaseFirestore.getInstance()
        .collection("Firebase_users_prod")
        .document(meFbUid)

    if (onlyDeleteToken) {
        val tokenList = HashMap<String, Any>().apply {
            // With a blank old token the map is empty and nothing is written.
            if (!fcmTokenOld.isNullOrBlank()) put(fcmTokenOld, FieldValue.delete())
        }

        // The write is skipped, but success is still reported, so callers continue as if the
        // delete had happened.
        if (tokenList.isEmpty()) {
            onSuccess()
            return
        }

        docRef.set(hashMapOf("tokens" to tokenList), SetOptions.merge())
            .addOnSuccessListener {
                System.out.print("")
                onSuccess()
            }
    } else {

        val tokenList = HashMap<String, Any>().apply {
            if (!fcmToken.isNullOrBlank()) put(fcmToken, "Android")
            if (!fcmTokenOld.isNullOrBlank()) put(fcmTokenOld, FieldValue.delete())
        }

        // meName falls back to an empty string, so the name field is written on every call.
        val updates = hashMapOf(
            "tokens" to tokenList,
            "locale" to Locale.getDefault().language,
            "name" to (meName ?: ""),
            "app_version" to "a 1.0.10(220104001)"
        )

        docRef.set(updates, SetOptions.merge())
            .addOnSuccessListener {
                System.out.print("")
                onSuccess()
            }
    }
}

/**
 * Deletes whole documents: the Users_prod entry by meId and the Firebase_users_prod entry that
 * holds the tokens. Each id is skipped when null.
 */
fun deletePushToken(meId: String?, meFbUid: String?) {
    if (meId != null) {
        FirebaseFirestore.getInstance().collection("Users_prod").document(meId).delete()
            .addOnSuccessListener { System.out.print("") }
    }

    if (meFbUid != null) {
        FirebaseFirestore.getInstance().collection("Firebase_users_prod").document(meFbUid).delete()
            .addOnSuccessListener { System.out.print("") }
    }
}

/**
 * At most one Android document; with no ordering, which one is returned is not fixed.
 */
fun getAppVersionsQuery(): Query {
    return FirebaseFirestore
        .getInstance()
        .collection("App_versions_prod")
        .whereEqualTo("platform", "Android")
        .limit(1)
}

/**
 * Tied to the activity, so the listener is detached when the activity stops.
 */
fun listenAppVersions(activity: Activity, listener: EventListener<QuerySnapshot>): ListenerRegistration {
    return getAppVersionsQuery().addSnapshotListener(activity, listener)
}

/**
 * One-shot read fed to the same listener type as listenAppVersions. On a failed task, task.result
 * throws and the catch swallows it, so the listener is not called.
 */
fun getAppVersions(activity: Activity, listener: EventListener<QuerySnapshot>): Task<QuerySnapshot> {
    return getAppVersionsQuery().get().addOnCompleteListener(activity) { task ->
        try {
            listener.onEvent(task.result, task.exception as? FirebaseFirestoreException)
        } catch (e: Exception) {
            // skip
        }
    }
}
