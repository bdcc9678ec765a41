/*
 * Runs an unbound Android service that requests high-accuracy fused location updates and logs each
 * fix. onCreate builds the client, callback and request, onStartCommand registers them, and
 * onDestroy unregisters the callback. The system always calls onCreate before the first
 * onStartCommand, so the forced unwraps hold. START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation

import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationUpdatesService : Service() {

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: com.google.android.gms.location.LocationCallback? = null

    override fun onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        locationCallback = object : com.google.android.gms.location.LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                onNewLocation(locationResult.lastLocation)
            }
        }

        createLocationRequest()
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command. Updates are delivered on the calling thread's looper, which
        // is the main looper for service lifecycle callbacks.
        fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        return START_STICKY
    }

    private fun onNewLocation(location: Location) {
        println("Location request: $location")
    }

    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        // Updates arrive about every 10 s, no faster than every 5 s, and only after a move of at
        // least 20 metres.
        locationRequest!!.interval = 10000
        locationRequest!!.fastestInterval = 5000
        locationRequest!!.smallestDisplacement = 20f
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

}
