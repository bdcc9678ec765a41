/*
 * Creates one GalleryPageFragment for each image shown in a ViewPager2. Each image is handed over
 * through the fragment's arguments under the key "image", and the page fragment reads it back from
 * that key. The page count is the size of the images list.
 */
package app.ui.gallery

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity

class GalleryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val images: List<GalleryActivity.Image>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val defaultIndex = GalleryPageFragment.DEFAULT_INDEX
        val image = images[position]
        val fragment = GalleryPageFragment()
        val bundle = Bundle()
        // The key must match the one GalleryPageFragment reads, or that page loads nothing.
        bundle.putParcelable("image", image)
        fragment.arguments = bundle
        return fragment
    }
    override fun getItemCount(): Int {
        return images.size
    }
}
