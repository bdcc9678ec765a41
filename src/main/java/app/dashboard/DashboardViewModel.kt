package app.dashboard

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import analytics.Analytics
import app.base.LiveDataUtils.GetUserRequest
import app.chat.FcmTokenUpdater
import app.livedata.SingleLiveEvent
import timber.log.Timber
import sk.bradedor.btrfly.core.arch.Event
import app.observers.PushNotificationViewModel
import result.Result
import app.usecase.ControlMeBoostUseCase
import app.usecase.GetUserUseCase
import app.usecase.GpsPermissionUseCase
import app.usecase.LikesCountUseCase
import app.usecase.LikesUseCase
import app.usecase.SetOnlineUseCase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.user.SetLanguageError
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import org.threeten.bp.ZonedDateTime
import sk.bradedor.btrfly.domain.models.NewsButtonEventType
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService

/**
 * Starts language, user, online-status, news, boost and stats work on construction; onCleared
 * cancels the use cases and detaches the stats listener, so anything started here needs matching
 * teardown there.
 */
class DashboardViewModel(application: Application) : PushNotificationViewModel(application),
    KoinComponent {

    /* Stats listener */
    var userStatsRef: DatabaseReference? = null
    /**
     * Set only after the user loads; onCleared detaches it from userStatsRef only when it is
     * non-null.
     */
    var userStatsListener: SnapshotStatsListener? = null

    /**
     * Countdown timer for the active boost.
     */
    var boostTimer: CountDownTimer? = null

    /* Public ViewModel properties */

    /**
     * The current logged-in user.
     */
    val currentUser = MutableLiveData<UserModel>()

    /**
     * Single-delivery events, so an observer that resubscribes after a configuration change does
     * not replay them.
     */
    val showPaywallEvent = SingleLiveEvent<Any>()

    val showBoostEvent = SingleLiveEvent<Any>()

    val refreshNewsEvent = SingleLiveEvent<Any?>()

    val likesCount = MutableLiveData<Long>()

    val viewsCount = MutableLiveData<Long>()

    @JvmField
    val visitsCount = MutableLiveData<Long>()

    @JvmField
    val extraCount = MutableLiveData<Long>()

    /**
     * Boost state of the current user.
     */
    val boostState = MutableLiveData<BoostResponseModel?>()

    /**
     * Progress in percents for boost countdown timer.
     */
    val boostProgress = MutableLiveData<Float>()

    /**
     * Event triggered when finished boost countdown.
     */
    val boostFinishedEvent = SingleLiveEvent<Any?>()

    /**
     * Remembers across resumes whether a boost result was already shown and whether the countdown
     * has just ended.
     */
    val protectionKeeper = BoostProtectionKeeper()

    /**
     * Whether the loading is in progress or not.
     */
    val loadingState = MutableLiveData(false)

    /**
     * Start false so observers get a defined value before any load finishes.
     */
    val isEmpty = MutableLiveData(false)

    val isOffline = MutableLiveData(false)

    val bannerEvent = MutableLiveData<Event<Boolean>>()

    val pushMessageEvent = SingleLiveEvent<PushMessageModel>()

    /* Use cases */
    val setOnlineUseCase = SetOnlineUseCase()
    val getUserUseCase = GetUserUseCase()
    private val setLanguageUseCase = SetLanguageUseCase()
    val notificationsUseCase = LikesUseCase()
    val boostUseCase = ControlMeBoostUseCase()
    val likesCountUseCase = LikesCountUseCase()

    /* Lazy injected services */
    private val authRepository by inject<AuthRepository>()

    /**
     * userDetails and isRefreshing start with no value; observers see nothing until one is set.
     */
    val userDetails = MutableLiveData<UserModel>()
    val isRefreshing = MutableLiveData<Boolean>()

    companion object {

        // Held in the companion, so it is shared by every instance and outlives any single view
        // model.
        val emptyEvent = SingleLiveEvent<Any?>()
    }

    /**
     * Factory creating a [DashboardViewModel] for the given application.
     *
     * @property[application] the application passed to the view model.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {

        /**
         * Creates a new [DashboardViewModel].
         *
         * @param T a `ViewModel` subclass
         * @param modelClass a `Class` whose instance is requested
         * @return a newly created ViewModel
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DashboardViewModel(application) as T
    }

    init {
        // User settings
        setLanguageUseCase.execute(
            GetUserRequest(),
            SetLanguageResultHandler
        )

        // Current logged in user details
        getUserUseCase.execute(GetUserUseCase.Params(null)) { result ->
            when (result) {
                is Result.Success -> {
                    // Published first, so observers have the user before the token and stats
                    // wiring below runs.
                    val user = result.value
                    currentUser.postValue(user)

                    // Token updates need fbUid and name, so this waits until the user has loaded.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener(
                        FcmTokenUpdater(
                            authRepository = authRepository,
                            fbUid = user.fbUid,
                            name = user.name
                        )
                    )

                    // The stats path hangs off the user's fbUid, so it can only be built after a
                    // successful load.
                    val userRef =
                        FirebaseDatabase.getInstance().getReference("User_info_prod").child(user.fbUid)

                    val statsRef = userRef.child("Stats")
                    // Ref and listener are both stored so onCleared can detach the same listener
                    // from the same ref.
                    userStatsRef = statsRef
                    val listener = SnapshotStatsListener(this)
                    statsRef.addValueEventListener(listener)
                    userStatsListener = listener
                }
                is Result.Failure -> Unit
            }
        }

        // The result is discarded through IgnoreResultHandler.
        likesCountUseCase.execute(
            params = LikesCountUseCase.LikesCountParams(true),
            callback = IgnoreResultHandler
        )

        // Start the Bluetooth service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Not started on Android 14 and newer.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 through 33 the service is started through ContextCompat.startForegroundService instead of startService;
            // API 34 and up skips it entirely.
            ContextCompat.startForegroundService(
                application,
                Intent(application, BluetoothService::class.java)
            )
        } else {
            application.startService(Intent(application, BluetoothService::class.java))
        }

        // Mark the user as online.
        setOnlineUseCase.execute(
            params = SetOnlineUseCase.Params(true),
            callback = SetOnlineResultHandler
        )

        // News observers are told to refresh only when the result is true; false or failure leaves
        // them alone.
        notificationsUseCase.execute(
            params = GetUserRequest(),
        ) { result: Result<Unit, Boolean> ->
            when (result) {
                is Result.Success -> if (result.value) refreshNewsEvent.postValue(null)
                is Result.Failure -> Unit
            }
        }

        // Boost state.
        boostUseCase.execute(
            params = GetUserRequest(),
            callback = BoostResponseHandler(this@DashboardViewModel)
        )
    }

    /**
     * Log event for pending count if available (more than 0).
     *
     * @param eventName the event name for logging.
     * @param count the pending count.
     */
    fun logCountEvent(
        eventName: String,
        count: Long
    ) {
        // A zero count logs nothing; any other value, including negatives, is logged under
        // "count".
        return when (count) {
            0L -> Unit
            else -> {
                val params = mutableMapOf<String, Any?>().apply {
                    put("count", count)
                }

                Analytics.logEvent(
                    getApplication<Application>(),
                    eventName,
                    params
                )
            }
        }
    }

    /**
     * Log news button click event.
     *
     * @param eventType the type of the new event [NewsButtonEventType]
     * @param dashboardScreenEnterTime the dashboard screen enter time.
     * @param pendingCount the pending count.
     */
    fun logNewsButtonClick(
        eventType: NewsButtonEventType,
        dashboardScreenEnterTime: Long,
        pendingCount: Long
    ) {
        // First part of the event name, which is always the same
        val newsButtonEventName = if (eventType == NewsButtonEventType.NEW_LIKES) {
            "new_likes_click"
        } else {
            "new_views_click"
        }

        // With news pending, the name carries the event type's suffix and no params; otherwise the
        // base name carries the screen duration in whole seconds, e.g. entered 12 500 ms ago gives
        // 12.
        if (pendingCount > 0) {
            // We push named events when news are available
            Analytics.logEvent(
                getApplication<Application>(),
                "$newsButtonEventName${eventType.eventSuffix}",
                null
            )
        } else {
            val params = mutableMapOf<String, Any?>().apply {
                // In event we place the screen duration to the event
                put(
                    "dashboard_screen_duration_in_seconds",
                    (System.currentTimeMillis() - dashboardScreenEnterTime) / 1000
                )
            }

            // Without pending news the base event is pushed along with the screen duration
            Analytics.logEvent(
                getApplication<Application>(),
                newsButtonEventName,
                params
            )
        }
    }

    /**
     * Set state of loading.
     *
     * @param state [Boolean] is the state loading.
     */
    /**
     * Starts the boost countdown again from the known expiration, for example after the screen
     * cancelled it on resume; nothing runs when no boost is active or a timer already runs.
     */
    fun resumeBoostTimer() {
        val boost = boostState.value ?: return
        val expiration = boost.expiration ?: return
        if (!boost.isBoostActive() || boostTimer != null) return
        val millisInFuture = (expiration.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) * 1000
        boostTimer = BoostCountdownTimer(expiration, this, millisInFuture).apply { start() }
    }

    /**
     * Sends the current location permission (PUT user/gps-permission): background access gives
     * ALWAYS, foreground only IN_USE, none NEVER. Before Android 10 foreground access also covers
     * the background. The repository skips the call when the value did not change.
     */
    fun updateGPSAndBackgroundLocationPermission() {
        val context = getApplication<Application>()
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val foreground = granted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(Manifest.permission.ACCESS_COARSE_LOCATION)
        val permission = when {
            !foreground -> GPSPermissionEnum.NEVER
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> GPSPermissionEnum.ALWAYS
            else -> GPSPermissionEnum.IN_USE
        }
        // The outcome is only stored by the repository; the screen does not react to it.
        gpsPermissionUseCase.execute(GpsPermissionUseCase.Params(permission)) { result ->
            if (result is Result.Failure) Timber.d("gps permission update failed")
        }
    }

    fun setLoading(state: Boolean) {
        // Goes through postValue, the same call used for the other state updates in this class.
        loadingState.postValue(state)
    }

    override fun onCleared() {
        getUserUseCase.dispose()
        setOnlineUseCase.dispose()
        notificationsUseCase.dispose()
        // Disposing notificationsUseCase twice has the same effect as a single call; the
        // language use case is not cancelled here.
        notificationsUseCase.dispose()
        boostUseCase.dispose()
        likesCountUseCase.dispose()
        boostTimer?.cancel()
        boostTimer = null

        // Copied to a local so the null check and the detach use one value.
        val listener = userStatsListener
        if (listener != null) {
            userStatsRef?.removeEventListener(listener)
        }

        // The superclass cleanup runs last, after this class's own teardown.
        super.onCleared()
    }

    object SetLanguageResultHandler : (Result<SetLanguageError, Unit>) -> Unit {

        override fun invoke(languageResult: Result<SetLanguageError, Unit>) {
            when (languageResult) {
                is Result.Success -> Unit
                is Result.Failure -> {
                    val languageError: SetLanguageError = languageResult.error

                    // Log the error if any logger is installed.
                    if (Timber.treeCount() > 0) {
                        Timber.e("Error settings language: $languageError")
                    }
                }
            }
        }

    }

    /**
     * Accepts any result and does nothing, for calls whose outcome is not needed.
     */
    object IgnoreResultHandler : (Result<Any?, Any?>) -> Unit {
        override fun invoke(result: Result<Any?, Any?>) = Unit
    }

}
