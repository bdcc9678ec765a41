/*
 * Fires the boost-expiry alarm that scheduleAlarm sets and checks both outcomes. With no screen of
 * the app showing, a notification on the BOOST_NOTIFICATION channel opens the splash, which lands
 * on the dashboard's settings tab. With the dashboard showing, a snackbar appears and nothing is
 * posted. fireAlarm schedules the alarm, fires the next one the shadow AlarmManager holds and
 * drains the main looper. In the foreground test the splash has to be destroyed before the alarm
 * fires.
 */
package sk.bradedor.btrfly.domain.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import java.time.Duration
import app.usecase.scheduleAlarm
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.waitFor

/** The boost-expiry alarm that the app schedules, fired by the alarm manager. */
@RunWith(RobolectricTestRunner::class)
class BoostAlarmTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun fireAlarm() {
        scheduleAlarm(host.app)
        val alarms = shadowOf(host.app.getSystemService(AlarmManager::class.java))
        // Fires the earliest pending alarm held by the shadow AlarmManager; the !! fails the test
        // if none is scheduled.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inTheBackgroundANotificationOpensSettings() {
        host.seed("registered")
        fireAlarm()
        // Reads the notification posted under id 23.
        val posted = shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(23)
        assertEquals("BOOST_NOTIFICATION", posted.channelId)
        // android.title is the extras key Notification.EXTRA_TITLE.
        assertEquals(host.app.getString(R.string.boost_expiration_notification_title),
            posted.extras.getCharSequence("android.title").toString())
        // the tap opens the splash, which routes the registered user home, on the settings tab
        host.start(shadowOf(posted.contentIntent).savedIntent)
        // Starting the splash's next intent gives the home screen.
        val home = host.start(host.lastStarted()!!)
        assertTrue(home is MainActivity)
        // The settings tab must be the selected bottom navigation item.
        assertEquals(R.id.mobile_navigation_settings,
            home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        host.lastStarted(timeoutMillis = 2_000)
    }

    @Test
    fun inTheForegroundASnackbarShows() {
        host.seed("registered")
        val splash = host.launch()
        val home = host.start(host.lastStarted()!!)
        // the splash has finished: Android destroys it (Robolectric leaves it resumed)
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(splash)
            callActivityOnStop(splash)
            callActivityOnDestroy(splash)
        }
        fireAlarm()
        val title = host.app.getString(R.string.boost_expiration_notification_title)
        // the push is stored off the main thread; then the snackbar slides in
        waitFor("the boost's snackbar", 5_000, Duration.ofMillis(100)) { title in host.texts(home) }
        // If the title is missing, the failure message lists the texts that were found.
        assertTrue(host.texts(home).toString(), title in host.texts(home))
        // In the foreground nothing is posted to the shade.
        assertEquals(0, shadowOf(host.app.getSystemService(NotificationManager::class.java)).size())
        host.lastStarted(timeoutMillis = 2_000)
    }
}
