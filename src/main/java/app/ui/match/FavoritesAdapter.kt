/*
 * Shows a paged list of story users by binding each loaded item through StoryUserViewHolder,
 * passing the current blur flag and the click handler given to the constructor. A shared DiffUtil
 * callback treats items with the same name as the same row.
 */
package app.ui.match

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class FavoritesAdapter(
        private val interaction: StoryUserInteraction
) : PagedListAdapter<StoryUserModel, StoryUserViewHolder>(DIFF_CALLBACK) {

    /**
     * Read at bind time. Setting it does not rebind rows already on screen, so a new value shows
     * only as rows are bound again.
     */
    var userRestriction = UserRestriction()

    override fun onBindViewHolder(holder: StoryUserViewHolder, position: Int) {
        val item = getItem(position)
        // Paged lists can hold null placeholders for items not loaded yet, and those rows are left
        // unbound.
        if (item != null)
            holder.bind(item, userRestriction.userStatus.isUserBlurred, interaction)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryUserViewHolder {
        return StoryUserViewHolder.ViewHolderFactory.create(parent)
    }

    class UserDiffCallback : DiffUtil.ItemCallback<StoryUserModel>() {

        override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {

            val sameExceptName = oldItem.copy(
                    name = newItem.name
            ) == newItem


            return if (sameExceptName)
                PAYLOAD_CHANGED
            else null
        }
    }

    companion object {
        private val PAYLOAD_CHANGED = Any()
        val DIFF_CALLBACK = UserDiffCallback()
    }
}
