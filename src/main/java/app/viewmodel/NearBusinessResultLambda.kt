/*
 * Picks a business after the visit check came back empty: the first business of a successful
 * result becomes selectedBusiness. Failures are logged to Crashlytics and signalled on events.
 */
package app.viewmodel

import result.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

class NearBusinessResultLambda(
        val viewModel: BusinessListViewModel2
) : (Result<GetNearestBusinessError, List<BusinessModel>>) -> Unit {

    override fun invoke(result: Result<GetNearestBusinessError, List<BusinessModel>>) {
        when (result) {
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: searchNearBusiness $error")
                viewModel.events.value = null
            }
            is Result.Success -> {
                val businesses = result.value
                // An empty result leaves selectedBusiness as it was, so nothing is selected and
                // nothing else is signalled.
                if (businesses.isNotEmpty()) {
                    viewModel.selectedBusiness.value = businesses.first()
                }
            }
        }
    }
}
