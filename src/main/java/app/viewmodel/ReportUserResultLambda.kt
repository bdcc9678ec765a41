/*
 * After a user report, success signals closeEvents with null and failure sends nothing. setValue
 * needs the main thread, so this callback must run there.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.ReportUserError

class ReportUserResultLambda(
        val viewModel: UserDetailViewModel
) : (Result<ReportUserError, Unit>) -> Unit {
    override fun invoke(result: Result<ReportUserError, Unit>) {
        when (result) {
            is Result.Success -> {
                result.value
                viewModel.closeEvents.setValue(null)
            }
            is Result.Failure -> {
                result.error
            }
        }
    }
}
