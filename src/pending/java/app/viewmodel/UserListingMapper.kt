package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Top of the chain: a new user or listing source rebuilds the paged list through
 * ListingUserMapper.
 */
class UserListingMapper(private val viewModel: StoriesViewModel2): (UserModel) -> LiveData<PagedList<DataOrAd<StoryUserModel>>> {
    override fun invoke(user: UserModel): LiveData<PagedList<DataOrAd<StoryUserModel>>> {
        return viewModel.listingSource.switchMap(ListingUserMapper(viewModel, user))
    }
}
