package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * Handles delayed navigation to the bonus fragment.
 * Waits 300 ms, makes the refresh button clickable again and navigates.
 */
suspend fun BioGeneratorMandatoryFragment.navigateToBonus() {
    // The pause lets the 100% progress set by the caller stay visible before navigation.
    // Cancelling the scope here skips both the re-enable and the navigation.
    delay(300)
    // Re-enabled before navigating so the button works again when the user returns.
    binding.refreshButton.isClickable = true
    findNavController().navigate(
        ViewIds.action_bioGeneratorMandatoryFragment_to_bioGeneratorBonusFragment
    )
}
