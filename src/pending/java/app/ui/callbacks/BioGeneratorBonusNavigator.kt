/*
 * Ignores its nullable Int argument, null included, and moves the bonus fragment to the mandatory
 * fragment by a navigation action, so each call navigates.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * Handles navigation to the mandatory fragment.
 */
class BioGeneratorBonusNavigator(
    private val fragment: BioGeneratorBonusFragment
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        fragment.findNavController().navigate(
            ViewIds.action_bioGeneratorBonusFragment_to_bioGeneratorMandatoryFragment
        )
    }

}
