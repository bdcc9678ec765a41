/*
 * Passes each ViewPager2 page selection to the activity, which stores the position and refreshes
 * its counter.
 */
package app.ui.gallery

import androidx.viewpager2.widget.ViewPager2

import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity

class PageChangeCallback(val activity: GalleryActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.updateCounter(position)
    }
}
