/*
 * Paged list adapter for liked users that binds each item through LikeViewHolder, passing the
 * current restriction's blur flag. The adapter stores the restriction and replaces it through
 * setRestriction, which rebinds every visible row. Item diffs use POST_COMPARATOR.
 */
package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class LikesAdapter(val interaction: UserDetailInteraction) :
    PagedListAdapter<StoryUserModel, LikeViewHolder>(POST_COMPARATOR) {

    private var userRestriction: UserRestriction = UserRestriction()

    fun setRestriction(userRestriction: UserRestriction) {
        this.userRestriction = userRestriction
        // A full refresh is needed because the blur flag affects every row, not a single item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
        // getItem returns null for placeholders that paging has not loaded yet, and those rows are
        // left unbound.
        getItem(position)?.let { holder.bind(it, userRestriction.userStatus.isUserBlurred(), interaction) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeViewHolder = LikeViewHolder.create(parent)

    companion object {
        private val PAYLOAD_SCORE = Any()

        val POST_COMPARATOR = object : DiffUtil.ItemCallback<StoryUserModel>() {

            // Identity is the name alone, so two users with the same name count as the same item.
            override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
                // Relies on StoryUserModel equality; the copy call in sameExceptScore shows it is
                // a data class, so all constructor properties are compared.
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {
                return if (sameExceptScore(oldItem, newItem)) {
                    PAYLOAD_SCORE
                } else {
                    null
                }
            }
        }

        // True when the two items differ at most in their name.
        private fun sameExceptScore(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem.copy(name = newItem.name) == newItem
        }
    }
}
