/*
 * Opens the main screen once email login finishes. If the host activity is not an AuthActivity,
 * the as? cast gives null and nothing happens.
 */
package app.ui.listeners

import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailFinish (
    private val fragment: LoginWithEmailFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) {
        (fragment.requireActivity() as? AuthActivity)?.openMainScreen()
    }
}
