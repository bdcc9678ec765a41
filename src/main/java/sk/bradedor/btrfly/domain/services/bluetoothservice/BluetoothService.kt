/*
 * Foreground service that advertises the user's id over Bluetooth, records meets for ids the
 * scanner reports and keeps location updates running. onStartCommand starts a scanner, loads the
 * user to start the advertiser, observes logout to stop itself, posts the foreground notification
 * and registers fused-location and GNSS callbacks. The advertiser and location callbacks report
 * availability through the two listeners, which update the flags and re-post notification 1000 so
 * its title shows which of location and Bluetooth work. Each id reported through onResult, other
 * than the user's own, goes to SetMeetAction.
 */
package sk.bradedor.btrfly.domain.services.bluetoothservice

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.os.ParcelUuid
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.ble.impl.BluetoothAdvertiser
import app.ble.impl.BluetoothClientsRepo
import com.google.android.gms.location.LocationServices
import storage.LocationRequestFactory
import app.dashboard.DashboardViewModel
import app.dashboard.StringCallback
import java.util.UUID
import kotlinx.coroutines.launch
import app.base.LiveDataUtils
import result.Result
import sk.bradedor.btrfly.domain.services.backgroundlocation.GnssStatusCallback
import sk.bradedor.btrfly.domain.services.backgroundlocation.LocationCallback
import sk.bradedor.btrfly.domain.services.backgroundlocation.OnAvailableListener
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import app.usecase.GetUserUseCase2
import app.usecase.LogoutUseCase
import app.usecase.SetMeetAction
import timber.log.Timber

class BluetoothService : LifecycleService(), StringCallback {

    /**
     * Set once GetUserUseCase2 succeeds; while null, onResult cannot filter out the user's own id.
     */
    private var userId: String? = null
    /**
     * Created in onStartCommand and stopped and cleared in onTaskRemoved; onDestroy does not touch
     * them.
     */
    private var advertiser: BluetoothAdvertiser? = null
    private var scanner: BluetoothClientsRepo? = null

    private val getUserUseCase = GetUserUseCase2()
    private val setMeetAction = SetMeetAction()

    /**
     * Both availability flags start true and change only through the listeners below;
     * updateNotification reads them.
     */
    private var bluetoothEnabled = true
    private var locationEnabled = true
    /**
     * Captured in onStartCommand; locationListener combines it with each reported availability.
     */
    private var locationGranted = false
    /**
     * Kept so removeLocationUpdates can unregister them; non-null only after a successful
     * registration.
     */
    private var flpCallBack: LocationCallback? = null
    private var gnssCallback: GnssStatusCallback? = null

    /**
     * Passed to the advertiser, which reports through it whether Bluetooth is usable.
     */
    private val bluetoothListener = object  : OnAvailableListener {
        override fun onAvailable(enabled: Boolean) {
            bluetoothEnabled = enabled
            updateNotification(this@BluetoothService)
        }
    }

    /**
     * Shared by the fused-location and GNSS callbacks; availability counts only if the permission
     * was granted at start, e.g. enabled true with locationGranted false stores false.
     */
    private val locationListener = object : OnAvailableListener {
        override fun onAvailable(enabled: Boolean) {
            this@BluetoothService.locationEnabled = enabled && locationGranted
            updateNotification(this@BluetoothService)
        }
    }

    /**
     * Fixed UUIDs for the Bluetooth service and characteristic; serviceParcelUuid wraps the same
     * service UUID for APIs that take a ParcelUuid.
     */
    object Uuids {
        val serviceUuid: UUID = UUID.fromString("AAAAAAAA-3456-7891-0911-EEEEEEEEEEEE")
        val serviceParcelUuid = ParcelUuid(serviceUuid)
        val characteristicUuid: UUID = UUID.fromString("AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE")
    }

    /**
     * Called by the scanner for each id it reports; the user's own id is skipped and any other is
     * recorded as a meet from a coroutine in lifecycleScope.
     */
    override fun onResult(sessionId: String) {
        if (sessionId == userId) return
        lifecycleScope.launch {
            setMeetAction.execute(SetMeetAction.Params(sessionId)) { r ->
                when (r) {
                    is Result.Success -> {
                        if (Timber.treeCount() > 0) {
                            Timber.d("Meet processed!")
                        }
                        // Assigning the shared event lets observers of
                        // DashboardViewModel.emptyEvent react to the stored meet.
                        DashboardViewModel.emptyEvent.value = null
                    }

                    is Result.Failure -> {
                        if (Timber.treeCount() > 0) {
                            Timber.d("Cannot process meet!")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new scanner and advertiser and adds another logout observer; only the
     * location callbacks are removed before being registered again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A scanner that fails to start is logged and the rest of startup still runs.
        try {
            scanner = BluetoothClientsRepo(application, lifecycleScope, this)
            scanner?.startScan()
        } catch (ex: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(ex, "Cannot start Bluetooth Scanner!")
            }
        }

        // The advertiser needs the user's id, so it starts only after the user loads; on failure
        // neither userId nor the advertiser is set.
        getUserUseCase.execute(LiveDataUtils.GetUserRequest()) { r ->
            when (r) {
                is Result.Success -> {
                    val userId = r.value.id
                    this.userId = userId
                    try {
                        advertiser = BluetoothAdvertiser(application, userId, bluetoothListener).apply { start() }
                        if (Timber.treeCount() > 0) {
                            Timber.d("Bluetooth Service for Advertiser")
                        }
                    } catch (ex: Exception) {
                        if (Timber.treeCount() > 0) {
                            Timber.e(ex, "Cannot start Bluetooth Advertiser!")
                        }
                    }
                }

                is Result.Failure -> {
                }
            }
        }

        // Observed with this service as lifecycle owner, so an emission after logout stops the
        // service.
        LogoutUseCase.emptyResult.observe(this) {
            stopSelf()
        }

        // Kontrola povolenia
        locationGranted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Kanál pre notifikáciu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The MEET_BLUETOOTH channel must exist on API 26 and above before a notification
            // using it is posted.
            val channel = buildNotificationChannel()
            getSystemService(NotificationManager::class.java).apply {
                createNotificationChannel(channel)
            }
        }

        // Spustíme foreground service s notifikáciou
        startForeground(1000, buildNotification(locationGranted, locationGranted))

        // GET LOCATION
        try {
            // Removing first keeps at most one pair of location callbacks registered across
            // repeated starts.
            removeLocationUpdates()
            val locationRequest = LocationRequestFactory.createLocationRequest(this)
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            val flpCallBack = LocationCallback(this, locationListener)
            fusedLocationClient.requestLocationUpdates(locationRequest, flpCallBack, Looper.getMainLooper())
            // Stored only after the request returns, so a SecurityException leaves the field null
            // and nothing to unregister.
            this.flpCallBack = flpCallBack

            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            val gnssCallback = GnssStatusCallback(this, locationListener)
            locationManager.registerGnssStatusCallback(gnssCallback, null)
            this.gnssCallback = gnssCallback
        } catch (ex: SecurityException) {
            // Without the location permission no location updates are requested
        }

        // The superclass call also dispatches the lifecycle start event for LifecycleService.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Only location callbacks are released here; the advertiser and scanner are stopped in
     * onTaskRemoved.
     */
    override fun onDestroy() {
        removeLocationUpdates()
        super.onDestroy()
    }

    /**
     * Each callback is unregistered once and its field cleared, so a second call does nothing.
     */
    private fun removeLocationUpdates() {
        flpCallBack?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        flpCallBack = null
        gnssCallback?.let { (getSystemService(LOCATION_SERVICE) as LocationManager).unregisterGnssStatusCallback(it) }
        gnssCallback = null
    }

    /**
     * Stops advertising and scanning when the app's task is removed; this method neither stops the
     * service nor its location updates.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        advertiser?.stop()
        advertiser = null

        scanner?.stop()
        scanner = null

    }

    companion object {

        /**
         * Re-posts under id 1000 to replace the foreground notification; the permission is checked
         * again, so locationEnabled true with the permission now denied still shows location as
         * off.
         */
        fun updateNotification(service: BluetoothService) {
            // Kontrola povolenia
            val locationGranted = ContextCompat.checkSelfPermission(
                service, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val notification = service.buildNotification(
                service.locationEnabled && locationGranted, service.bluetoothEnabled
            )
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(1000, notification)
        }
    }

    /**
     * Chooses title and text from the two flags: both, location only, Bluetooth only or neither;
     * the three cases with something on share one message. Tapping opens SplashActivity, and
     * request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
     */
    private fun buildNotification(location: Boolean, bluetooth: Boolean): Notification {
        val pendingIntent = PendingIntent.getActivity(
            this, 0, Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val text: Int
        val title: Int

        if (location && bluetooth) {
            title = R.string.bluetooth_location_notification_title
            text = R.string.bluetooth_notification_message
        } else if (location) {
            title = R.string.location_notification_title
            text = R.string.bluetooth_notification_message
        } else if (bluetooth) {
            title = R.string.bluetooth_notification_title
            text = R.string.bluetooth_notification_message
        } else {
            title = R.string.no_notification_title
            text = R.string.no_notification_message
        }
        // The channel id must match buildNotificationChannel; setSilent keeps each re-post from
        // alerting.
        return NotificationCompat.Builder(this, "MEET_BLUETOOTH").apply {
            setContentTitle(baseContext.getString(title))
            setContentText(baseContext.getString(text))
            setSmallIcon(R.drawable.ic_logo)
            setSilent(true)
            setContentIntent(pendingIntent)
        }.build()
    }

    /**
     * Low importance with badge, lights, vibration and sound off keeps the persistent notification
     * quiet; it is created only on API 26 and above.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildNotificationChannel() =
        NotificationChannel(
            "MEET_BLUETOOTH", getString(R.string.channel_meet_bluetooth_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
        }

}
