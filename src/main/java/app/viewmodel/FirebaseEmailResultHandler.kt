/*
 * Publishes a fetched email into boostStatusMessage, or null when the lookup fails, so observers
 * cannot tell a failed lookup from a missing email.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetFirebaseEmailError

internal class FirebaseEmailResultHandler(private val viewModel: BoostViewModel2) :
    (Result<GetFirebaseEmailError, String?>) -> Unit {
    override fun invoke(result: Result<GetFirebaseEmailError, String?>) {
        when (result) {
            is Result.Success -> {
                val email = result.value
                viewModel.boostStatusMessage.setValue(email)
            }

            is Result.Failure -> {
                viewModel.boostStatusMessage.setValue(null)
            }
        }
    }
}
