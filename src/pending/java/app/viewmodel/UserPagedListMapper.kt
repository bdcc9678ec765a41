package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Rebuilds the paired paged list whenever story users change, for the given user.
 */
class UserPagedListMapper(val viewModel: BusinessViewModel) : Function1<UserModel, LiveData<Pair<UserModel, PagedList<UserModel>>>> {
  override fun invoke(it: UserModel): LiveData<Pair<UserModel, PagedList<UserModel>>> {
    return viewModel.storyUsers.switchMap(PagedListTransform(it))
  }
}
