/*
 * Forwards progress to the host activity, truncating it, so 99.7 shows as 99.
 */
package app.ui.callbacks

import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment

/**
 * Propagates the progress to the parent activity.
 */
class BioGeneratorBonusProgressHandler(
    private val fragment: BioGeneratorBonusFragment
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // Any other host type yields null here, and the update is then skipped.
        val activity = fragment.requireActivity() as? BioGeneratorActivity
        activity?.updateProgress(progress.toInt())
    }
}
