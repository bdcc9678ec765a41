/*
 * Runs when the current-location request is cancelled. It falls back to the user's stored
 * coordinates, passing the last as latitude and the first as longitude, for the radius check.
 */
package app.observers

import com.google.android.gms.tasks.OnCanceledListener

import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

class LocationCancelListener(
    val viewModel: PushNotificationViewModel,
    val user: UserModel,
    val data: PushMessageModel.Custom
) : OnCanceledListener {
    override fun onCanceled() {
        viewModel.notifyIfInRadius(
            user.location?.coordinates?.let { it.last() },
            user.location?.coordinates?.let { it.first() },
            data
        )
    }
}
