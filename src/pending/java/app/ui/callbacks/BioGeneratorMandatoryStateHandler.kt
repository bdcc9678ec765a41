/*
 * Moves the mandatory fragment to the bonus fragment after advancing its view model state; the
 * passed value is not read. The refresh button stays unclickable until just before navigation on
 * both paths.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * Updates the view model state and navigates to the bonus fragment,
 * with a delay and full progress when still loading.
 */
class BioGeneratorMandatoryStateHandler(
    private val fragment: BioGeneratorMandatoryFragment
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        fragment.binding.refreshButton.isClickable = false

            // The state is updated before isLoading is read, so the branch follows the new state.
            fragment.getViewModel().updateState()
            if (fragment.getViewModel().isLoading()) {
                val activity = fragment.requireActivity() as? BioGeneratorActivity
                activity?.updateProgress(100)

                // Launched in the fragment's lifecycle scope, so the wait and navigation are
                // cancelled if that lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.navigateToBonus()
                }
            } else {
                fragment.binding.refreshButton.isClickable = true
                fragment.findNavController().navigate(
                    ViewIds.action_bioGeneratorMandatoryFragment_to_bioGeneratorBonusFragment
                )
            }
        }

}
