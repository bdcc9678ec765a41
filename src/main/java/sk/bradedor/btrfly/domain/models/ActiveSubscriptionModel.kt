/*
 * Holds the strongest active subscription and the first pending one from a subscription response,
 * and passes them between Android components as a Parcelable. fromDto picks both from the same DTO
 * list, so an entry flagged both active and pending can fill both fields.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

/**
 * Active and pending subscription(s).
 *
 * - **Active** - the _currently_ active subscription
 * - **Pending** - the subscription flagged as pending
 */
data class ActiveSubscriptionModel(val active: SubscriptionModel?,
                                   val pending: SubscriptionModel?) : Parcelable {
  companion object {
    fun fromDto(dto: ActiveSubscriptionResponseDto): ActiveSubscriptionModel {
      // 1) Pick the best active subscription (BASIC → VIP)
      val active = dto.subscription.filterBest()
      val activeModel = SubscriptionModel.fromDto(active)
      
      // 2) The first entry flagged as pending becomes pending
      val pendingDto = dto.subscription.firstOrNull { it.pending }
      val pendingModel = SubscriptionModel.fromDto(pendingDto)
      
      return ActiveSubscriptionModel(activeModel, pendingModel)
    }
    
    @JvmField
    val CREATOR = object : Parcelable.Creator<ActiveSubscriptionModel> {
      // Reads the fields in the order writeToParcel wrote them: a flag for active, then its data
      // if the flag is non-zero, then the same for pending.
      override fun createFromParcel(parcel: Parcel) = ActiveSubscriptionModel(
          active = if (parcel.readInt() == 0) null else SubscriptionModel.CREATOR.createFromParcel(
              parcel),
          pending = if (parcel.readInt() == 0) null else SubscriptionModel.CREATOR.createFromParcel(
              parcel),
      )
      
      override fun newArray(size: Int) = arrayOfNulls<ActiveSubscriptionModel?>(size)
    }
  }
  
  override fun describeContents() = 0
  
  /**
   * Each field is written as 0 for null, or as 1 followed by the SubscriptionModel's own parcel
   * data.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (active == null)
      parcel.writeInt(0)
    else {
      parcel.writeInt(1)
      active.writeToParcel(parcel, flags)
    }
    
    if (pending == null)
      parcel.writeInt(0)
    else {
      parcel.writeInt(1)
      pending.writeToParcel(parcel, flags)
    }
  }
}
