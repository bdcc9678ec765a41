/*
 * When the show-case target is tapped, switches the activity's bottom navigation to the messages
 * tab. The shown and dismissed events do nothing.
 */
package app.dashboard

import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import listeners2.BubbleEventListener

class MessagesShowCaseListener(private val activity: MainActivity): BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {}

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        // Setting selectedItemId acts like a tap on that item, so the navigation's selection
        // listeners run.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
            R.id.mobile_navigation_messages
    }

    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {}
}
