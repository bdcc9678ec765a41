/*
 * Adjusts the main activity's chrome each time navigation changes destination. It sets a
 * back-arrow up indicator, then for each destination shows or hides the bottom navigation, the
 * heart button and its background, the boost and news panels and the bottom and fab bars, and
 * records navigation flags on the activity. Afterwards it clears the backgrounds of the bottom
 * menu and its first five item views and pads the second and fourth items away from the third.
 */
package app.dashboard

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Holds the bottom navigation and the activity whose views it changes; it is only called once
 * registered on a NavController.
 */
class NavigationDestinationListener(
    private val navView: BottomNavigationView,
    private val activity: MainActivity
) :
    NavController.OnDestinationChangedListener {

    /**
     * Runs on every destination change; the arguments bundle is not read.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Back arrow as the up indicator.
        activity.drawerToggleDelegate?.setActionBarUpIndicator(
            ContextCompat.getDrawable(activity, R.drawable.ic_back),
            R.string.empty
        )
        // Branches do not all touch the same views: userFragment leaves navView and the heart
        // button as they were, and people-around leaves the boost panel and both bars untouched.
        when (destination.id) {
            R.id.userFragment -> {
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                // bottomBar and fabBar are nullable on the activity, so these calls are skipped
                // when they are absent.
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            // This is the only branch that sets isNavigating to true and marks
            // peopleAroundVisited; the other tab branches reset the flag, while userFragment and
            // unlisted destinations leave it alone.
            R.id.navigation_fragment_people_around -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                // Match also uses heart_match, while profile, messages, venues and settings use
                // heart_selected.
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_match))
                activity.isNavigating = true
                activity.peopleAroundVisited = true
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.VISIBLE)
            }
            R.id.navigation_fragment_match -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_match))
                // Tab destinations other than people-around clear isNavigating and hide both
                // panels and both bars.
                activity.isNavigating = false
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            R.id.navigation_fragment_my_profile -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_selected))
                activity.isNavigating = false
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            R.id.navigation_fragment_messages -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_selected))
                activity.isNavigating = false
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            R.id.navigation_fragment_venues -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_selected))
                activity.isNavigating = false
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            R.id.navigation_fragment_settings -> {
                navView.visibility = View.VISIBLE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.VISIBLE)
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setBackground(ThemeAttrs.drawable(activity, R.attr.heart_selected))
                activity.isNavigating = false
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
            else -> {
                // Unlisted destinations use GONE for the bottom navigation and heart button, so
                // these take no layout space, while the panels and bars only become INVISIBLE.
                navView.visibility = View.GONE
                activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).setVisibility(View.GONE)
                activity.findViewById<ConstraintLayout>(R.id.boost).setVisibility(View.INVISIBLE)
                activity.findViewById<ConstraintLayout>(R.id.news_buttons).setVisibility(View.INVISIBLE)
                activity.bottomBar?.setVisibility(View.INVISIBLE)
                activity.fabBar?.setVisibility(View.INVISIBLE)
            }
        }
        // Assumes that the menu view is navView's first child and holds at least five item views;
        // getChildAt returns null past the end, and the later calls would then throw.
        val navMenu = navView.getChildAt(0) as BottomNavigationMenuView
        val view1 = navMenu.getChildAt(0)
        val view2 = navMenu.getChildAt(1)
        val view3 = navMenu.getChildAt(2)
        val view4 = navMenu.getChildAt(3)
        val view5 = navMenu.getChildAt(4)
        // Runs on every destination change, so the cleared backgrounds and the padding are applied
        // again each time.
        navMenu.background = null
        view3.background = null
        view1.background = null
        // 30 dp of end padding on the second item and start padding on the fourth push them away
        // from the third item; the system density converts dp to pixels, e.g. 30 * 2.0 = 60 px.
        view2.setPadding(0, 0, (Resources.getSystem().displayMetrics.density * 30).toInt(), 0)
        view2.background = null
        view4.setPadding((30 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
        view4.background = null
        view5.background = null
    }
}
