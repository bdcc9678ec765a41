/*
 * Applies the outcome of a business-list load to BusinessListViewModel. Success publishes the
 * Listing to businessList. Failure logs the error reason to Crashlytics and posts a null event.
 * Both branches set readyState back to false.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.business.GetBusinessListError
import sk.bradedor.btrfly.domain.models.BusinessModel

class BusinessListResultHandler(private val viewModel: BusinessListViewModel) : (Result<GetBusinessListError, Listing<BusinessModel>>) -> Unit {

    override fun invoke(result: Result<GetBusinessListError, Listing<BusinessModel>>) {
        when (result) {
            is Result.Success -> {
                viewModel.businessList.postValue(result.value)
                // This ends the loading state that loadBusinesses set to true before it started
                // the request.
                viewModel.readyState.value = false
            }
            is Result.Failure -> {
                val reason = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: getBusiness $reason")
                viewModel.events.postValue(null)
                viewModel.readyState.value = false
            }
        }
    }
}
