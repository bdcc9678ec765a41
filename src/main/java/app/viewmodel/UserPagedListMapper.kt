package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Rebuilds the paired paged list whenever story users change, for the given user.
 */
class UserPagedListMapper(val viewModel: BusinessViewModel) : Function1<UserModel, LiveData<Pair<UserModel, PagedList<StoryUserModel>>>> {
  override fun invoke(it: UserModel): LiveData<Pair<UserModel, PagedList<StoryUserModel>>> {
    // The built PagedListTransform is typed for UserModel listings, so the story listing's paged
    // list is paired with the user here.
    val user = it
    return viewModel.storyUsers.switchMap { listing -> listing.pagedList.map { Pair(user, it) } }
  }
}
