/*
 * Turns a user listing into LiveData that pairs the given user with the listing's paged list,
 * through PagedListPairMapper. It emits again each time the paged list changes.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.UserModel

class PagedListTransform(val user: UserModel) : Function1<Listing<UserModel>, LiveData<Pair<UserModel, PagedList<UserModel>>>> {
  override fun invoke(it: Listing<UserModel>): LiveData<Pair<UserModel, PagedList<UserModel>>> {
    val source = it.pagedList
    val mapFunction = PagedListPairMapper(user)
    return source.map(mapFunction)
  }
}
