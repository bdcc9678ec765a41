/*
 * Writes an uploaded image's URI as the content field of one message document inside a thread's
 * message collection.
 */
package app.chat

import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class ImageUriSaver(
    private val threadId: String,
    private val messageId: String
) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        val content = hashMapOf("content" to imageUri.toString())
        // The merge keeps the message's other fields.
        FirebaseFirestore.getInstance().collection("Threads_prod/$threadId/Messages")
            .document(messageId)
            .set(content, SetOptions.merge())
    }
}
