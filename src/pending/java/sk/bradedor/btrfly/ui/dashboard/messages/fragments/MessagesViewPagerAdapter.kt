/*
 * Supplies the four message tabs to a ViewPager2: threads, likes, views and favorites, in that
 * position order.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MessagesViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val NUMBER_OF_FRAGMENTS = 4
    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 fall back to a new ThreadsFragment.
        return when (position) {
            0 ->  ThreadsFragment()
            1 ->  LikesFragment()
            2 ->  ViewsFragment()
            3 ->  FavoritesFragment()
            else ->  ThreadsFragment()
        }
    }

    override fun getItemCount(): Int = NUMBER_OF_FRAGMENTS
}
