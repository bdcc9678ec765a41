/*
 * Acts on every emission and ignores the emitted value: casts the target to UserDetailFragment,
 * shows a short toast and presses back on its activity.
 */
package app.camera

import android.widget.Toast
import androidx.lifecycle.Observer
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Reacts to a user that turned out to be deleted; kind 1 (the only one in use) expects a
 * UserDetailFragment, tells that the profile is gone and leaves the screen.
 */
class DeletedUserObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val fragment = target as UserDetailFragment
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        Toast.makeText(activity, R.string.deleted_user_profile, Toast.LENGTH_SHORT).show()
        // onBackPressed leaves the screen as if the user had pressed back.
        activity.onBackPressed()
    }
}
