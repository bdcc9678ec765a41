/*
 * Builds the activity's DashboardViewModel when called, so MatchingSnackbar can pass it to lazy
 * and create it only when read.
 */
package app.chat.actions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardViewModel
import app.observers.BaseActivity

class ThirdActivityViewModelInitializer(activity:BaseActivity):() -> DashboardViewModel {
    val activity:FragmentActivity = activity
    override fun invoke():DashboardViewModel {
        val app=activity.application
        val factory=DashboardViewModel.Factory(app)
        // Repeated calls for the same activity return the instance already in its store.
        return ViewModelProvider(activity,
        factory).get(DashboardViewModel::class.java)
    }
}
