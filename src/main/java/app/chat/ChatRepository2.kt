/*
 * Reads and writes chat data in Firebase: Firestore threads, messages and device tokens, plus
 * Realtime Database presence and bio-generator answers. sendMessage writes a message and refreshes
 * the thread summary through updateThread. Given a WriteBatch, it only queues both writes and
 * returns an UploadMessageImage, which the caller invokes after committing;
 * sendMatchedThreadMessage follows that order. The presence and bio writers do nothing when no
 * FirebaseAuth user is signed in.
 */
package app.chat

import android.graphics.Bitmap
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import com.google.gson.Gson
import java.util.Locale
import sk.bradedor.btrfly.domain.models.ContentMeta
import sk.bradedor.btrfly.domain.models.GifImageInfoModel
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorAnswer
import sk.bradedor.btrfly.domain.models.bio_generator.Question
import timber.log.Timber

object ChatRepository2 {

    fun threadsRef(): CollectionReference = FirebaseFirestore.getInstance().collection("Threads_prod")

    fun bioGeneratorRef(userId: String): DatabaseReference =
        FirebaseDatabase.getInstance()
            .getReference("User_info_prod")
            .child(userId)
            .child("BioGenerator")

    /**
     * Creates or merges the thread between two users and, when matched is true, adds a
     * MESSAGE_MATCHED message in the same atomic batch; onSuccess receives the thread id and
     * onError the commit failure.
     */
    fun sendMatchedThreadMessage(
        myId: String,
        userId: String,
        meFbUid: String,
        userMatchedFbUid: String,
        matched: Boolean,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val users = listOf(myId, userId)
        val dataMap = hashMapOf(
            "users" to users,
            "firebase_users" to listOf(meFbUid, userMatchedFbUid),
            "matched" to matched
        )

        // The thread id is made of both user ids in sorted order
        val id = users.sorted().joinToString("")
        val firestore = FirebaseFirestore.getInstance()
        val batch = firestore.batch()
        // Example: myId "b7" and userId "a3" sort to "a3b7", so the same pair reaches the same
        // document whichever of them starts it.
        val docRef = threadsRef().document(id)

        // Merge keeps existing thread fields. This set is queued before the update that
        // sendMessage adds, and that update would fail on a document that does not exist yet.
        batch.set(docRef, dataMap, SetOptions.merge())
        // With a batch, sendMessage only queues writes and hands back the UploadMessageImage
        // without running it.
        val messageResult = if (matched) sendMessage(
            threadUUID = id,
            message = null,
            bitmap = null,
            meUUID = myId,
            meFbUid = meFbUid,
            type = MessageModel.ContentType.MESSAGE_MATCHED.type,
            list = null,
            transaction = batch
        ) else null

        // The UploadMessageImage is invoked only after a successful commit and before onSuccess;
        // on failure only onError runs.
        batch.commit().addOnSuccessListener {
            messageResult?.invoke()
            onSuccess(id)
        }
            .addOnFailureListener(onError)
    }

    fun queryLastMessageByUser(
        meUUID: String
    ): Query {
        // Matches threads whose users array contains meUUID, in ascending last_message_timestamp
        // order; Firestore leaves out documents that lack that field.
        return threadsRef()
            .orderBy("last_message_timestamp")
            .where(
                Filter.arrayContains("users", meUUID)
            )
    }

    /**
     * Writes one message to Threads_prod/threadUUID/Messages and refreshes the thread's
     * last_message fields. Without a transaction, both writes start at once and the upload object
     * is invoked here, returning null.
     */
    fun sendMessage(
        threadUUID: String,
        message: String?,
        bitmap: Bitmap?,
        meUUID: String,
        meFbUid: String,
        type: String,
        list: List<String>?,
        transaction: WriteBatch? = null,
        gifModel: GifImageInfoModel? = null
    ): UploadMessageImage? {
        // Without gifModel, content and content_preview are null and content_meta is the JSON of a
        // ContentMeta with a null ratio.
        val dataMap1 = hashMapOf(
            "content_type" to type,
            "message" to message,
            "owner_id" to meUUID,
            "firebase_owner_id" to meFbUid,
            "timestamp" to Timestamp.now(),
            "content" to gifModel?.gifUrl,
            "content_preview" to gifModel?.tinyGifUrl,
            "content_meta" to Gson().toJson(ContentMeta(gifModel?.ratio))
        )
        // document() with no argument gives a new random id, so each call adds a separate message.
        val docRef = FirebaseFirestore.getInstance()
            .collection("Threads_prod/${threadUUID}/Messages")
            .document()

        if (transaction != null) {
            transaction.set(docRef, dataMap1)
        } else {
            docRef.set(dataMap1)
        }

        // The thread preview keeps at most 48 characters: a 100-character message stores its first
        // 48, and a null message stores null.
        val dataMap2 = hashMapOf<String, Any?>(
            "last_message" to message?.take(48),
            "last_message_owner" to meUUID,
            "last_message_timestamp" to Timestamp.now(),
            "last_message_type" to type
        )

        // arrayUnion adds meUUID only if it is not already in first_message_by.
        if (list != null) {
            dataMap2["first_message_by"] = FieldValue.arrayUnion(meUUID)
        }

        this.updateThread(threadUUID, dataMap2, transaction)

        val uploadMessageImage = UploadMessageImage(
            bitmap,
            threadUUID,
            docRef
        )
        // Batch callers get the object back to invoke after committing.
        return if (transaction != null) {
            uploadMessageImage
        } else {
            uploadMessageImage.invoke()
            null
        }
    }

    /**
     * Uses update rather than set, so the thread document must already exist; with a batch, a
     * missing document fails the whole commit.
     */
    fun updateThread(
        threadUUID: String,
        dataMap: Map<String, Any?>,
        transaction: WriteBatch?
    ) {
        val docRef = FirebaseFirestore.getInstance()
            .collection("Threads_prod")
            .document(threadUUID)

        if (transaction != null) {
            transaction.update(docRef, dataMap)
        } else {
            docRef.update(dataMap)
        }
    }

    fun setPresence(isOnline: Boolean) {
        // With no signed-in user there is no presence write and no onDisconnect hook.
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val uid = currentUser.uid ?: return
        val eRef: DatabaseReference =
            FirebaseDatabase.getInstance()
                .getReference("Presence_prod/$uid/status")
        val status: String = if (isOnline) {
            "connected"
        } else {
            "disconnected"
        }

        if (Timber.treeCount() > 0) {
            Timber.d("Change status: $status")
        }

        eRef.setValue(status)
            .addOnSuccessListener(PresenceSuccessHandler)
            .addOnFailureListener(PrintFailureListener())
        // The status node is removed by the server once the client disconnects
        eRef.onDisconnect()
            .removeValue()

    }

    private object PresenceSuccessHandler : (Void?) -> Unit {
        override fun invoke(value: Void?) {
            println("Change status: success")
        }
    }

    /**
     * Replaces the whole BioGenerator node, the same one bioGeneratorRef points at, with the
     * language and one entry per question.
     */
    fun saveBioAnswers(language: String?, list: ArrayList<Question>) {
        val currentUser: FirebaseUser? =
            FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            val uid: String? = currentUser.uid
            if (uid != null) {
                val eRef: DatabaseReference =
                    FirebaseDatabase.getInstance()
                        .getReference("User_info_prod")
                        .child(uid)
                        .child("BioGenerator")
                val linkedHashMap = LinkedHashMap<String, Any?>()
                linkedHashMap["language"] = language
                // Keys follow list order: three questions give s0, s1 and s2, and a null answer is
                // stored as an empty string.
                list.forEachIndexed { index, questionItem ->
                    val questionString = questionItem.answer ?: ""
                    linkedHashMap["s$index"] =
                        BioGeneratorAnswer(
                            null,
                            questionItem.originalQuestion.sentence,
                            questionString
                        )
                }
                eRef.setValue(linkedHashMap)
            }
        }

    }

    /**
     * Writes only the language child, so saved answers stay in place.
     */
    fun setBioLanguage(language: String) {
        val currentUser: FirebaseUser? =
            FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            val uid: String? = currentUser.uid
            if (uid != null) {
                FirebaseDatabase.getInstance()
                    .getReference("User_info_prod")
                    .child(uid)
                    .child("BioGenerator")
                    .child("language")
                    .setValue(language)
            }
        }
    }

    /**
     * Merges token changes and profile fields into Firebase_users_prod/meFbUid, so other token
     * keys stay. Null or blank tokens are skipped, and onComplete runs only on success.
     */
    fun registerUserDevice(
        meFbUid: String,
        name: String?,
        newToken: String?,
        oldToken: String?,
        removeOnly: Boolean,
        onComplete: () -> Unit
    ) {
        val docRef =
            FirebaseFirestore.getInstance()
                .collection("Firebase_users_prod")
                .document(meFbUid)
        // removeOnly writes just the deletion of oldToken; with no usable oldToken it merges an
        // empty tokens map.
        if (removeOnly) {
            val tokensMap = HashMap<String, Any?>()

            // Deleting the entry removes this token from the stored tokens
            if (!(oldToken == null || oldToken.isBlank())) {
                tokensMap[oldToken] = FieldValue.delete()
            }

            docRef.set(
                hashMapOf(
                    "tokens" to tokensMap
                ), SetOptions.merge()
            ).addOnSuccessListener {
                print("")
                onComplete()
            }
        } else {
            val tokensMap = HashMap<String, Any?>()
            if (newToken != null) {
                if (!newToken.isBlank()) {
                    // The new token is used as a key inside tokens, with "Android" as its value.
                    tokensMap[newToken] = "Android"
                }
            }

            if (oldToken != null) {
                if (!oldToken.isBlank()) {
                    tokensMap[oldToken] = FieldValue.delete()
                }
            }
            // The merge adds newToken and deletes oldToken inside tokens, while setting locale,
            // name and app_version.
            docRef.set(
                hashMapOf(
                    "tokens" to tokensMap,
                    "locale" to Locale.getDefault().language,
                    "name" to (name ?: ""),
                    "app_version" to "a 1.6.5(231129001)"
                ), SetOptions.merge()
            ).addOnSuccessListener {
                print("")
                onComplete()
            }
        }
    }
}
