/*
 * Receives fused location fixes, stores each one through SetLocationUseCase while holding the
 * device awake, and reports GPS provider availability to a listener. Each result takes the shared
 * partial wake lock, and the use case's completion callback releases it on either success or
 * failure.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation

import android.content.Context
import android.location.LocationManager
import android.os.PowerManager
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import result.Result
import sk.bradedor.btrfly.domain.usecase.SetLocationUseCase

const val WAKE_LOCK_TAG: String = "sk.bradedor.btrfly:wakelock"

class LocationCallback(ctx: Context, private val onLocationAvailable: OnAvailableListener) : com.google.android.gms.location.LocationCallback() {

    private val locationUseCase = SetLocationUseCase()

    private val locationManager: LocationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val powerManager: PowerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * A partial wake lock keeps the CPU running with the screen off. One instance is reused for
     * every result.
     */
    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)

    override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
        super.onLocationAvailability(locationAvailability)
        if (locationAvailability != null) {
            // Reports the GPS provider setting rather than the contents of locationAvailability,
            // which only gates the call.
            onLocationAvailable.onAvailable(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
        // The 10000 ms timeout lets the lock lapse on its own if the use case never calls back.
        wakeLock.acquire(10000)
        val location = locationResult?.lastLocation ?: return

        // Params take longitude first, then latitude.
        locationUseCase.execute(SetLocationUseCase.Params(location.longitude, location.latitude)) {
            when (it) {
                is Result.Failure -> wakeLock.release()
                is Result.Success -> {
                    wakeLock.release()
                    println("Location receive: $locationResult")
                }
            }
        }
    }
}
