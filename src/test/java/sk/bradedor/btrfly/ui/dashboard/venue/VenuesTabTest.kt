/*
 * Checks the venues tab against venues and events added straight to the server's store: venues are
 * listed nearest first, and the events tab shows only events still to come. The companion object
 * holds helpers shared with other test classes: ALWAYS_OPEN opening hours, openVenues to reach the
 * tab, and me to find the signed-in user's server record.
 */
package sk.bradedor.btrfly.ui.dashboard.venue

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.home
import start.waitFor
import stubs.backend.BackendStore
import stubs.backend.BusinessHandler

/** The venues tab of the dashboard, on the replacement server's venues around the user (at 17.1, 48.15). */
@RunWith(RobolectricTestRunner::class)
class VenuesTabTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun venuesNearestFirstThenEventsToCome() {
        val store = host.server.store()
        BusinessHandler.addVenue(store, "Club Beta", 17.16, 48.15, "Bratislava", ALWAYS_OPEN)
        // The venue at 17.16 is added first but lies 0.06 east of the user at 17.1, against 0.01
        // for the one at 17.11, so their order on screen has to come from distance rather than
        // from insertion order.
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.11, 48.15, "Bratislava", ALWAYS_OPEN)
        // One event three days ahead and one three days past; only the future one may be listed.
        BusinessHandler.addEvent(store, alfa, "Jazz night", "Live jazz", ZonedDateTime.now().plusDays(3).toString())
        BusinessHandler.addEvent(store, alfa, "Past party", "Over", ZonedDateTime.now().minusDays(3).toString())

        val main = openVenues(host)
        waitFor("both venues") { host.texts(main).containsAll(listOf("Bar Alfa", "Club Beta")) }
        val texts = host.texts(main)
        // Text order follows layout order, so the nearer venue has to come first.
        assertTrue(texts.indexOf("Bar Alfa") < texts.indexOf("Club Beta"))

        // Finds the TabLayout whose second tab is labelled Events, without needing its id.
        val tabs = find(main.window.decorView) { it is TabLayout && it.getTabAt(1)?.text == "Events" } as TabLayout
        tabs.getTabAt(1)!!.select()
        waitFor("the event to come") { "Jazz night" in host.texts(main) }
        assertFalse("Past party" in host.texts(main))
    }

    companion object {
        /**
         * Keys 1 to 7 give one entry per weekday, all with the same range, so the venues are open
         * on any day the test runs.
         */
        val ALWAYS_OPEN = (1..7).associateWith { "00:00-23:59" }

        /** The dashboard of a registered user, on its venues tab. */
        fun openVenues(host: AppHost, beforeLaunch: () -> Unit = {}): MainActivity {
            // beforeLaunch runs before MainActivity starts, so anything it seeds is there for the
            // first load.
            val main = host.home(beforeLaunch = beforeLaunch)
            // Only switches the tab; callers wait for the content they need themselves.
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_venues
            return main
        }

        /**
         * The server record of whoever is signed in to Firebase at the time of the call.
         */
        fun me(store: BackendStore) =
            store.userByFirebaseUid(com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid)
    }
}
