/*
 * Shows a paged list of EventModel rows with name, address and distance, a center-cropped image
 * and a day and month badge. Pages arrive through submitList and are diffed with POST_COMPARATOR;
 * rows are made by EventViewHolder.create and filled in bind, with no tap handling.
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
import sk.bradedor.btrfly.domain.models.EventModel

class EventAdapter : PagedListAdapter<EventModel, EventAdapter.EventViewHolder>(POST_COMPARATOR) {

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // A null from getItem is a placeholder not yet loaded and is skipped without binding.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder = EventViewHolder.create(parent)

    class EventViewHolder(
        val containerView: View
    ) : RecyclerView.ViewHolder(containerView) {

        fun bind(
            event: EventModel
        ) {

            containerView.findViewById<TextView>(R.id.name).text = event.name

            containerView.findViewById<TextView>(R.id.address).text = containerView.context.getString(
                R.string.address_with_distance,
                event.addressName,
                event.distance / 1000
            )

            containerView.findViewById<ImageView>(R.id.eventImage).loadImageAsyncWithPlaceholder(event.titleImage, RequestOptions().centerCrop())

            containerView.findViewById<TextView>(R.id.day).text = event.date.dayOfMonth.toString()
            // Takes the first three characters of the month's name, so MARCH shows as MAR.
            containerView.findViewById<TextView>(R.id.mouth).text = event.date.month.name.subSequence(0, 3)
        }

        companion object {
            fun create(parent: ViewGroup): EventViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                // Inflated without attaching; the RecyclerView adds the row itself.
                val view = inflater.inflate(R.layout.item_event, parent, false)
                return EventViewHolder(view)
            }
        }
    }

    companion object {

        private val PAYLOAD_SCORE = Any()
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<EventModel>() {
            override fun areContentsTheSame(
                oldItem: EventModel,
                newItem: EventModel
            ): Boolean = oldItem == newItem

            // Identity is the event name alone; two events sharing a name in one list are matched
            // as the same row.
            override fun areItemsTheSame(
                oldItem: EventModel,
                newItem: EventModel
            ): Boolean = oldItem.name == newItem.name

            override fun getChangePayload(
                oldItem: EventModel,
                newItem: EventModel
            ): Any? = when {
                // Returns the shared PAYLOAD_SCORE marker when sameExceptScore holds, otherwise
                // null, which asks DiffUtil for a full rebind of the changed row.
                sameExceptScore(oldItem, newItem) -> PAYLOAD_SCORE
                else -> null
            }
        }

        private fun sameExceptScore(
            oldItem: EventModel,
            newItem: EventModel
        ): Boolean {
            // Gives old the new name and compares the whole model, so it is true only when nothing
            // but the name differs.
            return oldItem.copy(name = newItem.name) == newItem
        }
    }
}
