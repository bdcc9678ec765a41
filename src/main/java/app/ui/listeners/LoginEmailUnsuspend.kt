/*
 * Opens UnsuspendQuestionActivity from the email login screen through its unsuspendLauncher. The
 * activity's result goes to the callback registered with that launcher.
 */
package app.ui.listeners

import android.content.Intent
import sk.bradedor.btrfly.ui.auth.UnsuspendQuestionActivity
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailUnsuspend (
    private val fragment: LoginWithEmailFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) {
        fragment.unsuspendLauncher.launch(
            Intent(
                fragment.requireContext(),
                UnsuspendQuestionActivity::class.java
            )
        )
    }
}
