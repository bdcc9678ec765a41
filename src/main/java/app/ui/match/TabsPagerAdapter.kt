/*
 * Supplies four tab pages to ViewPager2: positions 0 to 3 map to the threads, likes, discovery and
 * favorites fragments, and any other position falls back to a threads fragment.
 */
package app.ui.match

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private val PAGE_COUNT = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ThreadsFragment()
                1 -> LikesFragment()
                2 -> DiscoveryFragment()
                3 -> FavoritesFragment()
                else -> ThreadsFragment()
            }
        }

        override fun getItemCount(): Int {
            return PAGE_COUNT
        }


}
