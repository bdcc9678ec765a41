package storage

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import config.PrefsKeys
import config.getSharedPrefs
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerService
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerUpdateBroadcastReceiver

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
    val trackerServiceName: String? = LocationTrackerService::class.java.canonicalName

    /**
     * Registers the background location updates: each batch goes to the tracker receiver, which
     * hands it to the service named under [PrefsKeys.BACKGROUND_SERVICE]. Needs the location
     * permission (SecurityException otherwise).
     */
    fun requestBackgroundUpdates(context: Context) {
        getSharedPrefs(context).edit().putString(PrefsKeys.BACKGROUND_SERVICE, trackerServiceName).apply()
        val intent = Intent(context, LocationTrackerUpdateBroadcastReceiver::class.java)
            .setAction("sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.action.PROCESS_UPDATES")
        // mutable: the location result is filled in when the update is sent
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(createLocationRequest(context), pendingIntent)
    }
}
