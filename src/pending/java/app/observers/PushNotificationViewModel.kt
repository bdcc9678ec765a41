package app.observers

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.b_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.w0_2

import app.usecase.GetBusinessDetailUseCase
import app.usecase.GetUserUseCase
import app.usecase.GetUserUseCase3
import app.usecase.GpsPermissionUseCase
import app.usecase.InAppPushFlow
import app.util.LiveDataUtils
import result.Result
import app.util.SingleLiveEvent

import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Base view model that checks custom push notifications against the user's location
 * before exposing them to the UI layer.
 */
abstract class PushNotificationViewModel(application: Application) : b_2(application) {

    val userUseCase = GetUserUseCase3()
    val businessUseCase = InAppPushFlow()
    val pushUseCase = GetUserUseCase()
    val configUseCase = GetBusinessDetailUseCase()
    val disposables = GpsPermissionUseCase()

    val pushUserEvents = SingleLiveEvent<Triple<PushMessageModel, UserModel, UserModel>>()
    val pushBusinessEvents = SingleLiveEvent<Pair<PushMessageModel, BusinessModel>>()
    val pendingResults = c0_2<LiveData<PushEvent<PushMessageModel>>>()
    /**
     * Switches to whichever LiveData was last posted to pendingResults, so only the latest source
     * is observed.
     */
    val notifications = w0_2.b(pendingResults) { it }
    val customNotifications = SingleLiveEvent<PushMessageModel.Custom>()

    val readyState = c0_2<Boolean>()
    val errors = SingleLiveEvent<Throwable>()
    val events = SingleLiveEvent<Any?>()

    init {
        // The success value is itself a LiveData. Failures are ignored and leave the current
        // source in place.
        businessUseCase(LiveDataUtils.GetUserRequest()
            ) {
            when (it) {
                is Result.Success -> {
                    pendingResults.l(it.value)
                }
                is Result.Failure -> Unit
            }
        }
    }

    fun handleNotification(notification: PushMessageModel.Custom) {
        // A notification needs all three geofence fields to be filtered. If any is missing, it is
        // shown without a location check.
        if (notification.longitude != null && notification.latitude != null && notification.radius != null) {
            loadUser { localUserResult ->
                when (localUserResult) {
                    is Result.Success -> {
                        val user = localUserResult.value
                        val locationClient = ad.e_2(c<Application>())

                        // Either fine or coarse permission is enough to request a fresh fix.
                        val hasPermission = q1.a_2.a(
                            c<Application>(), Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || q1.a_2.a(
                            c<Application>(), Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

                        if (hasPermission) {
                            // The token never cancels, so the request ends only through the
                            // success, failure or cancel listener. Every path falls back to the
                            // stored location.
                            locationClient.f(104, NeverCancelledToken())
                                .addOnSuccessListener(LocationFallbackCallback(this, user, notification))
                                .addOnFailureListener(LocationFailureListener(this, user, notification))
                                .addOnCanceledListener(LocationCancelListener(this, user, notification))
                        } else {
                            // Without location permission, fall back to the user's stored location
                            notifyIfInRadius(
                                user.location?.coordinates?.let { kn.s_2.f0(it) },
                                user.location?.coordinates?.let { kn.s_2.X(it) },
                                notification
                            )
                        }
                        // The result returned by the callback is not used.
                        Result.Success(Unit)
                    }
                    is Result.Failure -> Result.Failure(localUserResult.value)
                }
            }
        } else {
            customNotifications.i(notification)
        }
    }

    fun notifyIfInRadius(userLat: Double?, userLon: Double?, data: PushMessageModel.Custom) {
        if (RadiusCheck.isWithinRadius(userLat, userLon, data)) {
            customNotifications.i(data)
        }
    }

    object RadiusCheck {
        fun isWithinRadius(userLat: Double?, userLon: Double?, notification: PushMessageModel.Custom): Boolean {
            // A missing coordinate or radius means the notification is never shown.
            val longitude = notification.longitude?.let { lq.h_2.z(it) } ?: return false
            val latitude = notification.latitude?.let { lq.h_2.z(it) } ?: return false
            // Radius is given in kilometres; distances are measured in metres
            val radius = notification.radius?.let { lq.h_2.z(it) }?.times(1000) ?: return false

            if (userLat != null && userLon != null) {
                val distance = FloatArray(3)
                Location.distanceBetween(userLat, userLon, latitude, longitude, distance)
                // The first slot of the distanceBetween output is the distance in metres. Example:
                // a radius of 2 km becomes 2000 m, so a user 1500 m away passes.
                return distance[0].toFloat() <= radius
            }
            // When the user has no known position, the notification is suppressed.
            return false
        }
    }

    fun loadUser(with: (Result<GetUserError, UserModel>) -> Unit) {
        userUseCase(LiveDataUtils.GetUserRequest()) {
            when (it) {
                is Result.Success -> with.invoke(Result.Success(it.value))
                is Result.Failure -> with.invoke(Result.Failure(it.value))
            }
        }
    }

    override fun onCleared() {
        // Both use cases are released before the base class is cleared.
        userUseCase.c()
        disposables.c()
        super.onCleared()
    }
}
