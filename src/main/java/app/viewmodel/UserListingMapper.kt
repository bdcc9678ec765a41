/*
 * Outer stage of the stories chain. For each user, it switches onto the listing source and passes
 * the listing and the user to ListingUserMapper. A new user drops the previous listing
 * subscription, so results always pair with the latest user.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class UserListingMapper(private val viewModel: StoriesViewModel2): (UserModel) -> LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
    override fun invoke(user: UserModel): LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
        return viewModel.listingSource.switchMap(ListingUserMapper(viewModel, user))
    }
}
