/*
 * Hands push messages to BtrflyFirebaseMessagingService as Cloud Messaging would and checks what
 * the user sees. deliver runs onMessageReceived on its own thread and keeps draining the main
 * looper until that thread ends, so work the service posts to the main thread can run while it
 * waits. background() marks the process as cached, so the app is no longer in the foreground.
 * Custom pushes then become notifications only near the user's stored position. A new token is
 * checked both in AuthRepository and in the user's tokens in Firestore.
 */
package sk.bradedor.btrfly.domain.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Looper
import android.os.Process
import java.time.Duration
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import functional.Some
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.domain.services.messaging.BtrflyFirebaseMessagingService
import start.AppHost
import start.waitFor

/** Push messages, as Cloud Messaging hands them to the app's service. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Built lazily, once per test, then shared by deliver and the token test.
     */
    private val service by lazy { Robolectric.buildService(BtrflyFirebaseMessagingService::class.java).create().get() }

    /**
     * Every push has the same title and body; the pairs become its data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("app").setNotification("Hello", "Come to the party").apply {
            data.forEach { addData(it.first, it.second) }
        }.build()

    /** Cloud Messaging delivers off the main thread: the service may wait there for the user. */
    private fun deliver(message: RemoteMessage) {
        // Reading the lazy property here builds the service on the test thread, not in the worker.
        val service = service
        val thread = Thread { service.onMessageReceived(message) }.apply { start() }
        // Sleeping between drains lets the worker post more work while the looper keeps being
        // drained.
        while (thread.isAlive) { idle(); Thread.sleep(10) }
        // A last drain runs anything the worker posted just before it ended.
        idle()
    }

    /** The app's process no longer in the foreground. */
    private fun background() {
        val process = ActivityManager.RunningAppProcessInfo(host.app.packageName, Process.myPid(), null)
        // IMPORTANCE_CACHED ranks below foreground, so the process no longer counts as visible.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(host.app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
    }

    /**
     * The notification under id 24, or null when none was posted, as the dropped case asserts.
     */
    private fun posted() = shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(24)

    @Test
    fun inTheForegroundAPushShowsAsASnackbar() {
        host.seed("registered")
        val splash = host.launch()
        val home = host.start(host.lastStarted()!!)
        // the splash has finished: Android destroys it (Robolectric leaves it resumed)
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(splash)
            callActivityOnStop(splash)
            callActivityOnDestroy(splash)
        }
        deliver(push("type" to "newLikes"))
        // the push is stored off the main thread; then the snackbar slides in
        waitFor("the push's snackbar", 5_000, Duration.ofMillis(100)) { "Hello" in host.texts(home) }
        assertTrue(host.texts(home).toString(), host.texts(home).containsAll(listOf("Hello", "Come to the party")))
        host.lastStarted(timeoutMillis = 2_000)
    }

    /** The registered user is stored at 48.15 N, 17.1 E; without a device position that counts. */
    @Test
    fun aCustomPushInTheBackgroundIsANotificationWithinItsRadius() {
        host.seed("registered")
        LocationServices.setDeviceLocation(null)
        background()
        // 48.16 N, 17.1 E is a hundredth of a degree north of the stored position, about 1.1 km.
        deliver(push("type" to "custom", "latitude" to "48.16", "longitude" to "17.1", "radius" to "5"))
        // The channel for custom pushes; the title is the push's notification title.
        assertEquals("CUSTOM_NOTIFICATION", posted().channelId)
        assertEquals("Hello", posted().extras.getCharSequence("android.title").toString())
    }

    @Test
    fun aCustomPushOutsideItsRadiusIsDropped() {
        host.seed("registered")
        LocationServices.setDeviceLocation(null)
        background()
        // 50.08 N, 14.43 E is roughly 290 km from the stored position, far outside radius 5.
        deliver(push("type" to "custom", "latitude" to "50.08", "longitude" to "14.43", "radius" to "5"))
        assertNull(posted())
    }

    @Test
    fun aNewTokenRegistersTheDevice() {
        host.seed("registered")
        // Called straight on the test thread, unlike deliver.
        service.onNewToken("fcm-new")
        val auth = GlobalContext.get().get<AuthRepository>()
        // The token is stored asynchronously, so the repository is polled.
        waitFor("the new token stored") { auth.fcmToken == Some("fcm-new") }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        var tokens: Any? = null
        // The user's document holds a tokens map keyed by token.
        FirebaseFirestore.getInstance().collection("Firebase_users_prod").document(uid).get()
            .addOnSuccessListener { tokens = it.get("tokens") }
        // The get completes on the main looper; draining it lets the listener set tokens.
        idle()
        assertTrue((tokens as Map<*, *>).containsKey("fcm-new"))
        assertEquals(Some("fcm-new"), auth.fcmToken)
    }
}
