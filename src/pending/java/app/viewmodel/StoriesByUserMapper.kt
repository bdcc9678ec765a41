package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Maps each emitted paged list of the captured listing with the given user and the subscription
 * pair; a new pair yields a fresh mapped LiveData.
 */
class StoriesByUserMapper(private val listing: Listing<StoryUserModel>, private val user: UserModel): (Pair<UserModel, ActiveSubscriptionModel>) -> LiveData<PagedList<DataOrAd<StoryUserModel>>> {
    override fun invoke(userListing: Pair<UserModel, ActiveSubscriptionModel>): LiveData<PagedList<DataOrAd<StoryUserModel>>> {
        return listing.pagedList.map(PagedStoriesMapper(user, userListing))
    }
}
