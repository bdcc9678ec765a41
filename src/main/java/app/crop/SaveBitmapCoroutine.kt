/*
 * Writes the edited bitmap to a JPEG in the cache folder, loads that file back into the crop view,
 * and then crops and saves it, with CropCallback handling the result.
 */
package app.crop

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class SaveBitmapCoroutine(
        private val fragment: CropImageDialogFragment,
        private val bitmap: Bitmap
) {

    suspend fun save() {
        // This stays disabled until CropCallback re-enables it after a rejected or failed crop.
        fragment.binding.ivApply.isClickable = false
        val file = File(fragment.context?.cacheDir, "tempUncroppedImage.jpg")
        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                fileOutputStream
        )
        fileOutputStream.close()

        // The crop starts only in the load callback, so it works on the image that was just
        // written.
        fragment.binding.cropView.cropImageView.setImageUri(
                /* inputUri = */ Uri.fromFile(file),
                /* outputUri = */ fragment.outputUri(),
                /* loadCallback = */ {
                    fragment.binding.cropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, CropCallback(fragment))
                }
        )
    }
}
