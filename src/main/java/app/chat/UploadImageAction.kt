package app.chat

import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

class UploadImageAction(
    private val storageRef: StorageReference,
    private val threadId: String,
    private val messageId: String
) : (UploadTask.TaskSnapshot) -> Unit {
    /**
     * Called with the finished upload snapshot; the URL is fetched from storageRef, not the
     * snapshot.
     */
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        // Resolves the download URL of the uploaded file and stores it on the message; no failure
        // listener is attached, so a failed lookup leaves the message unchanged.
        storageRef.downloadUrl.addOnSuccessListener(
            ImageUriSaver(threadId, messageId)
        )
    }
}
