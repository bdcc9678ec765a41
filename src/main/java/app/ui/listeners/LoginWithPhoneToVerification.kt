/*
 * Leaves phone login for phone number verification. It first sets the login view model's
 * phoneNumber to an empty string, then follows the navigation action through navigateSafe.
 */
package app.ui.listeners

import androidx.navigation.fragment.findNavController
import navigation.navigateSafe
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment
import sk.simpleoffice.btrfly.app.R

internal class LoginWithPhoneToVerification(
    private val fragment: LoginWithPhoneFragment
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        fragment.viewModel.phoneNumber.value = ""
        navigateSafe(
            fragment.findNavController(),
            R.id.action_loginWithPhoneFragment_to_phoneNumberVerificationFragment
        ) // Navigate
    }
}
