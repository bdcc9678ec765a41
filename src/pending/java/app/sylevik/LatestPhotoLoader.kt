/*
 * Shows the output directory's last file in File path order as the latest photo; a failed or empty
 * listing does nothing.
 */
package app.sylevik

import android.net.Uri
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

internal class LatestPhotoLoader(
	private val fragment: CameraFragment
) {
	fun load() {
		val files = fragment.outputDirectory.listFiles(CameraFileFilter())
		files?.maxOrNull()?.let { file ->
			val uri = Uri.fromFile(file)
			fragment.updateLatestPhoto(uri)
		}
	}

}
