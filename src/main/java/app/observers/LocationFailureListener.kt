/*
 * Runs when the current-location request fails. It ignores the exception and uses the user's
 * stored coordinates instead, with the last as latitude and the first as longitude.
 */
package app.observers

import com.google.android.gms.tasks.OnFailureListener

import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

class LocationFailureListener(
    val viewModel: PushNotificationViewModel,
    val user: UserModel,
    val data: PushMessageModel.Custom
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        viewModel.notifyIfInRadius(
            user.location?.coordinates?.let { it.last() },
            user.location?.coordinates?.let { it.first() },
            data
        )
    }
}
