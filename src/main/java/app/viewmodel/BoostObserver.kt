/*
 * Writes a boost check result into BoostViewModel: success stores the BoostResponseModel in
 * boostResultLiveData, while failure logs, fires events with null and clears boostResultLiveData
 * to null.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError
import sk.bradedor.btrfly.domain.models.BoostResponseModel

class BoostObserver(
    private val viewModel: BoostViewModel
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> {
                // This assigns value directly, which LiveData allows only on the main thread, so
                // this observer must be invoked there.
                viewModel.boostResultLiveData.value = result.value as BoostResponseModel
            }
            is Result.Failure -> {
                val error = result.error as ControlMeBoostError
                FirebaseCrashlytics.getInstance().log("Network problem: getActiveSubscriptions $error")
                viewModel.events.postValue(null)
                viewModel.boostResultLiveData.value = null
            }
        }
    }
}
