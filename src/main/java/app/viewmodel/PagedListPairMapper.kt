/*
 * Pairs a fixed user with each paged list it receives, for use as a LiveData map function.
 */
package app.viewmodel

import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.UserModel

class PagedListPairMapper(val user: UserModel) : Function1<PagedList<UserModel>, Pair<UserModel, PagedList<UserModel>>> {
  override fun invoke(it: PagedList<UserModel>): Pair<UserModel, PagedList<UserModel>> {
    return Pair(user, it)
  }
}
