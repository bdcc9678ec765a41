/*
 * Shows a paged list of BusinessModel rows with name, address and distance, like count and a
 * circular avatar, and reports row taps to a BusinessListener. Pages arrive through submitList and
 * are diffed with POST_COMPARATOR; rows are made by BusinessViewHolder.create and filled in bind.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import android.widget.ImageView
import android.widget.TextView

import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.domain.models.BusinessModel

/**
 * The listener is handed to every bind call, so one listener serves all rows.
 */
class BusinessAdapter(
    val listener: BusinessListener
) : PagedListAdapter<BusinessModel, BusinessAdapter.BusinessViewHolder>(POST_COMPARATOR) {

    override fun onBindViewHolder(holder: BusinessViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is not bound
        // and keeps what it showed before.
        getItem(position)?.let { holder.bind(it, listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewHolder = BusinessViewHolder.create(parent)

    class BusinessViewHolder(
        val containerView: View
    ) : RecyclerView.ViewHolder(containerView) {

        fun bind(
            business: BusinessModel,
            listener: BusinessListener
        ) {

            containerView.findViewById<TextView>(R.id.name).text = business.name

            // Formats address_with_distance with the address name and the distance divided by 1000
            // as its two arguments.
            containerView.findViewById<TextView>(R.id.address).text = containerView.context.getString(
                R.string.address_with_distance,
                business.addressName,
                business.distance / 1000
            )

            containerView.findViewById<TextView>(R.id.count).text = business.likes.toString()

            containerView.findViewById<ImageView>(R.id.avatar).loadImageAsyncWithPlaceholder(business.titleImage, RequestOptions().circleCrop())

            // Setting the listener on each bind replaces the one from the previous item, so a
            // recycled row reports the business it now shows.
            containerView.setOnClickListener { listener.onBusinessClick(business) }
        }

        companion object {
            fun create(parent: ViewGroup): BusinessViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                // attachToRoot is false so the RecyclerView adds the row itself, while the parent
                // still supplies its layout params.
                val view = inflater.inflate(R.layout.item_business, parent, false)
                return BusinessViewHolder(view)
            }
        }
    }

    interface BusinessListener {
        fun onBusinessClick(business: BusinessModel)
    }

    companion object {

        private val PAYLOAD_SCORE = Any()
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<BusinessModel>() {
            override fun areContentsTheSame(
                oldItem: BusinessModel,
                newItem: BusinessModel
            ): Boolean = oldItem == newItem

            // Rows count as the same item when names match, so two businesses with equal names are
            // treated as one for moves and change animations.
            override fun areItemsTheSame(
                oldItem: BusinessModel,
                newItem: BusinessModel
            ): Boolean = oldItem.name == newItem.name

            override fun getChangePayload(
                oldItem: BusinessModel,
                newItem: BusinessModel
            ): Any? = when {
                sameExceptScore(oldItem, newItem) -> PAYLOAD_SCORE
                else -> null
            }
        }

        private fun sameExceptScore(
            oldItem: BusinessModel,
            newItem: BusinessModel
        ): Boolean {
            // True when the two models differ at most in name: old is given new's name and then
            // compared with new in full.
            return oldItem.copy(name = newItem.name) == newItem
        }
    }
}
