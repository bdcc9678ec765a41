/*
 * Ends the consent step by starting one of two activities, picked by the brokeAvatarRules
 * argument, and then finishing the host activity.
 */
package app.clicks

import android.content.Intent
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.signup.principles.PrinciplesActivity

/**
 * Handles GDPR acceptance navigation logic.
 */
class AcceptGdprNavigationHandler(
    private val fragment: AcceptGdprFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // When true, the user goes to MainActivity; otherwise they go to PrinciplesActivity.
        if (fragment.args.value.brokeAvatarRules) {
            val intent = Intent(fragment.requireContext(), MainActivity::class.java).apply {
                // CLEAR_TASK combined with NEW_TASK starts the activity as the root of an emptied
                // task, so Back cannot return to earlier sign-up screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            fragment.startActivity(intent)
        } else {
            val intent = Intent(fragment.requireContext(), PrinciplesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            fragment.startActivity(intent)
        }
        // Finishes the host after the start call; if the fragment has no activity, nothing is
        // finished.
        fragment.activity?.finish()
    }
}
