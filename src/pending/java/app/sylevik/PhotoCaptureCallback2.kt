/*
 * Receives the CameraX result of a photo capture: on success it logs, hands the saved Uri to
 * CameraFragment.onPhotoSaved and asks the media scanner to index the file; on failure it only
 * logs.
 */
package app.sylevik

import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import java.io.File
import logging.Logger
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

class PhotoCaptureCallback2(val outputFile: File, val fragment: CameraFragment) :
  ImageCapture.OnImageSavedCallback {
  override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
    // Falls back to the requested output file when CameraX reports no saved Uri.
    val savedUri = outputFileResults.savedUri ?: Uri.fromFile(outputFile)
    // Messages are written only when Logger.count() is above zero.
    if (Logger.count() > 0) {
      Logger.debug("CameraFragment: Photo capture succeeded: $savedUri", null)
    }
    CameraFragment.onPhotoSaved(fragment, savedUri)

    // Let the media scanner pick up the saved photo
    val mimeType = MimeTypeMap.getSingleton()
    // toFile requires a Uri with the file scheme and throws otherwise.
    val extension = savedUri.toFile().extension
    val type = mimeType.getMimeTypeFromExtension(extension)
    MediaScannerConnection.scanFile(
      fragment.context,
      arrayOf(savedUri.toFile().absolutePath),
      arrayOf(type),
      MediaScanListener()
    )
  }

  override fun onError(exc: ImageCaptureException) {
    if (Logger.count() > 0) {
      Logger.error("CameraFragment: Photo capture failed: ${exc.message}", null)
    }
  }
}
