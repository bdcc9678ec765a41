/*
 * Handles an ad count result on the billing view model. A success publishes the count on
 * adCountLive, and a failure logs to Crashlytics and shows an error.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result

class AdsCountResultHandler(private val viewModel: BillingViewModel) : Function1<Result<Nothing, Int>, Unit> {
  override fun invoke(it: Result<Nothing, Int>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> adCountLive.value = it.value
        is Result.Failure -> {
          FirebaseCrashlytics.getInstance().log("Network problem: refreshAdsCountForBoot")
          showError()
        }
      }
    }
  }
}
