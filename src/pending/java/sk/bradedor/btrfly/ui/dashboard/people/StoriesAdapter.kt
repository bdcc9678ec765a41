/*
 * Combines an optional single "me" row and a paged list of story users into one ConcatAdapter.
 * Both child adapters get interactionHolder, so reassigning or nulling interaction later reaches
 * rows already bound, and clicks do nothing while it is null. MeAdapter holds the current user;
 * story items are diffed by id.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class StoriesAdapter(
    var interaction: StoriesInteraction?,
    private val me: UserModel? = null,
    private var showMe: Boolean,
    private val showNewAdd: Boolean
) {

    // Forwards to the current interaction, which may be replaced or cleared later
    private val interactionHolder: StoriesInteraction = object : StoriesInteraction {
        override fun addStory() {
            interaction?.addStory()
        }

        override fun userClick(userUUID: String){
            interaction?.userClick(userUUID)
        }

        override fun userClick(userPosition: Int) {
            interaction?.userClick(userPosition)
        }
    }

    val meAdapter = MeAdapter(interactionHolder, me, showMe, showNewAdd)
    val storiesAdapter = StoriesInnerAdapter(interactionHolder)
    /**
     * Adapter order puts the me row, when shown, at position 0 ahead of every story.
     */
    val adapter = ConcatAdapter(meAdapter, storiesAdapter)

    class StoriesInnerAdapter(private val interaction: StoriesInteraction) :
        PagedListAdapter<StoryUserModel, StoryViewHolder>(POST_COMPARATOR) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
            return StoryViewHolder(parent.inflate(R.layout.storie_item, false))
        }

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            // getItem returns null for placeholders not loaded yet; such rows stay unbound.
            getItem(position)?.let {
                // position is local to this child adapter, so it does not count the me row.
                holder.bind(it, interaction, position)
            }
        }

        companion object {
            private val POST_COMPARATOR = object : DiffUtil.ItemCallback<StoryUserModel>() {
                override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean =
                    oldItem == newItem

                // Same id means the same entry; full equality then decides whether it is rebound.
                override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean =
                    oldItem.id == newItem.id

            }
        }
    }

    class MeAdapter(
        private val interaction: StoriesInteraction,
        private var me: UserModel?,
        private var showMe: Boolean,
        private val showNewAdd: Boolean
    ): RecyclerView.Adapter<AddStoryViewHolder>() {

        /**
         * Read only when the row binds; changing it does not refresh the row by itself.
         */
        var newStoryAdd = false

        override fun getItemCount(): Int {
            // Either 1 or 0: showMe true with me null still gives no row.
            return if (showMe && me != null) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddStoryViewHolder {
            return AddStoryViewHolder(parent.inflate(R.layout.add_storie_item, false))
        }

        override fun onBindViewHolder(holder: AddStoryViewHolder, position: Int) {
            me?.let {
                holder.bind(it, interaction, newStoryAdd, showNewAdd)
            }
        }

        fun updateMeHasStory() {
            // Changes the held model without notifying, so it shows on the next bind; does nothing
            // if me is null.
            me?.hasStory = true
        }

        fun setMe(meUpdated: UserModel) {
            me = meUpdated
            // The count can go from 0 to 1 once me is non-null.
            notifyDataSetChanged()
        }
    }
}
