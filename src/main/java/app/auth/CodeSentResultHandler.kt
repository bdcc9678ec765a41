/*
 * Applies a code-request result to PhoneVerificationViewModel and sets readyState to false either
 * way. On success it stores the verification id and resend token; on failure it posts the error to
 * errors.
 */
package app.auth

import result.Result
import sk.bradedor.btrfly.domain.models.PhoneAuthCodeSentResult

class CodeSentResultHandler(private val viewModel: PhoneVerificationViewModel, private val resend: Boolean) : Function1<Result<Throwable, PhoneAuthCodeSentResult>, Unit> {

    override fun invoke(result: Result<Throwable, PhoneAuthCodeSentResult>) {
        when (result) {
            is Result.Success -> {
                val sentResult = result.value
                viewModel.readyState.value = false
                // Only a resend disables the resend control and restarts the one-minute countdown.
                // The first request leaves resendEnabled untouched.
                if (resend) {
                    viewModel.resendEnabled.value = false
                    viewModel.resendTimer.start()
                }
                viewModel.verificationId = sentResult.verificationId
                viewModel.resendToken = sentResult.resendToken
                // Fired last, so observers of codeSent already see the new verificationId and
                // resendToken.
                viewModel.codeSent.value = null
            }

            is Result.Failure -> {
                val error = result.error
                viewModel.readyState.value = false
                viewModel.errors.postValue(error)
            }
        }
    }
}
