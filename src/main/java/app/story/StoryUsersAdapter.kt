/*
 * Shows paged story users in a RecyclerView. Each loaded StoryUserModel is bound to a
 * StoryUserViewHolder together with a blur flag and the click interaction. The shared
 * DIFF_CALLBACK lets the paged list compare old and new pages: items match by name, contents by
 * full equality, and a marker payload is returned when only the name differs.
 */
package app.story

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.match.StoryUserInteraction
import app.ui.match.StoryUserViewHolder
import androidx.paging.PagedListAdapter
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

class StoryUsersAdapter(private val interaction: StoryUserInteraction) :
    PagedListAdapter<StoryUserModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read on each bind, so replacing it affects only rows bound after the change unless the
     * adapter is notified.
     */
    var userRestriction: UserRestriction = UserRestriction()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryUserViewHolder.ViewHolderFactory.create(
            parent,
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // getItem returns null for a placeholder that has not loaded yet, and such rows are left
        // unbound. The cast assumes every holder came from onCreateViewHolder.
        val user = getItem(position)
        user?.let { (holder as StoryUserViewHolder).bind(it, userRestriction.userStatus.isUserBlurred, interaction) }
    }

    companion object {
        /**
         * A single shared instance, so a receiver can recognise the payload by identity.
         */
        val PAYLOAD_MARKER = Any()

        val DIFF_CALLBACK: DiffUtil.ItemCallback<StoryUserModel> =
            object : DiffUtil.ItemCallback<StoryUserModel>() {
                override fun areItemsTheSame(
                    oldItem: StoryUserModel,
                    newItem: StoryUserModel,
                ): Boolean {
                    // Users are identified by their name
                    return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(
                    oldItem: StoryUserModel,
                    newItem: StoryUserModel,
                ): Boolean {
                    // Relies on StoryUserModel's equals, so every compared field must be equal for
                    // the row to count as unchanged.
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: StoryUserModel,
                    newItem: StoryUserModel,
                ): Any? {
                    // If only the name differs, return a payload so that onBindViewHolder
                    // is called with a non-null payload
                    return if (oldItem.copy(name = newItem.name) == newItem) {
                        // Returned only when oldItem, given newItem's name, equals newItem. A
                        // difference in any other field gives null.
                        PAYLOAD_MARKER
                    } else {
                        null
                    }
                }
            }
    }
}
