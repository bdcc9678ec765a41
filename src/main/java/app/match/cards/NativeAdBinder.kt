/*
 * Receives a loaded native ad and builds the view that displays it. onNativeAdLoaded destroys any
 * ad already stored on the item, stores the new one and inflates ad_layout. It then registers each
 * asset view with the NativeAdView and fills it from the ad, hiding assets the ad does not
 * provide. Finally it attaches the ad and replaces the holder container's contents with the new
 * view. Each MatchAdapter bind creates a fresh binder for its item and holder.
 */
package app.match.cards

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.simpleoffice.btrfly.app.R
import app.match.cards.MatchAdapter.AdViewHolder

class NativeAdBinder internal constructor(
    private val ad: DataOrAd.Ad<StoryUserModel>?,
    private val itemView: View,
    private val adapter: MatchAdapter,
    private val holder: AdViewHolder
) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // The old ad is destroyed before the reference is replaced, so repeated binds of one slot
        // do not keep every loaded ad. If ad is null, nothing is destroyed and the new ad is not
        // stored.
        ad?.ad?.nativeAd?.destroy()
        ad?.ad?.nativeAd = unifiedNativeAd

        // The layout is inflated without a parent and then added to adLayout further down.
        val adView = LayoutInflater.from(itemView.context).inflate(R.layout.ad_layout, null) as NativeAdView

        // The media view is registered here so setMediaContent below has a target.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Register the view used for each individual asset.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as? TextView)?.text = unifiedNativeAd.headline

        val mediaContent = unifiedNativeAd.mediaContent
        if (mediaContent != null) {
            // Media content is set only when the ad carries some.
            adView.mediaView?.setMediaContent(mediaContent)
        }

        // Hide the views of assets the ad does not provide.
        if (unifiedNativeAd.body == null) {
            // INVISIBLE keeps the asset's space, so the layout does not shift. The icon alone uses
            // GONE.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = unifiedNativeAd.body
        }

        if (unifiedNativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? Button)?.setText(unifiedNativeAd.callToAction)
        }

        val icon = unifiedNativeAd.icon
        if (icon == null) {
            adView.iconView?.visibility = View.GONE
        } else{
            (adView.iconView as? ImageView)?.setImageDrawable(icon.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        if (unifiedNativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as? TextView)?.text =
                unifiedNativeAd.price
        }

        if (unifiedNativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as? TextView)?.text = unifiedNativeAd.store
        }

        if (unifiedNativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as? RatingBar)?.rating =
                unifiedNativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (unifiedNativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as? TextView)?.text =
                unifiedNativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(unifiedNativeAd)

        holder.binding.adLayout.run {
            // Clearing first means a recycled holder shows only the newest ad view.
            removeAllViews()
            addView(adView)
        }
    }
}
