/*
 * Pushes a paged people list and its restriction into BaseUserListFragment's adapter, choosing the
 * action by the kind given at construction.
 */
package ui.people.base

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

/**
 * Shows the restricted people listing in the fragment's list. Like the project's other screen
 * observers it takes a kind; kind 0 sets the restriction (which hides or blurs the blocked rows)
 * before the paged list is submitted, so every bound row sees it.
 */
class BlockedStateObserver(
    private val fragment: BaseUserListFragment<*, *>,
    private val kind: Int
) : Observer<Pair<PagedList<StoryUserModel>, UserRestriction>> {

    /**
     * LiveData calls this on the main thread, so the adapter is updated directly.
     */
    override fun onChanged(value: Pair<PagedList<StoryUserModel>, UserRestriction>) {
        when (kind) {
            // Any kind other than 0 ignores the value.
            0 -> {
                val (people, restriction) = value
                fragment.adapter.userRestriction = restriction
                fragment.adapter.submitList(people)
            }
        }
    }
}
