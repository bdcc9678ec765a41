package app.auth

import app.base.UseCaseParams
import result.Result
import sk.bradedor.btrfly.data.model.LoginResponse

/**
 * On a successful phone login the user is fetched next, and that handler clears the busy state.
 */
class PhoneLoginResultHandler(private val viewModel: PhoneVerificationViewModel) : Function1<Result<LoginResponse, Throwable>, Unit> {

    override fun invoke(result: Result<LoginResponse, Throwable>) {
        when (result) {
            is Result.Success -> {
                result.value
                // The busy state is left on here because GetUserResultHandler clears it when the
                // fetch completes.
                viewModel.getUserUseCase.execute(UseCaseParams.GetUserRequest(), GetUserResultHandler(viewModel))
            }

            is Result.Failure -> {
                val error = result.error
                viewModel.readyState.value = false
                viewModel.error.value = error
            }
        }
    }
}
