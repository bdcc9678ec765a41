package app.viewmodel

import result.Result

/**
 * Closes the screen only after a successful report.
 */
class ReportUserResultLambda(
        val viewModel: UserDetailViewModel
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        when (result) {
            is Result.Success -> {
                result.value
                viewModel.closeEvents.l(null)
            }
            is Result.Failure -> {
                // Failure is dropped with no event.
                result.error
            }
        }
    }
}
