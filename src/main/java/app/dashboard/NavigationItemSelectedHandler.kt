/*
 * Reacts to a bottom navigation selection by updating the activity's isRootTab flag: the
 * people-around tab sets it to the animate argument, and any other item clears it. On the
 * people-around tab, while isNavigating is true, the heart_nav_button background becomes the
 * drawable from the theme attribute heart_match.
 */
package app.dashboard

import androidx.navigation.NavController
import timber.log.Timber
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

class NavigationItemSelectedHandler(val activity: MainActivity): Function4<Boolean, Int, NavController, NavController, Unit> {
    override operator fun invoke(animate: Boolean, itemId: Int, navController: NavController, secondaryNavController: NavController): Unit {
        when (itemId) {
            R.id.mobile_navigation_people_around -> {
                Timber.i("PeopleAround itemId %d", itemId);
                if (activity.isNavigating) {
                    val fab = activity.findViewById<BottomNavigationView?>(R.id.heart_nav_button)
                    fab!!.background = ThemeAttrs.drawable(activity, R.attr.heart_match);
                }
                activity.isRootTab = animate;
            }

            else -> {
                Timber.i("Other itemId %d", itemId);
                activity.isRootTab = false;
            }
        }

        return Unit
    }
}
