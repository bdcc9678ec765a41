/*
 * Turns each location update delivered to the job service into a SetLocationAction call with the
 * last fix's longitude and latitude; a success is printed and a failure is ignored.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator

import com.google.android.gms.location.LocationResult
import result.Result
import app.usecase.SetLocationAction

class LocationTrackerService : LocationTrackerUpdateIntentService() {

    override fun onLocationResult(result: LocationResult) {
        // A result without a last location sends nothing.
        result.lastLocation?.let { location ->
            SetLocationAction()
                .execute(SetLocationAction.Params(location.longitude, location.latitude)) { r ->
                    when (r) {

                        is Result.Success -> println("Location receive: $result")

                        is Result.Failure -> {
                        }
                    }
                }
        }
    }

}
