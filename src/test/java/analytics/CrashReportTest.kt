/*
 * Checks that a forced logout is written to the Crashlytics log. The server record of the seeded
 * user is blocked before the app launches, and the test then looks for a log line under the
 * FirebaseCrashlytics tag that starts with "403 logout".
 */
package analytics

import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import start.AppHost

/** The app's crash-report lines reach Crashlytics (the stand-in keeps them and writes them to logcat). */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun aForcedLogoutIsReportedToCrashlytics() {
        host.seed("registered")
        // This blocks the server-side user that matches the Firebase user signed in by the
        // "registered" seed.
        host.server.store().block(host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid))
        host.launch()
        host.lastStarted()
        // Only the prefix is matched, so the rest of the logged line may vary.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg.startsWith("403 logout") })
    }
}
