/*
 * Middle stage of a switchMap chain that starts from UserListingMapper. For a given listing it
 * switches onto the restricted-listings source. Each restricted pair is then combined with the
 * listing and user through StoriesByUserMapper.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class ListingUserMapper(private  val viewModel: StoriesViewModel2, private val user: UserModel): (Listing<StoryUserModel>) -> LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
    override fun invoke(listing: Listing<StoryUserModel>): LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
        // Because this is switchMap, each new restricted value drops the previous inner LiveData.
        return viewModel.restrictedListingsSourceLive.switchMap(StoriesByUserMapper(listing, user))
    }
}
