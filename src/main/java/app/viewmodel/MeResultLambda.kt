/*
 * Routes the current user's load result: a loaded UserModel goes to
 * MainViewModel.handleUserLoaded, and a failure only signals refreshEvents with null.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class MeResultLambda(
        val viewModel: MainViewModel
) : (Result<GetUserError, UserModel>) -> Unit {

    override fun invoke(meResult: Result<GetUserError, UserModel>) {
        when (meResult) {
            is Result.Success -> {
                val user = meResult.value
                viewModel.handleUserLoaded(user)
            }
            is Result.Failure -> {
                val error = meResult.error
                viewModel.refreshEvents.value = null
            }
        }
    }
}
