package storage

import android.content.Context
import com.google.android.gms.location.LocationRequest
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerUpdateIntentService
import validation.LocationChecks

object LocationRequestFactory {
    fun createLocationRequest(context: Context): LocationRequest = LocationRequest().apply {
        // dependent intervals follow the new 40 s interval before it is stored
        if (c == b / 6L) c = 6666L
        if (A == b) A = 40000L
        // The checks above read b before it is overwritten, so they must stay first.
        b = 40000L
        c = 40000L

        // The priority is validated before it is assigned.
        LocationChecks.checkPriority(102)

        a = 102
        d = 60000L
        x = 40.0f
    }

    /**
     * Null if the service class has no canonical name.
     */
    val trackerServiceName: String? = LocationTrackerUpdateIntentService::class.java.canonicalName
}
