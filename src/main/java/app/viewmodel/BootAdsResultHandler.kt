/*
 * Handles a boolean result on the billing view model. On success it refreshes the ad count through
 * initUseCase, and AdsCountResultHandler takes that result. When the flag is true it also runs
 * consumeUseCase to add a boost, and BoostResultHandler takes that result. On failure it logs and
 * shows an error.
 */
package app.viewmodel

import app.base.LiveDataUtils
import app.usecase.AddBoostUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result

class BootAdsResultHandler(private val viewModel: BillingViewModel) : Function1<Result<Nothing, Boolean>, Unit> {
  override fun invoke(it: Result<Nothing, Boolean>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          val params = LiveDataUtils.GetUserRequest()
          val shouldConsume = it.value
          // The count refresh runs on every success, whatever the flag.
          initUseCase.execute(params, AdsCountResultHandler(viewModel))
          if (shouldConsume) {
            consumeUseCase.execute(
                    AddBoostUseCase.Params(),
                    BoostResultHandler(viewModel)
            )
          }
        }
        is Result.Failure -> {
          FirebaseCrashlytics.getInstance().log("Network problem: markAdsView")
          showError()
        }
      }
    }
  }
}
