/*
 * Gates custom pushes for the UI. A push that carries a location and a radius reaches
 * customNotifications only if the user is close enough, while any other push is posted at once.
 * handleNotification first loads the local user. It then either requests a current location fix,
 * whose outcome goes to the listener classes, or reads the stored coordinates. Both location
 * routes end in notifyIfInRadius and RadiusCheck. The stream built in init feeds notifications
 * through pendingResults.
 */
package app.observers

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.google.android.gms.location.LocationServices

import app.usecase.GetBusinessDetailUseCase
import app.usecase.GetUserUseCase
import app.usecase.GetLocalUserUseCase
import app.usecase.GpsPermissionUseCase
import app.usecase.InAppPushFlow
import app.base.LiveDataUtils
import result.Result
import app.livedata.SingleLiveEvent
import sk.bradedor.btrfly.core.arch.Event

import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Base view model that checks custom push notifications against the user's location
 * before exposing them to the UI layer.
 */
abstract class PushNotificationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Loads the locally stored user for loadUser. onCleared disposes it.
     */
    val userUseCase = GetLocalUserUseCase()
    /**
     * Runs the in-app push flow, and init stores the LiveData it yields in pendingResults.
     */
    val businessUseCase = InAppPushFlow()
    val pushUseCase = GetUserUseCase()
    val configUseCase = GetBusinessDetailUseCase()
    val gpsPermissionUseCase = GpsPermissionUseCase()

    /**
     * Holds the push, the fetched user and the user held by LocalUserCallback. It is posted only
     * after a successful lookup.
     */
    val pushUserEvents = SingleLiveEvent<Triple<PushMessageModel, UserModel, UserModel>>()
    val pushBusinessEvents = SingleLiveEvent<Pair<PushMessageModel, BusinessModel>>()
    /**
     * notifications follows whichever LiveData is set here. Setting a new one makes switchMap stop
     * forwarding the previous stream.
     */
    val pendingResults = MutableLiveData<LiveData<Event<PushMessageModel>>>()
    val notifications = pendingResults.switchMap { it }
    val customNotifications = SingleLiveEvent<PushMessageModel.Custom>()

    val readyState = MutableLiveData<Boolean>()
    val errors = SingleLiveEvent<Throwable>()
    val events = SingleLiveEvent<Any?>()

    /** The application, for the handlers that need a context (analytics, strings). */
    val context: android.content.Context
        get() = getApplication()

    /**
     * Starts the push flow during construction. If it fails, pendingResults stays unset and
     * notifications emits nothing.
     */
    init {
        businessUseCase(LiveDataUtils.GetUserRequest()
            ) {
            when (it) {
                is Result.Success -> {
                    pendingResults.value = it.value
                }
                is Result.Failure -> Unit
            }
        }
    }

    fun handleNotification(notification: PushMessageModel.Custom) {
        // Only a push with longitude, latitude and radius all set goes through the location check.
        // If any of them is missing, the push is posted unfiltered.
        if (notification.longitude != null && notification.latitude != null && notification.radius != null) {
            // If the local user cannot be loaded, the push is neither checked nor posted.
            loadUser { localUserResult ->
                when (localUserResult) {
                    is Result.Success -> {
                        val user = localUserResult.value
                        val locationClient = LocationServices.getFusedLocationProviderClient(getApplication<Application>())

                        // Either fine or coarse permission is enough to request a current fix.
                        val hasPermission = ContextCompat.checkSelfPermission(
                            getApplication<Application>(), Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            getApplication<Application>(), Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

                        if (hasPermission) {
                            // The success, failure and cancellation listeners each end in
                            // notifyIfInRadius. They use either the fresh fix or the stored
                            // coordinates.
                            locationClient.getCurrentLocation(104, NeverCancelledToken())
                                .addOnSuccessListener(LocationFallbackCallback(this, user, notification))
                                .addOnFailureListener(LocationFailureListener(this, user, notification))
                                .addOnCanceledListener(LocationCancelListener(this, user, notification))
                        } else {
                            // Without location permission, fall back to the user's stored location
                            notifyIfInRadius(
                                user.location?.coordinates?.let { it.last() },
                                user.location?.coordinates?.let { it.first() },
                                notification
                            )
                        }
                        Result.Success(Unit)
                    }
                    is Result.Failure -> Result.Failure(localUserResult.error)
                }
            }
        } else {
            customNotifications.postValue(notification)
        }
    }

    /**
     * Nothing is emitted when the user is outside the radius or when any input is missing.
     */
    fun notifyIfInRadius(userLat: Double?, userLon: Double?, data: PushMessageModel.Custom) {
        if (RadiusCheck.isWithinRadius(userLat, userLon, data)) {
            customNotifications.postValue(data)
        }
    }

    object RadiusCheck {
        /**
         * Returns false when the push's coordinates or radius are missing or not numeric, or when
         * the user's position is unknown.
         */
        fun isWithinRadius(userLat: Double?, userLon: Double?, notification: PushMessageModel.Custom): Boolean {
            val longitude = notification.longitude?.let { it.toDoubleOrNull() } ?: return false
            val latitude = notification.latitude?.let { it.toDoubleOrNull() } ?: return false
            // Radius is given in kilometres; distances are measured in metres
            val radius = notification.radius?.let { it.toDoubleOrNull() }?.times(1000) ?: return false

            if (userLat != null && userLon != null) {
                val distance = FloatArray(3)
                // distanceBetween writes the distance in metres into distance[0]. For example, a
                // radius of "2" becomes 2000.0, so a user 1500 m away passes, one at exactly 2000
                // m passes, and one 2500 m away fails.
                Location.distanceBetween(userLat, userLon, latitude, longitude, distance)
                return distance[0].toFloat() <= radius
            }
            return false
        }
    }

    /**
     * Loads the business a push refers to; BusinessDetailCallback publishes it with the push on
     * pushBusinessEvents.
     */
    fun loadBusiness(businessId: String, push: PushMessageModel.BusinessAction) {
        configUseCase.execute(GetBusinessDetailUseCase.Params(businessId), BusinessDetailCallback(this, push))
    }

    /**
     * Copies the use case's value or error into a new Result and hands it to the caller's
     * callback.
     */
    fun loadUser(with: (Result<GetUserError, UserModel>) -> Unit) {
        userUseCase(LiveDataUtils.GetUserRequest()) {
            when (it) {
                is Result.Success -> with.invoke(Result.Success(it.value))
                is Result.Failure -> with.invoke(Result.Failure(it.error))
            }
        }
    }

    /**
     * Disposes the user and GPS-permission use cases before the base cleanup.
     */
    override fun onCleared() {
        userUseCase.dispose()
        gpsPermissionUseCase.dispose()
        super.onCleared()
    }
}
