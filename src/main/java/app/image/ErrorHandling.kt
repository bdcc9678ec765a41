/*
 * Picks the dialog text in this order: the error's non-blank message, then the ErrorMessages text
 * for the error, and for a null error the generic dialog.
 */
package app.image

import app.observers.BaseFragment
import errors.ErrorMessages

/**
 * Shows a sign-in error in a dialog (an OtherError, or the API error the app signed the user out
 * with): its own text when it carries one, else the text for its kind.
 */
fun handleError(fragment: BaseFragment, error: Throwable?) {
    val message = error?.message
    when {
        // A blank message, such as one of only spaces, falls through to ErrorMessages.
        !message.isNullOrBlank() -> fragment.showErrorDialog(message)
        error != null -> fragment.showErrorDialog(ErrorMessages.messageFor(fragment.requireContext(), error))
        else -> fragment.showGenericErrorDialog()
    }
}
