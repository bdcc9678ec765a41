/*
 * Creates the GenderViewModel used by LikesPopupFragment.
 */
package app.ui.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.GenderViewModel

class LikesViewModelProvider(private val fragment: Fragment) : () -> GenderViewModel {

    /**
     * Stored under a fixed key in the fragment's store, so repeated calls return the same
     * instance. The factory receives the activity's application.
     */
    override fun invoke(): GenderViewModel {
        val activity = fragment.requireActivity()
        return ViewModelProvider(
            fragment,
            GenderViewModel.GenderViewModelFactory(
                activity.application
            )
        ).get(
            "LikesPopupViewModel", GenderViewModel::class.java
        )
    }
}
