/*
 * Paged RecyclerView adapter that shows story users in LikeViewHolder rows. Each row is bound with
 * a blur flag read from the current restriction and with the shared interaction callback. DiffUtil
 * matches items by name and compares their contents by full equality.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class SeenAdapter(val interaction: UserDetailInteraction)
    : PagedListAdapter<StoryUserModel, LikeViewHolder>
    (POST_COMPARATOR) {

    private var userRestriction = UserRestriction()
    /**
     * Rebinds every row, because the blur flag is shared by all items rather than stored per item.
     */
    fun setRestriction(userRestriction: UserRestriction) {
        this.userRestriction = userRestriction
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
        // Placeholder positions of a paged list return null and are left unbound.
        getItem(position)?.let { holder.bind(it, userRestriction.userStatus.isUserBlurred(), interaction) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = LikeViewHolder.create(parent)

    companion object {
        private val PAYLOAD_SCORE = Object()

        val POST_COMPARATOR = object : DiffUtil.ItemCallback<StoryUserModel>() {
            override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean =
                    oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean =
                    oldItem == newItem

            override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {
                return if (sameExceptScore(oldItem, newItem)) PAYLOAD_SCORE else null
            }
        }

        private fun sameExceptScore(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            // The copy takes the new item's name, so name is the only field ignored: the result is
            // true when the two items differ in name alone.
            return oldItem.copy(name = newItem.name) == newItem
        }
    }

}
