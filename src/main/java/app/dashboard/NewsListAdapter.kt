/*
 * Shows plain strings in a RecyclerView, one TextView row per string. Items are diffed by string
 * equality and get stable IDs from their hash codes, so both identity and content checks come down
 * to comparing the text.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextViewBinding
import sk.simpleoffice.btrfly.app.R

class NewsListAdapter :
    ListAdapter<String, NewsListAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    init {
        // Items are identified by the hash of their text.
        setHasStableIds(true)
    }

    /**
     * The ID comes from String.hashCode, so the same text keeps the same ID across list
     * submissions.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.rootView.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // The root of the item layout must be a TextView, or the cast fails; the binding then
        // wraps that view as the holder's root.
        return NewsViewHolder(
            TextViewBinding(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news, parent, false) as TextView
            )
        )
    }

    companion object {
        val DIFF_CALLBACK = NewsDiffCallback()
    }

    class NewsDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(item1: String, item2: String): Boolean =
            item1 == item2

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    class NewsViewHolder(
        val binding: TextViewBinding
    ) : RecyclerView.ViewHolder(binding.rootView)  /* the inflated TextView
                                                      is itself the root. */
}
