/*
 * Opens the main screen after phone verification, but only when the fragment's host activity is an
 * AuthActivity; otherwise it does nothing.
 */
package app.ui.listeners

import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment

internal class PhoneVerificationFinish (
    private val fragment: PhoneNumberVerificationFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) {
        (fragment.requireActivity() as? AuthActivity)?.openMainScreen()
    }
}
