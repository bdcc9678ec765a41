package app.story

import ads.AdLoadCallback
import ads.AdLoadError
import android.view.View
import android.widget.ProgressBar
import logging.Logger
import sk.simpleoffice.btrfly.app.R

/**
 * Reacts to a failed ad load by letting the story continue, but only when the host is still
 * showing the slot that requested the ad.
 */
class AdLoadErrorListener(private val host: BubbleShowCase2) : AdLoadCallback() {
    override fun onLoadFailed(adError: AdLoadError) {
        val activity = host.activity
        // A destroyed or detached activity means the host view is gone, so nothing is hidden or
        // rescheduled.
        if (activity != null && !activity.isDestroyed) {
            Logger.log("Cannot load ad! %s", adError)
            //force resume story despite no ad
            if (host.currentCounterForAd == host.counter) {
                host.view?.findViewById<ProgressBar>(R.id.progressAd)?.visibility =
                    View.GONE
                host.scheduleResumeStory()
            }
        }
    }
}
