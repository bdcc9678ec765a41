/*
 * Hands a loaded UserModel to onUserLoaded on the view model held in the auth fragment's
 * viewModelDelegate.
 */
package app.ui.listeners

import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

internal class AuthUserModelHandler(
    private val fragment: AuthFragment
) : (UserModel) -> Unit {
    override fun invoke(model: UserModel) {
        fragment.viewModelDelegate.value.onUserLoaded(model)
    }
}
