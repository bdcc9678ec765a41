package app.viewmodel

import com.android.billingclient.api.Purchase

/**
 * Publishes the purchase on success; on failure the previous purchase stays.
 */
class PurchaseResultHandler(val viewModel: BillingViewModel) : Function1<Result<Purchase>, Unit> {

  override fun invoke(it: Result<Purchase>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> purchaseLiveData.value = it.value
        is Result.Failure -> {
          val errorMessage = it.value
          crashlytics.log("Network problem: sendPurchaseResponse")
          showError()
        }
      }
    }
  }
}
