/*
 * Handles a purchase result on the billing view model. A success publishes the Purchase on
 * purchaseLiveData, and a failure logs to Crashlytics and shows an error.
 */
package app.viewmodel

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PurchaseResultHandler(val viewModel: BillingViewModel) : Function1<Result<Purchase>, Unit> {

  override fun invoke(it: Result<Purchase>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> purchaseLiveData.value = it.value
        is Result.Failure -> {
          val errorMessage = it.value
          FirebaseCrashlytics.getInstance().log("Network problem: sendPurchaseResponse")
          showError()
        }
      }
    }
  }
}
