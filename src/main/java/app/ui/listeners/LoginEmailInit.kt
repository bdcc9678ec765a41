/*
 * Starts loading the sign-up cache on the email login screen's view model.
 */
package app.ui.listeners

import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailInit(
    private val fragment: LoginWithEmailFragment
) : (Unit) -> Unit {
    override fun invoke(v: Unit) = fragment.viewModelDelegate.value.loadSignUpCache()
}
