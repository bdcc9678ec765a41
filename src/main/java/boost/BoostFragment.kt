/*
 * A fragment that exposes a view lookup helper and its own BoostStateViewModel.
 */
package boost

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * Screen with the boost indicator; [viewModel] tells whether boosts can be used at all.
 */
class BoostFragment : Fragment() {

    /**
     * viewModels() scopes the model to this fragment.
     */
    val viewModel: BoostStateViewModel by viewModels()

    /**
     * Each call searches the view tree, and requireView throws before the view is created or after
     * it is destroyed.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}

/**
 * Boost availability for [BoostFragment]; unavailable until set.
 */
class BoostStateViewModel : ViewModel() {
    var boostAvailable = false
}
