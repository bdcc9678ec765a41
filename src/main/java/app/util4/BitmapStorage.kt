/*
 * Loads pictures from content Uris, runs an ML Kit face detector on them and writes bitmaps as
 * JPEG files into an app-private directory. onBitmapSaved decodes the picture through loadBitmap
 * and reports the detector's outcome through one of its two callbacks. One detector instance is
 * built with the object and shared by every call.
 */
package app.util4

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.facebook.FacebookSdk
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapStorage {

    /**
     * Accurate mode with all landmarks and classification, but no contours; it is built when the
     * object is first accessed.
     */
    val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .build()
    )

    @JvmStatic fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        // An IOException while opening and a null stream both end in a null return, so callers
        // handle a single failure case.
        val stream = try { context.contentResolver.openInputStream(uri) } catch (e: IOException) { null } ?: return null
        val bitmap = BitmapFactory.decodeStream(stream)
        stream.close()
        return bitmap
    }

    /**
     * Looks for a face in the picture saved at [uri]: [onSuccessActionCallback] when one is found,
     * else (none, or the picture can't be read) [faceDetectionFailureActionCallback].
     */
    fun onBitmapSaved(context: Context, uri: Uri, faceDetectionFailureActionCallback: () -> Unit, onSuccessActionCallback: () -> Unit) {
        val bitmap = loadBitmap(context, uri) ?: return faceDetectionFailureActionCallback()
        // Rotation 0 analyzes the bitmap as stored. The listener runs later for both success and
        // failure, and a successful task that found no faces is still reported as failure.
        faceDetector.process(InputImage.fromBitmap(bitmap, 0)).addOnCompleteListener { task ->
            if (task.isSuccessful && !task.result.isNullOrEmpty()) onSuccessActionCallback() else faceDetectionFailureActionCallback()
        }
    }

    fun saveBitmap(bitmapImage: Bitmap, id: String): Uri {
        // Files go to the app-private "imageDir" directory of the application context.
        val cw = ContextWrapper(FacebookSdk.getApplicationContext())
        val directory: File = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val path = File(directory, "$id.jpg")
        // An existing file for the same id is returned as is, so a different bitmap saved under a
        // reused id is not written.
        if (path.exists()) return Uri.fromFile(path)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Nothing to close if the stream could not be opened, since fos is then
                // still null.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return Uri.fromFile(path)
    }

}
