package app.dashboard

import androidx.navigation.NavController
import app.util.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

class NavigationItemSelectedHandler(val activity: MainActivity): Function4<Boolean, Int, NavController, NavController, Unit> {
    override operator fun invoke(animate: Boolean, itemId: Int, navController: NavController, secondaryNavController: NavController): Unit {
        when (itemId) {
            R.id.mobile_navigation_people_around -> {
                Logger.info("PeopleAround itemId %d", itemId);
                // The background changes only while the activity is navigating.
                if (activity.isNavigating) {
                    val fab = activity.findCachedView(R.id.heart_nav_button) as BottomNavigationView?
                    fab!!.background = androidx.activity.r_2.h(activity, R.attr.heart_match);
                }
                // People Around counts as the root tab only when animate is true; every other item
                // clears the flag.
                activity.isRootTab = animate;
            }

            else -> {
                Logger.info("Other itemId %d", itemId);
                activity.isRootTab = false;
            }
        }

        return Unit
    }
}
