/*
 * Supplies fragments to ViewPager2 by tab position. The page count comes from the AroundTabs enum,
 * and createFragment maps positions 0 and 1 to fixed fragments.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.bradedor.btrfly.ui.dashboard.people.fragments.NearbyFragment
import sk.bradedor.btrfly.ui.dashboard.people.fragments.PeopleFragment

/**
 * ViewPager2 adapter used to assign correct fragment to be shown in selected tab.
 */
class PeopleAroundViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Tied to the enum size, so three AroundTabs values give three pages.
     */
    private val NUMBER_OF_FRAGMENTS = PeopleAroundFragment.AroundTabs.values().size

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1, including every index past 2, gets a MyProfileFragment.
        return when (position) {
            0 -> PeopleFragment()
            1 -> NearbyFragment()
            else -> MyProfileFragment()
        }
    }

    override fun getItemCount(): Int = NUMBER_OF_FRAGMENTS
}
