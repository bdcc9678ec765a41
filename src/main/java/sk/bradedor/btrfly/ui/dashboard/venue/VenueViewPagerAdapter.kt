/*
 * Supplies two pages: the venue list at position 0 and the event list at position 1.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VenueViewPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val NUMBER_OF_FRAGMENTS = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> VenueListFragment()
            // Created without arguments, so its view model gets a null business UUID.
            1 -> EventListFragment()
            else -> VenueListFragment()
        }
    }

    override fun getItemCount(): Int = NUMBER_OF_FRAGMENTS
}
