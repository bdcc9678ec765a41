/*
 * Shows photos from a list of URLs as centre-cropped images and reports taps to the listener given
 * at construction. Assigning items passes the old and new lists to autoNotify from
 * AutoUpdatableAdapter. Each bind starts an asynchronous image load and replaces the row's click
 * listener with one tied to that row's index.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kotlin.properties.Delegates
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.photo_item_simple.view.*
import sk.bradedor.android.core.ui.widget.AutoUpdatableAdapter
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.R

class PhotoSimpleAdapter(
    val listener: PhotoSimpleListener
) : RecyclerView.Adapter<PhotoSimpleAdapter.PhotoViewHolder>(), AutoUpdatableAdapter {


    var items: List<String> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue)
    }

    inner class PhotoViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(url: String, position: Int) {
            val requestOptions = RequestOptions()
                .centerCrop()
            containerView.avatar_iv.loadImageAsync(url, requestOptions)

            containerView.setOnClickListener {
                // The reported index is one-based: a tap on the first photo, position 0, reports
                // 1. The position is fixed when bind runs, so a row reports the index it had at
                // its last bind.
                listener.onItemClick(position + 1)
            }
        }
    }

    interface PhotoSimpleListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoViewHolder(parent.inflate(R.layout.photo_item_simple))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

}
