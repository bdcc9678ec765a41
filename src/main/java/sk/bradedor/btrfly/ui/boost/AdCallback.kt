/*
 * Reacts to a rewarded ad's full-screen events for BoostActivity. When the ad shows, or fails to
 * show, it clears the view model's current ad and adLiveData, then loads a new rewarded ad that is
 * reported to the view model's adListener. A failure also shows a snackbar.
 */
package sk.bradedor.btrfly.ui.boost

import android.app.Application

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd

import timber.log.Timber

class AdCallback(private val activity: BoostActivity) : FullScreenContentCallback() {
  override fun onAdShowedFullScreenContent() {
    Timber.d("Ad showed fullscreen content.")
    activity.viewModel.run {
      // A rewarded ad can only be shown once, so the used one is dropped before the replacement
      // starts loading.
      rewardedAd = null
      adLiveData.value = null
      RewardedAd.load(
        getApplication<Application>(),
        "ca-app-pub-0000000000000000/0000000000",
        AdRequest.Builder().build(),
        adListener
      )
    }
  }

  override fun onAdDismissedFullScreenContent() {
    Timber.d("Ad was dismissed.")
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    Timber.d("Ad failed to show.")
    activity.showSnackbar("Ads cannot be played! Try later...")
    activity.viewModel.run {
      rewardedAd = null
      adLiveData.value = null
      RewardedAd.load(
        getApplication<Application>(),
        "ca-app-pub-0000000000000000/0000000000",
        AdRequest.Builder().build(),
        adListener
      )
    }
  }
}
