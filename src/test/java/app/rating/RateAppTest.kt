/*
 * Drives the rate-app sheet end to end against the stub server that AppHost runs. The test seeds a
 * registered user, writes six matched threads and a stored rating record, and only then launches
 * the app, so all of it is in place when the app starts. The sheet is found by its fragment tag,
 * clicked through its cached views, and the result is read back from the server's store.
 */
package app.rating

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.waitFor

/**
 * A user who was asked once, more than 120 days ago, is asked to rate the app again at six
 * matched chats; a low rating asks for feedback, which the server stores.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()


    @Test
    fun aLowRatingSendsTheFeedback() {
        host.seed("registered")
        // The server-side user for the signed-in Firebase account; its id names the threads and
        // receives the feedback.
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        for (i in 1..6) {
            // Each thread id joins the user's id and the loop index, so all six are distinct;
            // their timestamps run from 1001 to 1006 s.
            FirebaseFirestore.getInstance().collection("Threads_prod").document("${me.id()}-$i").set(mapOf(
                "users" to listOf(me.id(), "other-$i"), "matched" to true, "last_message_timestamp" to Timestamp(1_000L + i, 0)))
        }
        // The stored record counts one earlier view at time 0, long more than 120 days before the
        // test's clock.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString("KEY_RATING_CONDITIONS_DATA", """{"numberOfViews": 1, "lastViewDateMilis": 0}""").commit()

        host.launch()
        // The launcher starts the next activity; starting that intent gives the dashboard, which
        // is cast to reach its fragment manager.
        val main = host.start(host.lastStarted()!!) as MainActivity
        waitFor("the screen") { main.supportFragmentManager.findFragmentByTag("rate_app_bottom_sheet")?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("rate_app_bottom_sheet") as RateAppDialog
        val send = sheet.findCachedView(R.id.sendRatingButton)!!
        assertFalse(send.isEnabled) // no star picked yet
        (sheet.findCachedView(R.id.starsLayout) as LinearLayout).getChildAt(1).performClick()
        send.performClick()
        assertFalse(send.isEnabled) // feedback not typed yet
        (sheet.findCachedView(R.id.editFeedback) as EditText).setText("Too few people nearby")
        // The second click, now with text typed, sends the rating and the feedback.
        send.performClick()
        waitFor("the screen") { me.feedback() != null }
        assertEquals("Too few people nearby", me.feedback()!!.get("message").asString)
        assertEquals(2, me.feedback()!!.get("rating").asInt)
        // The sheet hides its progress view once the request has ended.
        waitFor("the screen") { sheet.findCachedView(R.id.progress_api)?.visibility == View.GONE }
        host.lastStarted(timeoutMillis = 2_000)
    }
}
