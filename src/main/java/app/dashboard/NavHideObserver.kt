/*
 * Hides both the bottom navigation view and the activity's heart navigation button whenever the
 * observed data emits, whatever the value. NavShowObserver reverses this with the same two views.
 */
package app.dashboard

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Observer hides navigation elements of the activity.
 */
class NavHideObserver<T>(val navView: BottomNavigationView,  val activity: MainActivity) : Observer<T> {
    override fun onChanged(unit: T) {
        activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).visibility = View.GONE
        navView.visibility = View.GONE
    }
}
