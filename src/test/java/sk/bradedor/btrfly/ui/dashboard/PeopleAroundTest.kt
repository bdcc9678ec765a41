package sk.bradedor.btrfly.ui.dashboard

import android.app.Activity
import android.os.Looper
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppHost

/** The dashboard a registered user reaches from the launcher, on the replacement server's users. */
@RunWith(RobolectricTestRunner::class)
class PeopleAroundTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun addUser(name: String, longitude: Double, latitude: Double, birth: String = "1994-01-01") =
        host.server.store().addUser("uid-$name", "$name@example.com", JsonParser.parseString(
            """{"name": "$name", "birth_date": "$birth", "location": {"type": "Point", "coordinates": [$longitude, $latitude]}}"""
        ).asJsonObject)

    /** Runs the main looper until the screen's texts pass [check]; returns them. */
    private fun textsWhen(activity: Activity, check: (List<String>) -> Boolean): List<String> {
        val until = System.currentTimeMillis() + 15_000
        var texts = host.texts(activity)
        while (!check(texts) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = host.texts(activity)
        }
        return texts
    }

    private fun openDashboard(): Activity {
        host.seed("registered")
        host.launch()
        return host.start(host.lastStarted()!!)
    }

    @Test
    fun peopleAroundListsTheServersUsersInTheDefaultAgeRange() {
        addUser("Adam", 17.12, 48.16)
        addUser("Bea", 18.0, 48.7)
        addUser("Otto", 17.11, 48.15, birth = "1950-05-05")
        val main = openDashboard()
        val texts = textsWhen(main) { it.containsAll(listOf("Adam", "Bea")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Adam", "Bea")))
        // Eva (born 1995) gets the default filter of her age +- 15 years
        assertFalse(texts.toString(), "Otto" in texts)
    }
}
