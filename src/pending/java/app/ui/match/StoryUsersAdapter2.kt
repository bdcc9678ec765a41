/*
 * A paged RecyclerView adapter for story users. Rows come from the paged list and holders from
 * ViewHolderFactory. Changes are found by a diff callback that treats two items with the same name
 * as the same row and compares their contents with equals.
 */
package app.ui.match

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoryUsersAdapter2(private val interaction: StoryUserInteraction) :
    PagedListAdapter<StoryUserModel, StoryUserViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: StoryUserViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholder positions, and those holders are left unbound.
        item?.let { holder.bind(it, false, interaction) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryUserViewHolder {
        return ViewHolderFactory.create(parent)
    }

    class StoryUserDiffCallback: DiffUtil.ItemCallback<StoryUserModel>() {

        override fun areItemsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: StoryUserModel, newItem: StoryUserModel): Boolean {
            return oldItem == newItem
        }

        /**
         * Returns changeMarker only when the two models are equal apart from name; otherwise it
         * returns null, and the row is rebound without a payload.
         */
        override fun getChangePayload(oldItem: StoryUserModel, newItem: StoryUserModel): Any? {
            return when (oldItem.copy(name = newItem.name) == newItem) {
                true -> changeMarker
                false -> null
            }
        }
    }

    companion object {
        /**
         * A plain object compared by identity, so a receiver can recognise this payload only by
         * reference.
         */
        val changeMarker = Any()
        /**
         * One callback instance, with no state, is shared by every adapter.
         */
        val DIFF_CALLBACK = StoryUserDiffCallback()
    }
}
