/*
 * Covers boosts on the own profile and on the home screen. A registered account is seeded, and
 * boosts are added or taken directly through BoostRemoteDataSource with the stored token, so the
 * server's state is set before or around the app's actions. The app is then launched and the
 * profile reached through the bottom navigation. Results are read from the profile's progress
 * text, from the server's user record found by Firebase uid, and from the AlarmManager shadow's
 * alarms aimed at AlarmReceiver.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.app.Activity
import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.owl93.dpb.CircularProgressView
import functional.Some
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.waitFor

/** Taking a boost from the own profile: the server starts it and the app sets the expiry alarm. */
@RunWith(RobolectricTestRunner::class)
class BoostActivationTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Needs a seeded, signed-in account; the cast to Some fails the test when no token is stored.
     */
    private fun token() = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value

    /**
     * Maps the Firebase user signed in on the device to its record in the server store.
     */
    private fun user() = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)

    /** Registered with [boosts] earned, launcher → home → the own profile from the bottom navigation. */
    private fun openOwnProfile(boosts: Int): Activity {
        host.seed("registered")
        // Added before launch so the profile's first load already shows the count; zero adds
        // nothing.
        if (boosts > 0) GlobalContext.get().get<BoostRemoteDataSource>().addBoost(token(), boosts)
        host.launch()
        val main = host.start(host.lastStarted()!!)
        // Selecting the profile item starts UserDetailActivity; its intent is only recorded here
        // and started below.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_fragment_my_profile
        val profile = host.nextStarted()!!
        assertEquals(UserDetailActivity::class.java.name, profile.component!!.className)
        return host.start(profile).also { activity ->
            waitFor("the boost count") { activity.findViewById<TextView>(R.id.progress).text.toString() == " $boosts x " }
            assertEquals(" $boosts x ", activity.findViewById<TextView>(R.id.progress).text.toString())
        }
    }

    /**
     * Null when no scheduled alarm's PendingIntent targets AlarmReceiver.
     */
    private fun boostAlarm() = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .firstOrNull { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }

    @Test
    fun tappingTheIndicatorTakesABoostAndSetsTheExpiryAlarm() {
        val profile = openOwnProfile(boosts = 2)
        profile.findViewById<View>(R.id.boostIndicator).performClick()
        val progress = profile.findViewById<TextView>(R.id.progress)
        waitFor("the countdown") { progress.text.endsWith(" min ") }
        // the countdown of the hour the server started
        assertTrue(progress.text.toString(), progress.text.matches(Regex(" (59|60) min ")))
        // Two earned boosts minus the one taken leave one.
        assertEquals(1, user().boosts())
        assertNotNull(boostAlarm())
    }

    @Test
    fun errorPaths() {
        // a boost already running (taken on another device) is refused: no alarm
        val profile = openOwnProfile(boosts = 1)
        // Takes the only boost on the server outside the app, leaving zero with a boost running
        // while the profile still shows one.
        GlobalContext.get().get<BoostRemoteDataSource>().takeBoost(token())
        profile.findViewById<View>(R.id.boostIndicator).performClick()
        // The detail fragment can sit one level down in a child fragment manager, so children are
        // searched too.
        val detail = (profile as UserDetailActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<UserDetailFragment>().first()
        // The loading dialog hidden again marks the end of the refused request.
        waitFor("the refused boost") { detail.loadingDialog?.isShowing == false }
        assertEquals(0, user().boosts())
        assertNull(boostAlarm())
    }

    @Test
    fun withNoBoostsLeftTheIndicatorOpensTheBoostShop() {
        val profile = openOwnProfile(boosts = 0)
        profile.findViewById<View>(R.id.boostIndicator).performClick()
        // With no boosts the click starts the shop instead of calling the server.
        assertEquals(BoostActivity::class.java.name, host.nextStarted()!!.component!!.className)
    }

    @Test
    fun theHomeScreenCountsDownARunningBoost() {
        host.seed("registered")
        GlobalContext.get().get<BoostRemoteDataSource>().addBoost(token(), 1)
        // Taken before launch so the home screen finds the boost running on its first load.
        GlobalContext.get().get<BoostRemoteDataSource>().takeBoost(token())
        host.launch()
        val main = host.start(host.lastStarted()!!)
        val ring = main.findViewById<CircularProgressView>(R.id.progressBar)
        waitFor("the boost ring") { ring.progress > 0f }
        // an hour's boost just taken: the ring is (nearly) full
        assertTrue(ring.progress.toString(), ring.progress > 95f)
    }
}
