/*
 * Pops back to the messages screen, then takes the first child fragment of the primary navigation
 * fragment and calls openLikes on it when it is a MessagesFragment. Navigation failures are only
 * logged.
 */
package app.dashboard

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * Given the navigation controller of the selected tab, opens the likes list when the messages tab
 * is selected: pops back to the messages screen and opens likes on it.
 */
class LikesNavigationObserver(private val activity: MainActivity) : Observer<NavController?> {

    override fun onChanged(value: NavController?) {
        // A null controller ends the call with nothing done.
        val navController = value ?: return
        // Only acts while the messages tab is selected.
        if (activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId != R.id.mobile_navigation_messages) {
            return
        }
        try {
            // inclusive false keeps the messages destination on the stack, so it becomes the top
            // screen.
            navController.popBackStack(R.id.navigation_fragment_messages, false)
            // Only the first child of the navigation host is checked; any other fragment there
            // skips openLikes silently.
            val fragment = activity.supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments?.firstOrNull()
            (fragment as? MessagesFragment)?.openLikes()
        } catch (e: Exception) {
            Timber.e(e, "Cannot navigate!")
        }
    }
}
