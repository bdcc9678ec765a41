package app.image

import app.observers.BaseFragment

/**
 * Shows an error that has no message of its own on the sign-in screens (an OtherError or an
 * unknown failure): its text when it carries one, else the generic error.
 */
fun handleError(fragment: BaseFragment, error: Throwable?) {
    val message = error?.message
    if (message.isNullOrBlank()) fragment.showGenericErrorDialog() else fragment.showErrorDialog(message)
}
