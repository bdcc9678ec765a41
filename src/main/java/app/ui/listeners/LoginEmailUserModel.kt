/*
 * Hands a loaded UserModel to onUserLoaded on the email login screen's view model from
 * viewModelDelegate.
 */
package app.ui.listeners

import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailUserModel (
    private val fragment: LoginWithEmailFragment
): (UserModel) -> Unit {
    override fun invoke(model: UserModel) =
        fragment.viewModelDelegate.value.onUserLoaded(model)
}
