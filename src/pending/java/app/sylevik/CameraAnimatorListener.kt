/*
 * Cleans up when the flash animation ends: it resets the image level, re-enables shutter clicks,
 * closes and clears any pending closeable, and clears the fragment's flashAnimator. The other
 * callbacks are empty.
 */
package app.sylevik

import android.animation.Animator
import android.widget.ImageView
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment

internal class CameraAnimatorListener(
	private val imageView: ImageView,
	private val fragment: CameraFragment
) : Animator.AnimatorListener {

	override fun onAnimationRepeat(animator: Animator) {
	}

	override fun onAnimationEnd(animator: Animator) {
		imageView.setImageLevel(0)
		fragment.controls?.shutter?.let { shutter ->
			shutter.isClickable = true
			shutter.isLongClickable = true
		}
		fragment.pendingCloseable?.run {
			close()
			fragment.pendingCloseable = null
		}
		fragment.flashAnimator = null
	}

	override fun onAnimationCancel(animator: Animator) {
	}

	override fun onAnimationStart(animator: Animator) {
	}

}
