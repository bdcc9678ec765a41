/*
 * Pages StoryUserModel rows into LikeViewHolder items, binding each with the current restriction's
 * blur flag and the shared interaction. setRestriction swaps the restriction and rebinds every
 * row. The comparator matches rows by name, uses full equality for their contents, and returns a
 * payload marker in one case.
 */
package sk.bradedor.btrfly.ui.stories

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.ui.dashboard.messages.fragments.LikeViewHolder
import sk.bradedor.btrfly.ui.dashboard.messages.fragments.UserDetailInteraction

class StorySeenUserAdapter(val interaction: UserDetailInteraction) : PagedListAdapter<StoryUserModel, LikeViewHolder>(POST_COMPARATOR) {
    private var userRestriction = UserRestriction()

    fun setRestriction(userRestriction: UserRestriction) {
        this.userRestriction = userRestriction
        // Blurring depends on the restriction rather than on any item, so no item diff would
        // refresh it and every row has to be rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
        // A paged list can return null for a placeholder that has not loaded yet, and such a row
        // is left unbound.
        getItem(position)?.let { holder.bind(it, userRestriction.userStatus.isUserBlurred, interaction) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeViewHolder {
        return LikeViewHolder.create(parent)
    }

    companion object {
        private val PAYLOAD_SCORE = Any()
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<StoryUserModel>() {
            override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean = oldItem == newItem

            // Rows are identified only by name, so two users with the same name count as the same
            // row.
            override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean =
                    oldItem.name == newItem.name

            override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {
                return if (sameExceptScore(oldItem, newItem)) {
                    PAYLOAD_SCORE
                } else {
                    null
                }
            }

        }

        /**
         * True when the old item, with its name replaced by the new item's name, equals the new
         * item.
         */
        private fun sameExceptScore(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem.copy(name = newItem.name) == newItem
        }
    }
}
