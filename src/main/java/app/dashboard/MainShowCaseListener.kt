/*
 * When the show-case target is tapped, starts a coroutine on the activity's lifecycle scope. It
 * waits 200 ms and then switches the bottom navigation to the people-around tab. The shown and
 * dismissed events are ignored.
 */
package app.dashboard

import androidx.lifecycle.coroutineScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import listeners2.BubbleEventListener

class MainShowCaseListener(private val activity: MainActivity) : BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {

    }

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        // Because the coroutine is tied to the activity's lifecycle, it is cancelled if the
        // activity is destroyed during the delay.
        activity.lifecycle.coroutineScope.launch {
            showCaseClickCoroutine(activity)
        }
    }

    /**
     * Selects the people-around tab after a short delay.
     */
    private suspend fun showCaseClickCoroutine(
        activity: MainActivity
    ) {
        delay(200)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
            R.id.mobile_navigation_people_around
    }

    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {

    }

}
