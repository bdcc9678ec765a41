/*
 * When the show-case target is tapped, selects the nearby tab inside the people-around fragment.
 * Other events are ignored.
 */
package app.dashboard

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment
import listeners2.BubbleEventListener

class PeopleAroundShowCaseListener(private val activity: MainActivity) : BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {}

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        // The last child fragment of the primary navigation fragment must be a
        // PeopleAroundFragment. If that list is empty, the fragment is null or it is another type,
        // this throws.
        val peopleAroundFragment =
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.last()
        (peopleAroundFragment as PeopleAroundFragment).findTabById(PeopleAroundFragment.AroundTabs.NEARBY.id)?.select()
    }

    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {}
}
