/*
 * Follows the user's presence through the server's online flag and the Realtime Database status
 * node. The presence node is cleared before launch, so a connected status can only come from this
 * run. The splash starts OnKillServiceService, the dashboard sets the user online, and calling
 * onTaskRemoved on a service built from that same intent sets the user offline.
 */
package sk.bradedor.btrfly.domain.services

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppHost
import start.waitFor

/** The dashboard marks the user online and connected; removing the app's task marks them offline. */
@RunWith(RobolectricTestRunner::class)
class PresenceTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Polls the stored user until online matches, then asserts it as well.
     */
    private fun waitFor(online: Boolean) {
        val user = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        waitFor("online = $online on the server") { user.online() == online }
        assertEquals(online, user.online())
    }

    private fun status() = FirebaseDatabase.getInstance()
        .getReference("Presence_prod/${FirebaseAuth.getInstance().currentUser!!.uid}/status").get().result.value

    @Test
    fun removingTheTaskSetsTheUserOffline() {
        host.seed("registered")
        FirebaseDatabase.getInstance().getReference("Presence_prod/${FirebaseAuth.getInstance().currentUser!!.uid}").setValue(null)
        host.launch()
        // the splash starts the service that outlives the task
        val started = shadowOf(host.app).nextStartedService
        assertEquals(OnKillServiceService::class.java.name, started.component!!.className)
        host.start(host.lastStarted()!!)
        waitFor(true)
        // connected for the chats, where the other side shows the online dot
        waitFor("the presence") { status() == "connected" }
        // Built from the intent the splash sent, so the service gets the same extras.
        val service = Robolectric.buildService(OnKillServiceService::class.java, started).create().startCommand(0, 1).get()
        // Called directly, as the system would when the task is removed.
        service.onTaskRemoved(started)
        waitFor(false)
        host.lastStarted(timeoutMillis = 2_000)
    }
}
