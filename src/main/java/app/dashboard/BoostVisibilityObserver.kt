/*
 * Hides the activity's boost layout on every emitted value. The value itself is ignored, so any
 * change in the observed data acts as a trigger.
 */
package app.dashboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Observer hides the boost layout.
 */
class BoostVisibilityObserver<T>(val activity: MainActivity) : Observer<T> {
    override fun onChanged(unit: T) {
        activity.findViewById<ConstraintLayout>(R.id.boost).visibility = View.GONE
    }
}
