package app.chat

import android.net.Uri
import com.google.android.gms.tasks.TaskCompletionSource

class UploadImageAction(
    private val storageRef: dj.i_2,
    private val threadId: String,
    private val messageId: String
) : (dj.v_2.b_2) -> Unit {
    /**
     * Called with the finished upload snapshot; the URL is fetched from storageRef, not the
     * snapshot.
     */
    override fun invoke(snapshot: dj.v_2.b_2) {
        // Resolves the download URL of the uploaded file and stores it on the message
        val source = TaskCompletionSource<Uri>()
        // The lookup runs on a background executor and completes the source; no failure listener
        // is attached, so a failed lookup leaves the message unchanged.
        dj.s_2.a.execute(dj.d_2(storageRef, source))
        val task = source.task
        task.addOnSuccessListener(
            ImageUriSaver(threadId, messageId)
        )
    }
}
