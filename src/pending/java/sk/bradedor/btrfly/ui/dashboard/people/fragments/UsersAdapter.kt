/*
 * Paged RecyclerView adapter for StoryUserModel rows. It uses one view type, fixed at
 * construction, that picks between a plain layout and a named layout. Every bind passes the
 * current restriction's blur flag to the holder. New pages are diffed by id and then by equality.
 */
package sk.bradedor.btrfly.ui.dashboard.people.fragments

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.ui.dashboard.people.UserInteraction
import sk.bradedor.btrfly.ui.dashboard.people.UserViewHolder
import sk.bradedor.btrfly.ui.dashboard.people.UserWithNameViewHolder

/**
 * itemViewType defaults to TYPE_USER and applies to every row this adapter shows.
 */
open class UsersAdapter(
    private val interaction: UserInteraction,
    private val itemViewType: Int = TYPE_USER
) : PagedListAdapter<StoryUserModel, RecyclerView.ViewHolder>(POST_COMPARATOR) {
    /**
     * Starts from a default restriction until setRestriction supplies one.
     */
    private var userRestriction = UserRestriction()

    /**
     * The blur flag affects every row, so all rows are rebound rather than a single item.
     */
    fun setRestriction(userRestriction: UserRestriction) {
        this.userRestriction = userRestriction
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_USER, including TYPE_USER_WITH_NAME, gets the named layout.
        return if (viewType == TYPE_USER) {
            UserViewHolder(parent.inflate(R.layout.user_item))
        } else {
            UserWithNameViewHolder(parent.inflate(R.layout.item_user2))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A paged list can return null for a position not loaded yet; such a row is left unbound.
        val user = getItem(position) ?: return
        if (holder is UserViewHolder) {
            holder.bind(
                user,
                interaction,
                position,
                userRestriction.userStatus.isUserBlurred()
            )
        } else if (holder is UserWithNameViewHolder) {
            holder.bind(
                user,
                interaction,
                position,
                userRestriction.userStatus.isUserBlurred()
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The same type is returned for every position, so one adapter never mixes the two
        // layouts.
        return itemViewType
    }

    companion object {
        const val TYPE_USER_WITH_NAME = 0
        const val TYPE_USER = 1
        private val PAYLOAD_SCORE = Any()
        val POST_COMPARATOR: DiffUtil.ItemCallback<StoryUserModel> =
            object : DiffUtil.ItemCallback<StoryUserModel>() {
                override fun areItemsTheSame(
                    oldItem: StoryUserModel,
                    newItem: StoryUserModel
                ): Boolean {
                    // Matching ids count as the same user, so an updated entry is rebound in place
                    // instead of being removed and re-added.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: StoryUserModel,
                    newItem: StoryUserModel
                ): Boolean {
                    // Uses equals. When it returns false, the row is rebound with the new data.
                    return oldItem == newItem
                }
            }
    }
}
