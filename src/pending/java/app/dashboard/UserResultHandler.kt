/*
 * Handles a user lookup result. On success, the value is cast to UserModel and stored in the view
 * model's currentUser. On failure, the error is cast to GetUserError and then dropped.
 */
package app.dashboard

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class UserResultHandler(val viewModel: DashboardViewModel) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                result.value.let { user ->
                    viewModel.currentUser.value = user as UserModel
                }
            }
            is Result.Failure -> {
                // Errors are not handled here.
                val error = result.error as GetUserError
            }
        }
    }
}
