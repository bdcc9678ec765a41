/*
 * Adapter for a paged list of story users that binds each row through StoryUserViewHolder and
 * passes taps to the given StoryUserInteraction. The current blur setting is read from
 * userRestriction at every bind. DIFF_CALLBACK tells the paging diff which entries are the same
 * item, whether their contents changed, and whether the change can be sent as the shared
 * CHANGE_PAYLOAD.
 */
package app.ui.match

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class StoryUsersAdapter(
    private val interaction: StoryUserInteraction
) : PagedListAdapter<StoryUserModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read on each bind only, so assigning a new value does not refresh rows already on screen
     * until they are rebound.
     */
    var userRestriction: UserRestriction = UserRestriction()

    companion object {
        // A single marker object, so the payload can be recognised by identity.
        val CHANGE_PAYLOAD = Any()
        val DIFF_CALLBACK = StoryUserDiffCallback()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return StoryUserViewHolder.ViewHolderFactory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if any holder other than a StoryUserViewHolder reaches this
        // adapter.
        val holder = holder as StoryUserViewHolder
        // getItem returns null for a placeholder row, and such a row is left unbound.
        getItem(position)?.let { item ->
           holder.bind(
                storyUser = item,
                isUserBlurred = userRestriction.userStatus.isUserBlurred,
                interaction = interaction
            )
        }
    }

    class StoryUserDiffCallback : DiffUtil.ItemCallback<StoryUserModel>() {
        // Items that differ only in their name get a partial-update payload
        override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {
            val payload = CHANGE_PAYLOAD
            val copy = oldItem.copy(name = newItem.name)
            return if (copy == newItem) payload else null
        }

        override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            // Identity is the name alone, so two users with the same name count as one item.
            return oldItem.name == newItem.name
        }
    }
}
