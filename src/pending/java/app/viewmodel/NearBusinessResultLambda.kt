package app.viewmodel

import kn.X
import result.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Selects a near business when the search returns any.
 */
class NearBusinessResultLambda(
        val viewModel: BusinessListViewModel2
) : (Result<List<BusinessModel>>) -> Unit {

    override fun invoke(result: Result<List<BusinessModel>>) {
        when (result) {
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: searchNearBusiness $error")
                viewModel.events.l(null)
            }
            is Result.Success -> {
                val businesses = result.value
                if (businesses.isNotEmpty()) {
                    // An empty result leaves the current selection unchanged.
                    viewModel.selectedBusiness.i(businesses.X())
                }
            }
        }
    }
}
