/*
 * Base job service that unpacks the LocationResult carried by each enqueued intent and passes it
 * to the subclass's onLocationResult; intents without a result are dropped.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.location.LocationResult

abstract class LocationTrackerUpdateIntentService : JobIntentService() {

    abstract fun onLocationResult(result: LocationResult)

    override fun onHandleWork(intent: Intent) {
        println("Location receive:")
        val result = LocationResult.extractResult(intent) ?: return
        onLocationResult(result)
    }
}
