/*
 * Turns the result of saving a filter into view model signals. Success fires FilterViewModel's
 * filterAppliedEvent with a null payload. Failure logs the SetFilterError to Crashlytics and sets
 * the view model's events to null.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.auth.SetFilterError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ApplyFilterResultHandler(
    private val viewModel: FilterViewModel,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val unit = result.value as Unit
            viewModel.filterAppliedEvent.setValue(null)
        } else if (result is Result.Failure<*>) {
            val setFilterError = result.error as SetFilterError
            FirebaseCrashlytics.getInstance().log("Network problem: applyFilter $setFilterError")
            viewModel.events.setValue(null)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
