/*
 * Receives the result of a current-location request and passes a position to the view model's
 * radius check. It uses the fix when one is present, and otherwise uses the stored coordinates.
 */
package app.observers

import android.location.Location

import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

class LocationFallbackCallback(
    val viewModel: PushNotificationViewModel,
    val user: UserModel,
    val data: PushMessageModel.Custom
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A successful request can still yield no fix. In that case the stored coordinates are
        // used, with the last as latitude and the first as longitude.
        if (location == null) {
            viewModel.notifyIfInRadius(
                user.location?.coordinates?.let { it.last() },
                user.location?.coordinates?.let { it.first() },
                data
            )
        } else {
            viewModel.notifyIfInRadius(location.latitude, location.longitude, data)
        }
    }
}
