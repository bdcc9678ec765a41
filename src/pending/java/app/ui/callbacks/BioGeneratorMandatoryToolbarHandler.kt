/*
 * Sets the host activity's toolbar navigation icon from the received value, looking the toolbar up
 * by id on each call.
 */
package app.ui.callbacks

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment
import sk.simpleoffice.btrfly.app.R
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * Shows the toolbar's back icon for every value except 0, which hides it.
 */
class BioGeneratorMandatoryToolbarHandler(
    private val fragment: BioGeneratorMandatoryFragment
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        // The null check keeps null on the showing path, so null and any nonzero value, such as 3,
        // get the back icon.
        if (value != null && value == 0) {
            fragment.activity?.findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon = null
        } else {
            // Without an activity or a toolbar with this id, nothing changes.
            fragment.activity?.findViewById<Toolbar>(ViewIds.toolbar)?.let { bar ->
                bar.navigationIcon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_back)
            }
        }
    }

}
