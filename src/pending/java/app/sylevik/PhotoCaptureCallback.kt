/*
 * Handles a photo save result. On success it shows the image as the latest photo and asks the
 * media scanner to index it. It then, on the UI thread, re-enables the shutter and navigates from
 * the camera to the photo screen with the URI, the story type and the image media type. On failure
 * it only logs.
 */
package app.sylevik

import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import com.google.android.gms.internal.firebase_auth_api.r5_2
import extensions.runOnUiThread
import java.io.File
import logging.Logger
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

internal class PhotoCaptureCallback(
	private val file: File,
	private val fragment: CameraFragment
) : ImageCapture.OnImageSavedCallback {

	override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
		// When the capture result carries no URI, the target file stands in.
		val savedUri = outputFileResults.savedUri ?: Uri.fromFile(file)
		// The message is built and logged only when Logger reports at least one tree.
		if (Logger.treeCount() > 0) {
			Logger.d("CameraFragment: Photo capture succeeded: $savedUri", null)
		}
		fragment.updateLatestPhoto(savedUri)
		// Let the media scanner pick up the new image
		val mimeType = MimeTypeMap.getSingleton()
			.getMimeTypeFromExtension(savedUri.toFile().extension)

		// Both toFile calls need a file-scheme URI; an unknown extension puts a null mime type in
		// the array.
		MediaScannerConnection.scanFile(
			fragment.context,
			arrayOf(savedUri.toFile().absolutePath),
			arrayOf(mimeType),
			ScanCompletedListener()
		)
		// The shutter and navigation changes touch views, so they run on the UI thread;
		// requireContext throws if the fragment is detached.
		val context = fragment.requireContext()
		context.runOnUiThread {
			fragment.controls?.shutter?.let { shutter ->
				shutter.isClickable = true
				shutter.isLongClickable = true
			}
			val navController = r5_2.g(fragment.requireActivity())
			val action = ActionCameraToPhoto(savedUri, fragment.storyType, EMediaType.IMAGE)
			navController.navigate(action)
		}
	}

	override fun onError(exc: ImageCaptureException) {
		if (Logger.treeCount() > 0) {
			Logger.e("CameraFragment: Photo capture failed: ${exc.message}", null)
		}
	}

}
