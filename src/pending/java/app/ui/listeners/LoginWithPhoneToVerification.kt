package app.ui.listeners

import navigation.findNavController
import routing.navigateTo
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment
import sk.simpleoffice.btrfly.app.R

internal class LoginWithPhoneToVerification(
    private val fragment: LoginWithPhoneFragment
) : (Unit) -> Unit {
    /**
     * Clears the entered phone number before leaving, so the verification screen starts with an
     * empty field.
     */
    override fun invoke(v: Unit) {
        fragment.viewModel.phoneNumber.value = ""
        navigateTo(
            R.id.action_loginWithPhoneFragment_to_phoneNumberVerificationFragment,
            fragment.findNavController()
        ) // Navigate
    }
}
