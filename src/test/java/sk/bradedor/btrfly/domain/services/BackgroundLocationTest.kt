/*
 * Follows background location from the device fix to the server. With the permissions granted and
 * no fix at launch, a fix set after the dashboard starts makes the tracker receiver queue a job,
 * and the test checks which service that job runs. Robolectric's scheduler keeps no work items, so
 * the test runs the service's work by hand with the last processing broadcast and polls the stored
 * user for the coordinates. The second test sends that broadcast without a location and expects no
 * pending job.
 */
package sk.bradedor.btrfly.domain.services

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.core.app.JobIntentService
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerService
import sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.LocationTrackerUpdateBroadcastReceiver
import start.AppHost
import start.waitFor

/** Once the background location is held, each fix is sent to the server by the tracker. */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFixInTheBackgroundReachesTheServer() {
        host.seed("registered")
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Clears the fix, so launching produces no location by itself.
        LocationServices.setDeviceLocation(null)
        host.launch()
        host.start(host.lastStarted()!!)
        // The server stores longitude first, as in GeoJSON, so this fix reads back as [17.3,48.2].
        LocationServices.setDeviceLocation(Location("gps").apply { latitude = 48.2; longitude = 17.3 })
        idle()
        // the tracker receiver has queued the update for the service the prefs name
        val job = host.app.getSystemService(JobScheduler::class.java).getPendingJob(12445)!!
        assertEquals(LocationTrackerService::class.java.name, job.service.className)
        // the job scheduler runs it with the queued update (Robolectric's keeps no work items)
        val update = shadowOf(host.app).broadcastIntents.last { it.action?.endsWith("PROCESS_UPDATES") == true }
        val service = Robolectric.buildService(LocationTrackerService::class.java).create().get()
        // onHandleWork is protected, so it is reached by reflection and made accessible first.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, update)
        val user = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        fun coordinates() = user.toJson().getAsJsonObject("location").get("coordinates").toString()
        // The upload is asynchronous, so the stored user is polled until the coordinates match.
        waitFor("the location on the server") { coordinates() == "[17.3,48.2]" }
        assertEquals("[17.3,48.2]", coordinates())
        host.lastStarted(timeoutMillis = 2_000)
    }

    @Test
    fun anUpdateWithoutALocationQueuesNoWork() {
        host.app.sendBroadcast(Intent(host.app, LocationTrackerUpdateBroadcastReceiver::class.java)
            .setAction("sk.bradedor.btrfly.domain.services.backgroundlocation.geolocator.action.PROCESS_UPDATES"))
        idle()
        // No pending job under that id means the receiver queued nothing.
        assertNull(host.app.getSystemService(JobScheduler::class.java).getPendingJob(12445))
    }
}
