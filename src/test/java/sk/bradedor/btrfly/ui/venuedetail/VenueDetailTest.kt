/*
 * Opens a venue's detail from the venues tab and checks liking, checking in and reloading against
 * the server store. Each test adds an always-open venue through BusinessHandler, opens the venues
 * tab via VenuesTabTest, taps the venue by name, starts the recorded intent and waits until the
 * city shows. Effects are read from the store with BusinessHandler's liked and visiting checks.
 * View state is read from the visit button, the like count and the stories list.
 */
package sk.bradedor.btrfly.ui.venuedetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.ui.dashboard.venue.VenuesTabTest
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.tap
import start.waitFor
import stubs.backend.BusinessHandler

/** A venue opened from the venues tab: liking it and checking in reach the replacement server. */
@RunWith(RobolectricTestRunner::class)
class VenueDetailTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun likeAndCheckIn() {
        val store = host.server.store()
        // The returned id names the venue in the store checks below.
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.1005, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val main = VenuesTabTest.openVenues(host)
        host.tap(main, "Bar Alfa")
        val next = host.nextStarted()!!
        assertEquals(VenueDetailActivity::class.java.name, next.component!!.className)
        val detail = host.start(next)
        waitFor("the venue") { "Bratislava" in host.texts(detail) }
        val me = VenuesTabTest.me(store)
        // This venue is close enough for a check-in, so the button starts enabled.
        assertTrue(detail.findViewById<View>(R.id.visitButton).isEnabled)

        detail.findViewById<View>(R.id.favorite).performClick()
        waitFor("the like on the server") { BusinessHandler.liked(store, alfa, me) }
        detail.findViewById<View>(R.id.visitButton).performClick()
        waitFor("the check-in on the server") { BusinessHandler.visiting(store, alfa, me) }
        // Checking in leaves the earlier like in place.
        assertTrue(BusinessHandler.liked(store, alfa, me))
    }

    /** Reloaded after a like, the venue keeps the stories' spacing: its own and the one the venue sets, not one per load. */
    @Test
    fun reloadKeepsTheStoriesSpacing() {
        val store = host.server.store()
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.1005, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val main = VenuesTabTest.openVenues(host)
        host.tap(main, "Bar Alfa")
        val detail = host.start(host.nextStarted()!!)
        waitFor("the venue") { "Bratislava" in host.texts(detail) }
        detail.findViewById<View>(R.id.favorite).performClick()
        // A like count of "1" shows the screen has reloaded after the like, not only that the
        // server recorded it.
        waitFor("the reloaded like count") { BusinessHandler.liked(store, alfa, VenuesTabTest.me(store)) && detail.findViewById<TextView>(R.id.likeCount).text == "1" }
        // Exactly two decorations after a reload; adding one on every load would make this three.
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.stories).itemDecorationCount)
    }

    /** Kilometres away, the check-in button stays off (the app checks in_venue from the server). */
    @Test
    fun noCheckInFromAfar() {
        BusinessHandler.addVenue(host.server.store(), "Club Beta", 17.16, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val main = VenuesTabTest.openVenues(host)
        host.tap(main, "Club Beta")
        val detail = host.start(host.nextStarted()!!)
        waitFor("the venue") { "Bratislava" in host.texts(detail) }
        assertFalse(detail.findViewById<View>(R.id.visitButton).isEnabled)
    }
}
