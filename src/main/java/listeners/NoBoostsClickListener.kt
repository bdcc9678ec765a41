/*
 * Click listener that opens BoostActivity, with no extras, from the context of target.
 */
package listeners

import android.view.View
import app.util.AppUtils
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment

/**
 * Tap on the boost indicator of the user detail screen when no boosts are left: opens the boost
 * screen, where boosts can be got. [kind] is the caller's branch number (7 for user detail).
 */
class NoBoostsClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // target must be a UserDetailFragment, or this cast throws ClassCastException.
        // requireContext also throws if the fragment is detached.
        val fragment = target as UserDetailFragment
        AppUtils.startActivityWithExtras(fragment.requireContext(), BoostActivity::class.java, emptyArray())
    }
}
