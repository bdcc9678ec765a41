/*
 * Observes a combined value of the current user and two listings; only the third element, the
 * restricted listing with its restriction, reaches the adapter.
 */
package ui.people.base

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

/**
 * Shows the people listing of the current-user triple in the fragment's list: the restriction is
 * set before the paged list is submitted, so every bound row sees it.
 */
class UserListObserver(
    private val fragment: BaseUserListFragment<*, *>
) : Observer<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> {

    override fun onChanged(value: Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>) {
        // The user and the first paged list are ignored, so a change in either one alone resubmits
        // the same third list.
        val (people, restriction) = value.third
        fragment.adapter.userRestriction = restriction
        fragment.adapter.submitList(people)
    }
}
