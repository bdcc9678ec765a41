/*
 * Shows any throwable from phone verification in the fragment's error dialog, using ErrorMessages
 * to turn it into text.
 */
package app.ui.listeners

import errors.ErrorMessages
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment

internal class PhoneVerificationErrorMessage (
    private val fragment: PhoneNumberVerificationFragment
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.showErrorDialog(ErrorMessages.messageFor(fragment.requireContext(), it))
    }
}
