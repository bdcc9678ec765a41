/*
 * Click listener that opens BoostActivity from the boost fragment.
 */
package boost

import android.view.View
import app.util.AppUtils
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.ui.boost.BoostActivity

/**
 * Tap on the inactive boost indicator ([model] has no running boost): opens the boost screen.
 */
class BoostClickListener(
        private val model: BoostResponseModel,
        private val fragment: BoostFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No extras are passed, and requireContext throws if the fragment is no longer attached
        // when the click arrives.
        AppUtils.startActivityWithExtras(fragment.requireContext(), BoostActivity::class.java, emptyArray())
    }
}
