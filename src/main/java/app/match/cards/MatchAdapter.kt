/*
 * Shows a paged list that mixes user cards and native ad slots in a RecyclerView. getItemViewType
 * maps each item to 0 for user data or 1 for anything else, and onCreateViewHolder inflates the
 * binding for that number. onBindViewHolder then checks the holder's class to decide how to fill
 * it. User cards are filled directly from the StoryUserModel. Ad slots start a new AdLoader
 * request on every bind and hand the loaded ad to a NativeAdBinder, which puts it into the
 * holder's container.
 */
package app.match.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagedListAdapter
import app.util.AppUtils.Companion.startActivityWithExtras
import sk.bradedor.btrfly.ui.match.UserOrAdDiffCallback
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

import app.databinding.CardBinding
import app.databinding.ItemMatchAdBinding
import app.ui.handlers.UrlCacheKey
import app.ui.handlers.formatDistance

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.makeramen.roundedimageview.RoundedImageView

import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.simpleoffice.btrfly.app.R

class MatchAdapter : PagedListAdapter<DataOrAd<StoryUserModel>, RecyclerView.ViewHolder>(UserOrAdDiffCallback()) {

    /**
     * Only DataOrAd.Data gets type 0. Any other item gets 1, including the null that
     * PagedListAdapter returns for a position not yet loaded.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) !is DataOrAd.Data) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BaseViewHolder subclasses.
        val viewHolder = holder as BaseViewHolder

        if (viewHolder is UserViewHolder) {
            (getItem(position) as? DataOrAd.Data<StoryUserModel>)?.data?.let {
                viewHolder.name.text = it.nameWithAge

                // The distance is widened to Double before formatting, using the view's own
                // context.
                it.distance?.let { distance ->
                    viewHolder.distance.text =
                        viewHolder.context.formatDistance(distance.toDouble())
                }

                viewHolder.job.text = it.job
                // A null or empty avatar leaves Glide with a null model, so the placeholder logo
                // is shown. Only a non-empty URL is wrapped in UrlCacheKey.
                Glide.with(viewHolder.avatar)
                    .load(it.avatar.takeIf { it?.isNotEmpty() == true }?.let(::UrlCacheKey))
                    .placeholder(R.drawable.placeholder_logo)
                    .error(R.drawable.placeholder_logo)
                    .into(viewHolder.avatar)

                // The listener is set or cleared on every bind because holders are recycled. Only
                // a null avatar makes the card unclickable; an empty string still opens
                // UserDetailActivity.
                if (it.avatar != null) {
                    viewHolder.itemView.setOnClickListener { view -> startActivityWithExtras(view.context, UserDetailActivity::class.java, UserDetailActivity.ExtrasBuilder.buildExtras(it)) }
                } else {
                    viewHolder.itemView.setOnClickListener(null)
                }

                // onlineStatus is a nullable Boolean, so both null and false show the gray
                // indicator.
                if (it.onlineStatus == true)
                    viewHolder.onlineIndicator.setImageResource(R.drawable.online_indicator_green)
                else
                    viewHolder.onlineIndicator.setImageResource(R.drawable.custom_seekbar_thumb_gray)

                // The badge uses isVisible, so it collapses to GONE when hidden. A null isNew
                // counts as false.
                if (it.isNew == true) {
                    viewHolder.newBadge.isVisible = true
                    viewHolder.newBadge.text = viewHolder.context.getString(R.string.new_label)
                } else {
                    viewHolder.newBadge.isVisible = false
                }

                // isInvisible keeps the badge's space in the layout, unlike newBadge. A null isVip
                // hides it.
                viewHolder.vipBadge.isInvisible = it.isVip != true
            }
        } else if (viewHolder is AdViewHolder) {
            (getItem(position) as? DataOrAd.Ad<StoryUserModel>)?.let { bottomAd ->
                AdLoader.Builder(
                    viewHolder.itemView.context,
                    "ca-app-pub-0000000000000000/0000000000"
                ).run {
                    // run returns the builder that forNativeAd gives back, so the chain continues.
                    // The binder receives this item and holder, so the loaded ad lands in the slot
                    // that started the request.
                    this.forNativeAd(
                        NativeAdBinder(
                            bottomAd,
                            viewHolder.itemView,
                            this@MatchAdapter,
                            viewHolder
                        )
                    )
                }.withAdListener(NativeAdLoadListener())
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .build()
                    )
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * The numbers must match getItemViewType: 0 builds a user card and anything else builds an ad
     * slot.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            UserViewHolder(CardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            AdViewHolder(ItemMatchAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Both layouts' roots are FrameLayouts, which is what this base class requires.
     */
    abstract class BaseViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)

    class UserViewHolder
        (
        binding: CardBinding
    ) : BaseViewHolder(binding.root) {

        // The views are looked up once when the holder is created and reused on every bind. The
        // context is used for distance formatting and string lookup.
        val context: Context = binding.root.context
        val name: TextView = binding.itemName
        val distance: TextView = binding.itemDistance
        val avatar: RoundedImageView = binding.itemImage
        val onlineIndicator: ImageView = binding.itemOnline
        val vipBadge: ImageView = binding.userMatchVipBadge
        val newBadge: TextView = binding.textBadge
        val job: TextView = binding.itemJob
    }

    /**
     * The binding is kept public so NativeAdBinder can reach adLayout.
     */
    class AdViewHolder(val binding: ItemMatchAdBinding) : BaseViewHolder(binding.root)
}
