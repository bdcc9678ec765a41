package app.viewmodel

import android.app.Application
import app.infopopup.GetPopupsDetailUseCase
import app.infopopup.SetPopupDetailUseCase
import app.observers.BaseListingViewModel
import app.usecase.LikesCountUseCase
import app.util2.RefreshIntervals
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupType

/**
 * Listing view model holding the popup, likes-count and refresh settings used by the home screen.
 */
class HomeViewModel(application: Application) : BaseListingViewModel(application) {
  val adTracker = GetPopupsDetailUseCase()
  val feedbackSender = SetPopupDetailUseCase()
  val userStore = LikesCountUseCase()
  val infoPopupTypeSource = SingleLiveEvent<InfoPopupType>()
  /**
   * Exposes the same event object as infoPopupTypeSource, not a copy.
   */
  val infoPopupTypes = infoPopupTypeSource
  /**
   * Both refresh bounds may be null when no interval is set.
   */
  val minRefreshInterval: Long? = RefreshIntervals.minInterval
  val maxRefreshInterval: Long? = RefreshIntervals.maxInterval
  // 8 hours
  val cacheExpiryMillis: Long = 28800000L
}
