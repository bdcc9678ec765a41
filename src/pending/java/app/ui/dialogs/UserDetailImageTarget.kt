package app.ui.dialogs

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ViewAnimator
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * Image target that shows the loaded drawable in the fragment's item image
 * and switches the image animator to it.
 */
class UserDetailImageTarget(
    private val fragment: UserDetailFragment,
    view: View
) : i6.j_2(view as ViewAnimator) {

    /**
     * The transition is ignored; the drawable is set directly.
     */
    override fun c(resource: Drawable, transition: j6.d_2?) {
        val imageView = fragment.findCachedView(ViewIds.item_image) as ImageView
        imageView.setImageDrawable(resource)
        // Switch to showing the loaded image if not already displayed
        val switcher = fragment.findCachedView(ViewIds.item_image_switcher) as ViewAnimator
        // Assigning displayedChild again would run the switch animation once more, so it is set
        // only when child 1 is not already shown.
        if (switcher.displayedChild != 1) {
            (fragment.findCachedView(ViewIds.item_image_switcher) as ViewAnimator).displayedChild = 1
        }
    }
}
