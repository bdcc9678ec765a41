/*
 * On success, fires ChatViewModel's userUpdatedEvent so the chat knows the reported user changed.
 * A failure leaves the view model untouched.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.ReportUserError

class ReportUserCallback(
    private val viewModel: ChatViewModel
) : (Result<*, ReportUserError>) -> Unit {
    override fun invoke(result: Result<*, ReportUserError>) {
        when (result) {
            is Result.Success -> {
                viewModel.userUpdatedEvent.call()
            }
            is Result.Failure -> {
                // Errors are ignored
            }
        }
    }
}
