/*
 * Handles a failed ad load on the stories screen. If the host's activity is still alive, it logs
 * the error; when the ad counter matches the story counter, it also hides the ad progress bar and
 * resumes the story.
 */
package app.story

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import android.view.View
import android.widget.ProgressBar
import logging.AppLog
import sk.simpleoffice.btrfly.app.R

class AdLoadErrorListener(private val host: StoriesFragment) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val activity = host.activity
        if (activity != null && !activity.isDestroyed) {
            AppLog.info("Cannot load ad! $adError")
            //force resume story despite no ad
            if (host.currentCounterForAd == host.counter) {
                host.view?.findViewById<ProgressBar>(R.id.progressAd)?.visibility =
                    View.GONE
                host.resumeStory()
            }
        }
    }
}
