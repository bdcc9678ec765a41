/*
 * Starts EventsActivity directly with a venue's business_uuid and checks that only that venue's
 * events are listed. Two venues get one future event each, and the other venue's event must not
 * appear once the list has loaded.
 */
package sk.bradedor.btrfly.ui.events

import android.content.Intent
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.ui.dashboard.venue.VenuesTabTest
import start.AppHost
import start.home
import start.waitFor
import stubs.backend.BusinessHandler

/**
 * The events list of one venue. Nothing in the app starts EventsActivity yet, so the test starts it
 * with its business_uuid extra, signed in as a registered user.
 */
@RunWith(RobolectricTestRunner::class)
class EventsActivityTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun eventsOfTheVenueOnly() {
        val store = host.server.store()
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.11, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val beta = BusinessHandler.addVenue(store, "Club Beta", 17.16, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        BusinessHandler.addEvent(store, alfa, "Jazz night", "Live jazz", ZonedDateTime.now().plusDays(3).toString())
        BusinessHandler.addEvent(store, beta, "Techno", "All night", ZonedDateTime.now().plusDays(1).toString())
        // Signs in a registered user and gives an activity to build the intent from.
        val main = host.home()

        // The venue is passed as its uuid under the business_uuid extra.
        val events = host.start(Intent(main, EventsActivity::class.java).putExtra("business_uuid", alfa))
        waitFor("the venue's event") { "Jazz night" in host.texts(events) }
        // Checked only after the venue's own event is shown, so the list has already loaded when
        // the other event is confirmed absent.
        assertTrue("Techno" !in host.texts(events))
    }
}
