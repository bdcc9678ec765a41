/*
 * Glide hands the decoded avatar to a target wrapped around the switcher rather than the image, so
 * the image view is found by id and the switcher is flipped by hand. The failure and clear
 * callbacks do nothing, so the current child stays shown.
 */
package userdetail

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ViewAnimator
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Glide target for the full avatar on the user detail screen: the loaded image goes into
 * item_image and the switcher then moves from the placeholder (child 0) to it (child 1).
 */
class AvatarTarget(
    val fragment: UserDetailFragment,
    switcher: View
) : CustomViewTarget<View, Drawable>(switcher) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // With no fragment view or no item_image, the drawable is dropped, yet the switcher below
        // still flips.
        fragment.view?.findViewById<ImageView>(R.id.item_image)?.setImageDrawable(resource)
        (view as? ViewAnimator)?.let {
            if (it.displayedChild != 1) {
                it.displayedChild = 1
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
