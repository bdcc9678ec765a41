/*
 * Handles a native ad delivered for one story slot, the NativeAdModel it was created with. The ad
 * is stored on that model whatever happens next. It is drawn only if the fragment's counter still
 * equals currentCounterForAd and the user is not previewing. Drawing binds the ad's assets to the
 * child views of the NativeAdView, hides the loading spinner and calls resumeStory.
 */
package ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.story.StoriesFragment
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.simpleoffice.btrfly.app.R

/**
 * Keeps the loaded ad on its story slot and, when the viewer still stands on that slot, shows it
 * and lets the story progress go on.
 */
class NativeAdLoadedListener(
    private val fragment: StoriesFragment,
    private val adModel: NativeAdModel,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = fragment.activity
        // With the activity gone or destroyed the ad is destroyed at once instead of being kept,
        // since no screen can show it.
        if (activity == null || activity.isDestroyed) {
            nativeAd.destroy()
            return
        }
        // Only one ad is kept per slot.
        adModel.nativeAd?.destroy()
        adModel.nativeAd = nativeAd
        // Without a view the ad stays on the model but nothing is drawn now.
        val root = fragment.view ?: return
        // When the two counters differ, the ad is kept on the model but nothing is drawn and the
        // story is not resumed here.
        if (fragment.currentCounterForAd == fragment.counter && !fragment.userViewModel.isPreview) {
            val adView = root.findViewById<NativeAdView>(R.id.ad_native_view)
            populate(nativeAd, adView)
            adView.visibility = View.VISIBLE
            root.findViewById<View>(R.id.progressAd).visibility = View.GONE
            fragment.resumeStory()
        }
    }

    private fun populate(nativeAd: NativeAd, adView: NativeAdView) {
        // The asset views are registered on the NativeAdView before they are filled, so the SDK
        // knows which view shows which asset.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView?.setMediaContent(nativeAd.mediaContent)
        showText(adView.bodyView as TextView, nativeAd.body)
        val callToAction = adView.callToActionView as Button
        // A missing call to action, body or advertiser is made INVISIBLE and keeps its space,
        // while a missing icon is GONE and frees its space.
        if (nativeAd.callToAction == null) {
            callToAction.visibility = View.INVISIBLE
        } else {
            callToAction.visibility = View.VISIBLE
            callToAction.text = nativeAd.callToAction
        }
        val icon = adView.iconView as ImageView
        if (nativeAd.icon == null) {
            icon.visibility = View.GONE
        } else {
            icon.setImageDrawable(nativeAd.icon?.drawable)
            icon.visibility = View.VISIBLE
        }
        showText(adView.advertiserView as TextView, nativeAd.advertiser)
        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd)
    }

    private fun showText(view: TextView, text: String?) {
        if (text == null) {
            view.visibility = View.INVISIBLE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
