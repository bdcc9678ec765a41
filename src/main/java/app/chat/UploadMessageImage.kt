package app.chat

import android.graphics.Bitmap
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.ByteArrayOutputStream

class UploadMessageImage(
    private val bitmap: Bitmap?,
    private val threadUuid: String,
    private val sendMessageDocument: DocumentReference
) : () -> Unit {
    override operator fun invoke() {
        if (bitmap == null) {
            return
        }

        // The message document's id doubles as the file name, which links the stored image to its
        // message.
        val messageId: String = sendMessageDocument.id


        val firebaseStorage: FirebaseStorage = FirebaseStorage.getInstance()

        val baos =
            ByteArrayOutputStream()
        // Quality 40 on the 0–100 scale keeps uploads small at the cost of detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos)

        val storageReference: StorageReference =
            firebaseStorage.reference
                .child("Messages")
                .child("Images")
                .child("$messageId.jpg")

        val bytes = baos.toByteArray()
        val uploadTask: UploadTask = storageReference.putBytes(bytes)
        uploadTask.addOnSuccessListener(
            SuccessCallbackI(
                UploadImageAction(storageReference, threadUuid, messageId)
            )
        )
    }
}
