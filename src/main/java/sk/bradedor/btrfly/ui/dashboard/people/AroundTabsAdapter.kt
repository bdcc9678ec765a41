/*
 * Supplies the pages of a ViewPager2 hosted by a fragment: the page count follows the number of
 * AroundTabs values, and each position builds a new fragment.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import ui.people.base.FirstTabFragment
import ui.people.base.SecondTabFragment

class AroundTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = PeopleAroundFragment.AroundTabs.values().size

    override fun createFragment(position: Int): Fragment {
        // Positions 0 and 1 give the two tab fragments; any other position, such as 2, gives
        // MyProfileFragment.
        return when (position) {
            0 -> FirstTabFragment()
            1 -> SecondTabFragment()
            else -> MyProfileFragment()
        }
    }
}
