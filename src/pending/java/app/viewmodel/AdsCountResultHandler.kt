package app.viewmodel

/**
 * Publishes the ad count; on failure the last value stays.
 */
class AdsCountResultHandler(private val viewModel: BillingViewModel) : Function1<Result<Int>, Unit> {
  override fun invoke(it: Result<Int>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> adCountLive.value = it.value
        is Result.Failure -> {
          crashlytics.log("Network problem: refreshAdsCountForBoot")
          showError()
        }
      }
    }
  }
}
