package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost

/** The settings tab of a registered user, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openSettings(): MainActivity {
        host.seed("registered")
        host.launch()
        val main = host.start(host.lastStarted()!!) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_settings
        return main
    }

    @Test
    fun showsTheSupportIdAndNoMembershipThenLogsOut() {
        val main = openSettings()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        idleUntil { main.findViewById<TextView>(R.id.support_id)?.text?.toString() == uid }
        assertEquals(uid, main.findViewById<TextView>(R.id.support_id).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noSubscriptionsCardView).visibility)

        main.findViewById<View>(R.id.logout).performClick()
        val splash = host.lastStarted()!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        host.start(splash)
        assertEquals(AuthActivity::class.java.name, host.lastStarted()!!.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
