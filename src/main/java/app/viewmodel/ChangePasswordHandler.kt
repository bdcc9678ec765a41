/*
 * Reacts to a password change result on a ChatInfoViewModel. Either outcome clears readyState. A
 * success also emits unitEvent, and a failure with a wrong old password publishes a localized
 * message into text3.
 */
package app.viewmodel

import sk.bradedor.btrfly.data.repository.user.ChangePasswordError
import sk.simpleoffice.btrfly.app.R

import result.Result

class ChangePasswordHandler(val viewModel: ChatInfoViewModel) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success) {
            viewModel.readyState.postValue(false)
            viewModel.unitEvent.value = null
        } else if (result is Result.Failure) {
            // A failure whose error is not a ChangePasswordError throws ClassCastException here.
            val error = result.error as ChangePasswordError
            viewModel.readyState.postValue(false)
            if (error is ChangePasswordError.BadOldPasswordError) {
                viewModel.text3.postValue(
                    viewModel.context.getString(R.string.signin_with_email_wrong_password_error)
                )
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
