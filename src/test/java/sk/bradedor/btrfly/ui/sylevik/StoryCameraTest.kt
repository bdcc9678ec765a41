/*
 * Takes a photo through the story camera and follows it to the server. Each path first reaches the
 * camera intent, either from a venue's add-story button after checking in or from the dashboard's
 * add-story item. It then starts the camera, grants camera and audio permissions, registers an
 * H.264 encoder, presses capture and lands in the editor. Sending a tagged photo finishes the
 * editor, its result is handed back to the calling screen, and the test waits until the store
 * holds a story by the current user. The permission test instead inspects the request and checks
 * that an untagged send shows a message and keeps the editor open.
 */
package sk.bradedor.btrfly.ui.sylevik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import com.google.android.material.chip.ChipGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.bradedor.btrfly.ui.dashboard.venue.VenuesTabTest
import sk.bradedor.btrfly.ui.stories.StoriesTest
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.FdImageDecoderShadow
import start.find
import start.home
import start.tap
import start.waitFor
import stubs.backend.BusinessHandler
import stubs.backend.StoryHandler

/**
 * A story added at a venue: checked in there, the user opens the story camera (the device's stand-in),
 * takes a picture, tags it in the editor and sends it; the venue screen uploads it and posts the story.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FdImageDecoderShadow::class])
class StoryCameraTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun photoFromTheCameraBecomesAVenueStory() {
        val (detail, camera) = cameraAtAVenue()
        storyFromTheCamera(detail, camera)
    }

    @Test
    fun photoFromTheDashboardShowsInTheStoriesBar() {
        val main = host.home {
            // someone nearby with a story, so the people and story rows have their first page
            val adam = host.server.store().addUser("adam-uid", "adam@example.com", JsonParser.parseString(StoriesTest.ADAM).asJsonObject)
            StoryHandler.addStory(host.server.store(), adam, host.server.baseUrl() + "media/story.jpg", "image", null, 10)
        }
        // The view is looked up again for the click because the wait only reports whether a shown
        // add-story item exists.
        waitFor("the add-story item") { find(main.window.decorView) { it.id == R.id.addStory && it.isShown } != null }
        find(main.window.decorView) { it.id == R.id.addStory && it.isShown }!!.performClick()
        // The camera intent is only recorded here; storyFromTheCamera starts it.
        val camera = host.nextStarted()!!
        storyFromTheCamera(main, camera)
        waitFor("my story in the stories bar") {
            val mine = find(main.window.decorView) { it.id == R.id.add_story_layout_main }!!.findViewById<StoryLoadingAnimation>(R.id.border)
            mine.isShown && mine.status == StoryLoadingAnimation.Status.UNCLICKED
        }
    }

    @Test
    fun cameraAsksForItsPermissionsAndTheEditorForATag() {
        val (_, camera) = cameraAtAVenue()
        val screen = host.start(camera)
        // No permission is granted before this start, so the camera asks; the wait polls until the
        // shadow has recorded that request.
        waitFor("the permission request") { shadowOf(screen).lastRequestedPermission != null }
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // the user allows both
        shadowOf(host.app).grantPermissions(*request.requestedPermissions)
        // Both entries are 0, PackageManager.PERMISSION_GRANTED, matching the two requested
        // permissions in order; the result is delivered by hand to the same activity.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        // The already started screen is passed so the editor opens in the activity that received
        // the permission result instead of in a new one.
        editorWithAPhoto(camera, screen)
        screen.findViewById<View>(R.id.create_story_button).performClick()
        // Resolved from the screen's own resources so the compared text matches the dialog's
        // wording.
        val message = screen.getString(R.string.story_missing_hashtag)
        waitFor("the hashtag message") {
            ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView) { v -> v is TextView && v.text.toString() == message } } != null
        }
        // A missing tag keeps the editor running instead of finishing it with a result.
        assertFalse(screen.isFinishing)
    }

    /** A venue's screen, checked in there, and the camera that its add-story button starts. */
    private fun cameraAtAVenue(): Pair<Activity, Intent> {
        // The returned id is kept to compare with the extra the camera intent carries.
        val alfa = BusinessHandler.addVenue(host.server.store(), "Bar Alfa", 17.1005, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val main = VenuesTabTest.openVenues(host)
        host.tap(main, "Bar Alfa")
        val detail = host.start(host.nextStarted()!!)
        waitFor("the venue") { "Bratislava" in host.texts(detail) }
        // Checking in comes first; the add-story button is only waited for after it.
        detail.findViewById<View>(R.id.visitButton).performClick()
        waitFor("the add-story button") { find(detail.window.decorView) { it.id == R.id.addStory && it.isShown } != null }
        find(detail.window.decorView) { it.id == R.id.addStory && it.isShown }!!.performClick()

        val camera = host.nextStarted()!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera intent must carry the id that addVenue returned, under business_uuid.
        assertEquals(alfa, camera.getStringExtra("business_uuid"))
        return detail to camera
    }

    /** The camera takes a picture, the editor sends it tagged, the caller gets its result, and the story is on the server. */
    private fun storyFromTheCamera(caller: Activity, camera: Intent) {
        // Granted before the camera starts, unlike the permission test, which answers a request
        // instead.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = editorWithAPhoto(camera)
        (screen.findViewById<ChipGroup>(R.id.tagsGroup).getChildAt(0) as Chip).isChecked = true
        screen.findViewById<View>(R.id.create_story_button).performClick()
        waitFor("the editor's result") { screen.isFinishing }
        // The editor's result code and intent are read from its shadow and passed to the caller
        // with the camera intent, so the calling screen's result handling runs and does the
        // upload.
        shadowOf(caller).receiveResult(camera, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // The current user's record in the store, used to look up the stories posted as that user.
        val me = VenuesTabTest.me(host.server.store())
        waitFor("the story on the server") { StoryHandler.storiesOf(host.server.store(), me).isNotEmpty() }
    }

    /** The camera takes a picture, which opens in the story editor. */
    private fun editorWithAPhoto(camera: Intent, started: Activity? = null): Activity {
        // the device's H.264 encoder, which the camera's video use case looks up when it starts
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.encoder").setIsEncoder(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()).build())
        // A new activity is started only when none is passed, so the permission flow keeps its own
        // instance.
        val screen = started ?: host.start(camera)
        waitFor("the camera") { find(screen.window.decorView) { it.id == R.id.camera_capture_button && it.isShown } != null }
        find(screen.window.decorView) { it.id == R.id.camera_capture_button }!!.performClick()
        // The create-story button showing marks the switch from the camera to the editor.
        waitFor("the editor") { find(screen.window.decorView) { it.id == R.id.create_story_button && it.isShown } != null }
        return screen
    }
}
