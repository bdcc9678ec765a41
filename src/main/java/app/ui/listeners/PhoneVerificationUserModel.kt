/*
 * Passes a loaded UserModel to onUserLoaded on the value of the verification fragment's
 * signUpViewModel.
 */
package app.ui.listeners

import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment

internal class PhoneVerificationUserModel (
    private val fragment: PhoneNumberVerificationFragment
): (UserModel) -> Unit {
    override fun invoke(model: UserModel) {
        fragment.signUpViewModel.value.onUserLoaded(model)
    }
}
