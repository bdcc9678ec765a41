/*
 * Applies a password reset result to LoginViewModel. readyState is set to false first; then
 * success fires resetPasswordSucceeded and a ResetPasswordErrors failure is posted to errors.
 */
package app.auth

import result.Result
import sk.bradedor.btrfly.data.repository.auth.ResetPasswordErrors

class ResetPasswordHandler(private val viewModel: LoginViewModel) : Function1<Result<ResetPasswordErrors, Unit>, Unit> {

    override fun invoke(result: Result<ResetPasswordErrors, Unit>) {
        viewModel.readyState.value = false

        when (result) {
            is Result.Success -> {
                result.value
                viewModel.resetPasswordSucceeded.value = null
            }

            is Result.Failure -> {
                val error = result.error
                viewModel.errors.postValue(error)
            }
        }
    }
}
