/*
 * Forwards GNSS engine start and stop events to an OnAvailableListener. What it reports is whether
 * the GPS provider is enabled in settings, not whether the engine itself started or stopped.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation

import android.content.Context
import android.location.GnssStatus
import android.location.LocationManager

class GnssStatusCallback(ctx: Context, private val onAvailableListener: OnAvailableListener) : GnssStatus.Callback() {

    private val locationManager: LocationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun onStarted() {
        super.onStarted()
        // Both callbacks run the same provider check, so a stop event can still report true.
        onAvailableListener.onAvailable(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    override fun onStopped() {
        super.onStopped()
        onAvailableListener.onAvailable(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
