/*
 * Makes the bottom navigation view and the activity's heart navigation button visible again on any
 * emitted value, reversing NavHideObserver. The emitted value is never read.
 */
package app.dashboard

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Observer show navigation elements of the activity.
 */
class NavShowObserver<T>(val navView: BottomNavigationView,  val activity: MainActivity) : Observer<T> {
    override fun onChanged(unit: T) {
        navView.visibility = View.VISIBLE
        activity.findViewById<BottomNavigationView>(R.id.heart_nav_button).visibility = View.VISIBLE
    }
}
