package app.dashboard

import androidx.lifecycle.coroutineScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment
import sk.simpleoffice.btrfly.app.R

class MessagesRefreshAction(val activity: MainActivity): Function0<Unit> {
    override operator fun invoke(): Unit {
        val navigationView: BottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Refreshes only when the Messages tab is selected and the last child fragment of the
        // primary navigation fragment is a MessagesFragment; otherwise it does nothing. Refreshing
        // brings the fragment back to its messages tab.
        if (navigationView.selectedItemId == R.id.mobile_navigation_messages) {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()?.let { fragment -> (fragment as? MessagesFragment)?.apply { lifecycle.coroutineScope.launch { findTabById(MessagesFragment.MessagesTabs.MESSAGES.id)?.select() } } }
        }
        return Unit
    }
}
