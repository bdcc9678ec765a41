/*
 * Routes email sign-in failures. SignInError.OtherError goes to the shared handleError, and every
 * other throwable is turned into text by ErrorMessages and shown in the fragment's error dialog.
 */
package app.ui.listeners

import app.image.handleError
import errors.ErrorMessages
import sk.bradedor.btrfly.data.repository.auth.SignInError
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailErrorHandler (
    private val fragment: LoginWithEmailFragment
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if(it is SignInError.OtherError)
            handleError(
                fragment,
                it
            ) else fragment.showErrorDialog(ErrorMessages.messageFor(fragment.requireContext(), it))
    }
}
