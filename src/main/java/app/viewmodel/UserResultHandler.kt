/*
 * Handles the user fetch for the boost screen. Success posts the user's Firebase uid to
 * boostMessage and then calls the optional onSuccess with the user. Failure sets the view model's
 * events to null.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class UserResultHandler(
    private val viewModel: BoostViewModel2,
    private val onSuccess: ((UserModel) -> Unit)?,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val userModel = result.value as UserModel
            viewModel.boostMessage.postValue(userModel.fbUid)
            onSuccess?.invoke(userModel)
        } else if (result is Result.Failure<*>) {
            val getUserError = result.error as GetUserError
            viewModel.events.setValue(null)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
