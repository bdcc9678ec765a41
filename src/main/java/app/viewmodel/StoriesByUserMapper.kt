/*
 * Innermost stage of the stories chain. It maps each paged list of the captured listing through
 * PagedStoriesMapper, together with the user and the current restricted pair. The output is the
 * triple of user, paged stories and restriction pair.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class StoriesByUserMapper(private val listing: Listing<StoryUserModel>, private val user: UserModel): (Pair<PagedList<StoryUserModel>, UserRestriction>) -> LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
    override fun invoke(userListing: Pair<PagedList<StoryUserModel>, UserRestriction>): LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {
        // map recomputes the triple on every new paged list, while the user and restricted pair
        // stay fixed for this mapper instance.
        return listing.pagedList.map(PagedStoriesMapper(user, userListing))
    }
}
