/*
 * Sets the process up once in onCreate, in this order: Koin with dataModule and a single
 * BillingController, a debug Timber tree, ThreeTen, Firebase, the notification channels, and
 * finally a LifecycleTracker. From activity callbacks, the tracker keeps currentActivity and
 * inBackground up to date. startSplash restarts the UI from the splash screen in a fresh task.
 */
package sk.bradedor.btrfly

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.billing.BillingController
import app.di2.dataModule
import app.network.auth.ApiError
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * The Application: starts Koin, logging, time zones and Firebase, creates the notification
 * channels the app posts on, and tracks which activity is in front.
 */
class BtrflyApp : Application() {

    /**
     * Set once a forced logout has been launched (LaunchLogoutOnce), so it runs a single time;
     * MainActivity clears it again.
     */
    val initialized: AtomicBoolean = AtomicBoolean(false)

    /** The activity last resumed, or null once it has paused. */
    var currentActivity: Activity? = null
        private set

    /** True while no activity of the app is started (the app is not visible). */
    var inBackground: Boolean = true
        private set

    /**
     * Count of activities that are started and not yet stopped; it drives inBackground.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()

        // The BillingController is a single instance for the whole process, built with the
        // application context.
        startKoin {
            androidContext(this@BtrflyApp)
            // both purchase screens fetch the billing controller from Koin
            modules(dataModule, module { single { BillingController(androidContext()) } })
        }

        // The debug tree is planted unconditionally, so Logger and AppLog calls always reach
        // Logcat.
        Timber.plant(Timber.DebugTree())
        AndroidThreeTen.init(this)
        FirebaseApp.initializeApp(this)

        createNotificationChannels()

        // Registered at the end of onCreate, before any activity starts, so the count starts from
        // zero.
        registerActivityLifecycleCallbacks(LifecycleTracker())
    }

    /** Called when the process ends in an emulated environment (Robolectric between tests). */
    override fun onTerminate() {
        // Koin is stopped so that a later startKoin in the same process does not fail on an
        // already started Koin.
        stopKoin()
        super.onTerminate()
    }

    /**
     * Starts the splash screen as a new task, clearing the current one. The splash reads the
     * action and, for SignedInAction, the user's uuid, Firebase uid and the error that caused the
     * sign-out.
     */
    fun startSplash(
        action: SplashActivity.SplashAction?,
        id: String? = null,
        fbUid: String? = null,
        error: ApiError? = null,
        suspended: Boolean = false
    ) {
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK is required when starting from an Application context. CLEAR_TASK finishes the
        // old task's activities, so back does not return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Null arguments are still put, so the splash finds these keys holding null.
        intent.putExtra("action", action)
        intent.putExtra("me_uuid", id)
        intent.putExtra("me_fb_uid", fbUid)
        // The cast selects the Parcelable overload of putExtra; a null error is stored as null.
        intent.putExtra("api_error", error as Parcelable?)
        // AuthActivity confirms the suspension once the splash has signed out
        if (suspended) intent.putExtra("suspend", true)
        startActivity(intent)
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26; on older systems nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Re-creating an existing channel keeps the user's settings and only updates its name, so
        // this can run on every start. Posting code must use these same ids.
        manager.createNotificationChannel(
            NotificationChannel(
                "BOOST_NOTIFICATION",
                getString(R.string.channel_boost_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                "CUSTOM_NOTIFICATION",
                getString(R.string.channel_custom_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                "MEET_BLUETOOTH",
                getString(R.string.channel_meet_bluetooth_name),
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }

    private inner class LifecycleTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            inBackground = false
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        /**
         * Example: A starts (1), B starts (2), A stops (1), and the app stays in front; when B
         * stops (0), inBackground is set. The clamp keeps a stray stop from driving the count
         * negative.
         */
        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            if (startedActivities <= 0) {
                startedActivities = 0
                inBackground = true
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // The field is cleared only if the destroyed activity is still the current one. When A
            // opens B and finishes, B is resumed before A is destroyed, so A must not clear it.
            if (currentActivity === activity) currentActivity = null
        }
    }
}
