/*
 * Opens UnsuspendQuestionActivity through the auth fragment's unsuspendLauncher, which delivers
 * the activity's result to the callback registered with that launcher.
 */
package app.ui.listeners

import android.content.Intent
import sk.bradedor.btrfly.ui.auth.UnsuspendQuestionActivity
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

internal class AuthUnsuspendLaunch (
    private val fragment: AuthFragment
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        fragment.unsuspendLauncher.launch(
            Intent(
                fragment.requireContext(),
                UnsuspendQuestionActivity::class.java
            )
        )
    }
}
