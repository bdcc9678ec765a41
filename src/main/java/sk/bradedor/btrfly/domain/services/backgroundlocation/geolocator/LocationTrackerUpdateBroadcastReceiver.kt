/*
 * Receives location update broadcasts and forwards them to a job service. onReceive drops null
 * intents, other actions and intents with no extractable LocationResult. It then reads a service
 * class name from shared preferences and enqueues the unchanged intent for that class, so the
 * class must be a JobIntentService component of this app.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.JobIntentService
import com.google.android.gms.location.LocationResult
import config.PrefsKeys
import config.getSharedPrefs

class LocationTrackerUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

        println("onReceive $intent")
        if (intent == null) return
        if ("sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.action.PROCESS_UPDATES" != intent.action) return

        val result = try {
            LocationResult.extractResult(intent)
        } catch (ex: Exception) {
            println("${ex.message}")
            return
        } ?: return
        println("result = $result")

        val prefs: SharedPreferences = getSharedPrefs(context)

        val serviceClassName = prefs.getString(PrefsKeys.BACKGROUND_SERVICE, "")
        println("$serviceClassName")
        // A missing key yields the empty default, which Class.forName cannot load, so the stored
        // value must be a fully qualified class name.
        val serviceClass = Class.forName(serviceClassName!!)

        // The update is handed over to the service class stored in the preferences
        val component = ComponentName(context, serviceClass)
        // JobIntentService expects a given component to be enqueued with the same job id each
        // time, which the fixed 12445 provides.
        JobIntentService.enqueueWork(context, component, 12445, intent)
    }
}
