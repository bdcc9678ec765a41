package app.ui.callbacks

import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment

/**
 * Handles the progress updates for the mandatory fragment.
 * Updates the progress only when in the loading state.
 */
class BioGeneratorMandatoryProgressHandler(
    private val fragment: BioGeneratorMandatoryFragment
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // Progress emitted outside the loading state is dropped, so the activity keeps its last
        // value.
        if (fragment.getViewModel().isLoading()) {
            val activity = fragment.requireActivity() as? BioGeneratorActivity
            // Truncated to Int, so 42.7 becomes 42.
            activity?.updateProgress(progress.toInt())
        }
    }

}
