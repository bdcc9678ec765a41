/*
 * After a video is saved, it navigates from the camera to the photo screen through
 * r5_2.g(activity), passing the URI, the fragment's story type and the video media type; the
 * context argument is unused.
 */
package app.sylevik

import android.content.Context
import android.net.Uri
import com.google.android.gms.internal.firebase_auth_api.r5_2
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

internal class VideoSavedHandler(
	private val fragment: CameraFragment,
	private val uri: Uri
) : (Context) -> Unit {

	override fun invoke(context: Context) {
		val activity = fragment.requireActivity()
		val navController = r5_2.g(activity)
		val action = ActionCameraToPhoto(
			uri,
			fragment.storyType,
			EMediaType.VIDEO
		)
		navController.navigate(action)
	}

}
