/*
 * A paged RecyclerView adapter shows user avatars: position 0 inflates an empty item layout and
 * every other position a regular one. Each bind hands the user's avatar URL to the holder, which
 * loads it circle-cropped into the avatar view and keeps the URL. A tap on the hexagon image then
 * reports the view, the holder's position and that URL to the ViewHolderClicks listener.
 */
package sk.bradedor.btrfly.ui.hexa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions

import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.dashboard.people.fragments.UsersAdapter
import sk.bradedor.btrfly.ui.hexa.view.HexagonImageView2

class ImagesAdapter2(private val clicksListener: ViewHolderClicks) :
    PagedListAdapter<StoryUserModel, RecyclerView.ViewHolder>(UsersAdapter.POST_COMPARATOR) {
    class CustomViewHolder(view: View, clicksListener: ViewHolderClicks?) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        var clicksListener: ViewHolderClicks?
        var image_url: String? = null

        /**
         * Both layouts must contain img_view and avatar, because every holder looks up both views
         * here.
         */
        init {
            this.clicksListener = clicksListener
            imageView2 = view.findViewById(R.id.img_view)
            avatat=view.findViewById(sk.simpleoffice.btrfly.app.R.id.avatar)
            // Only the hexagon image gets the click listener, so taps elsewhere in the item report
            // nothing.
            imageView2.setOnClickListener(this)
        }

        fun setImageUrl(image_url: String?) {
            // The URL is stored before loading so that a later click reports the URL of the item
            // currently bound.
            this.image_url = image_url

            val avatat=this.avatat
            val options: BaseRequestOptions<RequestOptions> = RequestOptions().circleCrop()
            loadImageAsync(avatat, image_url, options as RequestOptions)
        }

        lateinit var imageView2: HexagonImageView2
        lateinit  var avatat : ImageView
        override fun onClick(v: View) {
            if (clicksListener != null) {
                // layoutPosition is the position in the last layout pass, which can differ from
                // the adapter position while updates are pending.
                clicksListener!!.onStorySelected(v, layoutPosition, image_url)
            }
        }
    }

    interface ViewHolderClicks {
        fun onStorySelected(view: View?, position: Int, image_url: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // create a new view
        val v: View
        // A viewType of 0 comes only from position 0.
        v = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_user2, parent, false)
        }
        return CustomViewHolder(v, clicksListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CustomViewHolder
        // With placeholders enabled, getItem returns null for items not loaded yet, so a null URL
        // is passed on.
        val user = getItem(position)
        holder.setImageUrl(user?.avatar)
    }

    override fun getItemViewType(position: Int): Int {
        // the first item uses the empty layout, all others the regular one
        return if (position == 0) {
            0
        } else
            1
    }
}
