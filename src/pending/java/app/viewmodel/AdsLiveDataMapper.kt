/*
 * Switches to restrictedLoading and treats each of its values as the trial flag for
 * AdsCountLiveDataMapper. Visibility then follows the latest premium, trial and loading values.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

class AdsLiveDataMapper(private val viewModel: StoriesViewModel2) : Function1<Boolean, LiveData<Boolean>> {

  override fun invoke(isPremium: Boolean): LiveData<Boolean> {
    return with(viewModel) {
      restrictedLoading.switchMap(AdsCountLiveDataMapper(viewModel, isPremium))
    }
  }
}
