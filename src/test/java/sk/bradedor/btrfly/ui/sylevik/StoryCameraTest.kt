package sk.bradedor.btrfly.ui.sylevik

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.ui.dashboard.venue.VenuesTabTest
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.tap
import start.waitFor
import stubs.backend.BusinessHandler
import stubs.backend.StoryHandler

/**
 * A story added at a venue: checked in there, the user opens the story camera; the camera (a device,
 * not rebuilt here) hands back a clip with the editor's result extras, and the venue screen uploads
 * it and posts the story.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCameraTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun clipFromTheCameraBecomesAVenueStory() {
        val store = host.server.store()
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.1005, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val main = VenuesTabTest.openVenues(host)
        host.tap(main, "Bar Alfa")
        val detail = host.start(host.nextStarted()!!)
        waitFor("the venue") { "Bratislava" in host.texts(detail) }
        detail.findViewById<View>(R.id.visitButton).performClick()
        waitFor("the add-story button") { find(detail.window.decorView) { it.id == R.id.addStory && it.isShown } != null }
        find(detail.window.decorView) { it.id == R.id.addStory && it.isShown }!!.performClick()

        val camera = host.nextStarted()!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals(alfa, camera.getStringExtra("business_uuid"))
        val clip = File(detail.cacheDir, "story.mp4")
        clip.writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(2036) { (it % 251).toByte() })
        val result = Intent()
            .putExtra("image", Uri.fromFile(clip))
            .putExtra("tags", arrayOf<String>())
            .putExtra("business_id", alfa)
            .putExtra("story_type", "public")
            .putExtra("media_type", EMediaType.VIDEO as Parcelable)
            .putExtra("story_original_width", 64)
            .putExtra("story_original_height", 96)
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, result)

        val me = VenuesTabTest.me(store)
        waitFor("the story on the server") { StoryHandler.storiesOf(store, me).isNotEmpty() }
    }
}
