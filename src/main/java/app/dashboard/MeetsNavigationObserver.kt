/*
 * Pops the tab's back stack to its start destination when a non-null controller arrives while that
 * tab is selected; a failing pop is logged, not thrown.
 */
package app.dashboard

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * Given the navigation controller of the selected tab, brings the people-around tab back to its
 * start screen, where the new meets are listed.
 */
class MeetsNavigationObserver(private val activity: MainActivity) : Observer<NavController?> {

    override fun onChanged(value: NavController?) {
        val navController = value ?: return
        // Only acts while the people-around tab is selected.
        if (activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId != R.id.mobile_navigation_people_around) {
            return
        }
        try {
            // inclusive false keeps the start destination; when it is not on the stack,
            // popBackStack returns false and nothing changes.
            navController.popBackStack(R.id.navigation_fragment_people_around, false)
        } catch (e: Exception) {
            Timber.e(e, "Cannot navigate!")
        }
    }
}
