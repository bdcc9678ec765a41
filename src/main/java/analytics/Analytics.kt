/*
 * Turns the parameter map into a Bundle pair by pair; a null map sends the event with no bundle.
 */
package analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs an app event to Firebase Analytics; the parameters, if any, go along as the event's bundle.
 */
object Analytics {

    /**
     * JvmStatic lets Java call Analytics.logEvent directly, without INSTANCE.
     */
    @JvmStatic
    fun logEvent(context: Context, eventName: String, params: Map<String, Any?>?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params?.let { bundleOf(*it.toList().toTypedArray()) })
    }
}
