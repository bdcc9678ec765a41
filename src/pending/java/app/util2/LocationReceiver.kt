/*
 * Forwards each non-null location to SetLocationAction as longitude then latitude and logs it on
 * success; null is ignored.
 */
package app.util2

import android.location.Location
import app.usecase.SetLocationAction

object LocationReceiver : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            SetLocationAction().execute(
                SetLocationAction.SetLocationPara(location.longitude, location.latitude),
                LocationLogger(location)
            )
        }
    }
}
