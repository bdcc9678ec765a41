/*
 * Routes MainViewModel's server user load. A loaded user goes to handleUserLoaded, and any failure
 * runs the view model's userUseCase with MeResultLambda as a fallback.
 */
package app.viewmodel

import result.Result
import app.base.LiveDataUtils
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class UserLoadCallback(
    private val viewModel: MainViewModel
) : (Result<GetUserError, UserModel>) -> Unit {
    override fun invoke(result: Result<GetUserError, UserModel>) {
        when (result) {
            is Result.Success -> {
                viewModel.handleUserLoaded(result.value)
            }
            is Result.Failure -> {
                viewModel.userUseCase.execute(LiveDataUtils.GetUserRequest(), MeResultLambda(viewModel))
            }
        }
    }
}
