/*
 * Feeds a ViewPager2 one GalleryPageFragment per image, in list order.
 */
package sk.bradedor.btrfly.ui.userdetail.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GalleryViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val imageUrls: List<GalleryActivity.Image>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The position indexes imageUrls directly, so the page count must match the list size reported
     * by getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return GalleryPageFragment.newInstance(imageUrls[position])
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }
}
