/*
 * Starts loading the sign-up cache through the value of the verification screen's signUpViewModel.
 */
package app.ui.listeners

import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment

internal class PhoneVerificationInit (
    private val fragment: PhoneNumberVerificationFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) =
        fragment.signUpViewModel.value.loadSignUpCache()
}
