/*
 * Starts UserDetailActivity with the user's id under "user_id"; requireContext throws if the
 * fragment is not attached.
 */
package profile

import androidx.fragment.app.Fragment
import app.util.AppUtils
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

/**
 * Opens the detail screen of [user].
 */
fun openUserProfile(fragment: Fragment, user: UserModel) {
    AppUtils.startActivityWithExtras(fragment.requireContext(), UserDetailActivity::class.java,
            arrayOf("user_id" to user.id))
}
