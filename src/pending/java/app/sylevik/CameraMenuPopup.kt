/*
 * A video-capture touch listener bound to the camera fragment, with no overrides of the base
 * class.
 */
package app.sylevik

import android.content.Context
import camera.touch.VideoCaptureTouchListener
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

internal class CameraMenuPopup(
	private val fragment: CameraFragment,
	context: Context
) : VideoCaptureTouchListener(context)
