/*
 * Maps each listingLoadingTrigger value through AdsVisibilityHandler, using the given trial flag
 * and the premium flag captured earlier, to give the ads visibility LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

class AdsCountLiveDataMapper(private val viewModel: StoriesViewModel2, private val isPremium: Boolean) : Function1<Boolean, LiveData<Boolean>> {

  override fun invoke(isTrial: Boolean): LiveData<Boolean> {
    return with(viewModel) {
      listingLoadingTrigger.map(AdsVisibilityHandler(isPremium, isTrial, viewModel))
    }
  }
}
