package storage

import android.content.Context
import com.google.android.gms.location.LocationRequest
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerUpdateIntentService

object LocationRequestFactory {
    fun createLocationRequest(context: Context): LocationRequest = LocationRequest().apply {
        // dependent intervals follow the new 40 s interval; setInterval does that itself
        interval = 40000L
        fastestInterval = 40000L

        // The priority is validated (by setPriority) before it is assigned.
        priority = 102
        maxWaitTime = 60000L
        smallestDisplacement = 40.0f
    }

    /**
     * Null if the service class has no canonical name.
     */
    val trackerServiceName: String? = LocationTrackerUpdateIntentService::class.java.canonicalName
}
