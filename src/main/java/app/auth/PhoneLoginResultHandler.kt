/*
 * Handles the phone credential login result. Success loads the current user through
 * getUserUseCase; failure clears readyState and sets error.
 */
package app.auth

import app.base.LiveDataUtils
import result.Result
import sk.bradedor.btrfly.data.model.LoginResponse

class PhoneLoginResultHandler(private val viewModel: PhoneVerificationViewModel) : Function1<Result<Throwable, LoginResponse>, Unit> {

    override fun invoke(result: Result<Throwable, LoginResponse>) {
        when (result) {
            is Result.Success -> {
                result.value
                // readyState is left unchanged here, because GetUserResultHandler sets it to false
                // when the user result arrives.
                viewModel.getUserUseCase.execute(app.usecase.GetUserUseCase.Params(null), GetUserResultHandler(viewModel))
            }

            is Result.Failure -> {
                val error = result.error
                viewModel.readyState.value = false
                viewModel.error.value = error
            }
        }
    }
}
