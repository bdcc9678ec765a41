package app.viewmodel

import android.app.Application
import app.base.LiveDataUtils
import app.infopopup.GetPopupsDetailUseCase
import app.infopopup.SetPopupDetailUseCase
import app.livedata.SingleLiveEvent
import app.observers.BaseListingViewModel
import app.usecase.LikesCountUseCase
import app.usecase.NullableSubscriptionMapper
import app.usecase.SubscriptionsRepositoryHolder
import app.util2.RefreshIntervals
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import result.Result
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.getUserRestriction
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupType

/**
 * Listing view model holding the popup, likes-count and refresh settings used by the home screen.
 */
class HomeViewModel(application: Application) : BaseListingViewModel(application) {
  val adTracker = GetPopupsDetailUseCase()
  val feedbackSender = SetPopupDetailUseCase()
  val likesCountUseCase = LikesCountUseCase()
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

  /**
   * Posts at most one due popup type for [user] on infoPopupTypes and stores when it was shown.
   * Accounts created today or younger than cacheExpiryMillis get none; a popup shown within
   * maxRefreshInterval blocks all, and one shown within minRefreshInterval is skipped. Types are
   * tried in declaration order.
   */
  fun checkPopups(user: UserModel) {
    val now = LocalDateTime.now(ZoneOffset.UTC).toInstant(ZoneOffset.UTC).toEpochMilli()
    val createdAt = user.createdAt
    if (createdAt?.toLocalDate() == LocalDate.now()) return
    // A missing createdAt counts as epoch 0, so it passes the age check.
    val createdMillis = createdAt?.toInstant()?.toEpochMilli() ?: 0L
    if (createdMillis > now - cacheExpiryMillis) return
    adTracker.execute(LiveDataUtils.GetUserRequest()) { detailsResult ->
      @Suppress("UNCHECKED_CAST")
      val details = ((detailsResult as? Result.Success<*>)?.value as? List<InfoPopupDetail>) ?: emptyList()
      val millisOf = { detail: InfoPopupDetail -> detail.dateOfLastAppearance.toInstant(ZoneOffset.UTC).toEpochMilli() }
      // any popup shown within the global timeout blocks all others
      if (details.any { millisOf(it) > now - (maxRefreshInterval ?: 0L) }) return@execute
      val due = InfoPopupType.values().filter { type ->
        // a popup shown within its own timeout is skipped
        details.firstOrNull { it.popupType == type.id }?.let { millisOf(it) > now - (minRefreshInterval ?: 0L) } != true
      }
      showFirstDue(user, due)
    }
  }

  private fun showFirstDue(user: UserModel, types: List<InfoPopupType>) {
    val type = types.firstOrNull() ?: return
    val rest = types.drop(1)
    when (type) {
      // Fewer than two photos, a null list counting as none.
      InfoPopupType.ADD_PHOTO_POPUP -> if ((user.profilePhotos?.size ?: 0) < 2) post(type) else showFirstDue(user, rest)
      InfoPopupType.BIO_POPUP -> if (user.bio.isNullOrBlank()) post(type) else showFirstDue(user, rest)
      // Needs at least one like and the active subscription's showPopUps flag.
      InfoPopupType.PREMIUM_POPUP -> likesCountUseCase.execute(LikesCountUseCase.LikesCountParams(false)) { likesResult ->
        val likesCount = (likesResult as? Result.Success)?.value ?: 0
        val subscription = NullableSubscriptionMapper(
          SubscriptionsRepositoryHolder().subscriptionsRepository.getActiveSubscriptionsLiveData().value
        )
        if (likesCount > 0 && subscription.getUserRestriction().userStatus.showPopUps) post(type) else showFirstDue(user, rest)
      }
    }
  }

  /** The type is posted before its appearance is stored, so a failed save does not hold it back. */
  private fun post(type: InfoPopupType) {
    infoPopupTypeSource.value = type
    feedbackSender.execute(SetPopupDetailUseCase.Params(type.id, LocalDateTime.now(ZoneOffset.UTC))) {}
  }

  override fun onCleared() {
    adTracker.dispose()
    feedbackSender.dispose()
    likesCountUseCase.dispose()
    super.onCleared()
  }
}
