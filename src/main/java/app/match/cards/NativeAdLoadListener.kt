/*
 * Logs a warning carrying the LoadAdError when a native ad fails to load. Other AdListener
 * callbacks keep their defaults.
 */
package app.match.cards

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import logging.Logger

class NativeAdLoadListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger.warning("Cannot load ad! %s", error)
    }
}
