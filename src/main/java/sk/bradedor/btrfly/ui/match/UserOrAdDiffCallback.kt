/*
 * Compares list entries that may each be either a user or an ad. Each like-for-like pair is handed
 * to the matching callback, so updates can be computed on mixed lists.
 */
package sk.bradedor.btrfly.ui.match

import androidx.recyclerview.widget.DiffUtil
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import app.match.cards.NativeAdDiffCallback as AdDiffCallback
import app.ui.match.FavoritesAdapter.UserDiffCallback

internal class UserOrAdDiffCallback : DiffUtil.ItemCallback<DataOrAd<StoryUserModel>>() {
  val user = UserDiffCallback()
  val ad = AdDiffCallback()

  override fun areItemsTheSame(
    oldItem: DataOrAd<StoryUserModel>,
    newItem: DataOrAd<StoryUserModel>
  ): Boolean {
    // A mixed pair, such as a user against an ad, falls through to false, so the two are treated
    // as different items.
    return if (oldItem is DataOrAd.Data && newItem is DataOrAd.Data) {
      user.areItemsTheSame(oldItem.data, newItem.data)
    } else if (oldItem is DataOrAd.Ad && newItem is DataOrAd.Ad) {
      ad.areItemsTheSame(oldItem.ad, newItem.ad)
    } else {
      false
    }
  }

  override fun areContentsTheSame(
    oldItem: DataOrAd<StoryUserModel>,
    newItem: DataOrAd<StoryUserModel>
  ): Boolean {
    // Contents follow the same type split as identity.
    return if (oldItem is DataOrAd.Data && newItem is DataOrAd.Data) {
      user.areContentsTheSame(oldItem.data, newItem.data)
    } else if (oldItem is DataOrAd.Ad && newItem is DataOrAd.Ad) {
      ad.areContentsTheSame(oldItem.ad, newItem.ad)
    } else {
      false
    }
  }
}
