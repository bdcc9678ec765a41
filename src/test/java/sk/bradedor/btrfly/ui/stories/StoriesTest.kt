/*
 * Covers stories from two entry points: a venue's stories row, reached through the venues tab, and
 * the dashboard's stories bar of people nearby. Users and stories are put straight into the
 * server's store, and some requests go to the server over HTTP with a token issued for another
 * user, so that user's deleting or viewing happens outside the app. StoriesActivity is started by
 * hand from the intent recorded by the tap, and results are checked through its adapter, its
 * fragments and StoryHandler's lists of who saw or liked a story.
 */
package sk.bradedor.btrfly.ui.stories

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.story.ViewersBottomSheet
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.ui.dashboard.venue.VenuesTabTest
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.home
import start.tap
import start.waitFor
import stubs.backend.BusinessHandler
import stubs.backend.StoryHandler
import stubs.backend.UserRecord
import sk.bradedor.btrfly.domain.models.StoryUserModel

/** Someone's story at a venue, opened from the venue's stories row: it plays, the server counts the view and the like. */
@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    private val host = AppHost()

    /**
     * A single store per test, taken from this test's host and used by the helpers and tests
     * alike.
     */
    private val store = host.server.store()
    /**
     * Assigned by venueWithAdamsStory, which deletedStoryClosesTheViewer needs for the story id
     * and the owner's token.
     */
    private lateinit var adam: UserRecord
    private lateinit var story: String

    @After
    fun stop() = host.stop()

    /** Adam's story at Bar Alfa; the venue's detail, opened from the venues tab, once its stories row lists him. */
    private fun venueWithAdamsStory(): Activity {
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.11, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        adam = store.addUser("adam-uid", "adam@example.com", JsonParser.parseString(ADAM).asJsonObject)
        // The story's media URL points at the host's own server, so the viewer can load it.
        story = StoryHandler.addStory(store, adam, host.server.baseUrl() + "media/story.jpg", "image", alfa, 10)

        val main = VenuesTabTest.openVenues(host)
        // Tapping the venue's name starts its detail screen.
        host.tap(main, "Bar Alfa")
        val detail = host.start(host.nextStarted()!!)
        // The detail screen is returned only once its stories row lists the story's owner.
        waitFor("Adam in the venue's stories") { "Adam" in host.texts(detail) }
        return detail
    }

    /** Taps [name]'s ring in the screen's stories row. */
    private fun openStories(detail: Activity, name: String = "Adam") {
        // Finds the name label and climbs its parents to the row that is a direct child of the
        // RecyclerView, whose border view is the ring. Without a RecyclerView above the label, the
        // climb reaches a non-View parent and the cast throws.
        var item = find(detail.window.decorView) { it.id == R.id.user_name && (it as android.widget.TextView).text == name }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.findViewById<View>(R.id.border).performClick()
    }

    @Test
    fun venueStoryPlaysAndIsSeen() {
        val detail = venueWithAdamsStory()
        openStories(detail)

        val next = host.nextStarted()!!
        assertEquals(StoriesActivity::class.java.name, next.component!!.className)
        val stories = host.start(next) as StoriesActivity
        val me = VenuesTabTest.me(store)
        // Opening the viewer must record this user among the story's viewers on the server.
        waitFor("the view on the server") { me.id() in StoryHandler.seenBy(store, story) }
        // Adam's page, then an ad's (the user has no subscription)
        assertEquals(2, stories.storiesAdapter.itemCount)
        // The first StoriesFragment is the story owner's page, and secondButton likes the story.
        val page = stories.supportFragmentManager.fragments.first { it is app.story.StoriesFragment }
        page.requireView().findViewById<View>(R.id.secondButton).performClick()
        waitFor("the like on the server") { me.id() in StoryHandler.likedBy(store, story) }
    }

    /** Marek (two stories) and Lucia (one) in the people-around stories bar: the viewer gets each of them once. */
    @Test
    fun storiesBarHandsEachUserOnce() {
        val main = host.home {
            // Lucia a little farther away, so the server lists Marek first
            for ((name, stories) in listOf("Marek" to 2, "Lucia" to 1)) {
                // Reuses the profile JSON with the name replaced and the longitude moved: the
                // one-story user gets 17.14 and the two-story user 17.12, which puts the former
                // 0.02 farther east of the user at 17.1.
                val profile = ADAM.replace("Adam", name).replace("17.12", if (stories == 1) "17.14" else "17.12")
                val user = store.addUser("$name-uid", "$name@example.com", JsonParser.parseString(profile).asJsonObject)
                repeat(stories) { StoryHandler.addStory(store, user, host.server.baseUrl() + "media/story.jpg", "image", null, 10L + it) }
            }
        }
        waitFor("Marek in the stories bar") { "Marek" in host.texts(main) }
        openStories(main, "Marek")

        val next = host.nextStarted()!!
        // The users extra lists each person once, so two stories from the same user collapse into
        // one entry.
        val users = next.getParcelableArrayListExtra<StoryUserModel>("users")!!
        assertEquals(listOf("Marek", "Lucia"), users.map { it.name })
        // Marek's page, Lucia's and an ad's
        assertEquals(3, (host.start(next) as StoriesActivity).storiesAdapter.itemCount)
    }

    /** Adam deletes his story while the venue still lists him: the viewer finds nothing to play and closes. */
    @Test
    fun deletedStoryClosesTheViewer() {
        val detail = venueWithAdamsStory()
        // The owner deletes the story over HTTP with a token issued for them, while the already
        // loaded detail screen still shows their ring.
        val delete = URL(host.server.baseUrl() + "story/$story").openConnection() as HttpURLConnection
        delete.requestMethod = "DELETE"
        delete.setRequestProperty("Authorization", "Bearer " + store.issueToken(adam))
        // A status of 200 confirms the server accepted the deletion before the ring is tapped.
        assertEquals(200, delete.responseCode)
        openStories(detail)

        val stories = host.start(host.nextStarted()!!)
        // With nothing left to play, the viewer finishes itself.
        waitFor("the viewer to close") { stories.isFinishing }
        assertTrue(StoryHandler.storiesOf(store, adam).isEmpty())
    }

    /** The user's own story at the venue, opened from the venue's add-story item: its viewers sheet lists who saw it. */
    @Test
    fun ownStoryViewersSheet() {
        val alfa = BusinessHandler.addVenue(store, "Bar Alfa", 17.11, 48.15, "Bratislava", VenuesTabTest.ALWAYS_OPEN)
        val adam = store.addUser("adam-uid", "adam@example.com", JsonParser.parseString(ADAM).asJsonObject)
        var story = ""
        // The story is added in beforeLaunch, where the signed-in user's record already exists, so
        // it is on the server for the app's first load.
        val main = VenuesTabTest.openVenues(host) {
            story = StoryHandler.addStory(store, VenuesTabTest.me(store), host.server.baseUrl() + "media/story.jpg", "image", alfa, 10)
        }
        val seen = URL(host.server.baseUrl() + "story_seen").openConnection() as HttpURLConnection
        seen.requestMethod = "POST"
        seen.doOutput = true
        // The other user marks the story seen over HTTP with their own token; 201 means the view
        // was created.
        seen.setRequestProperty("Authorization", "Bearer " + store.issueToken(adam))
        seen.outputStream.use { it.write("""{"story_id": "$story"}""".toByteArray()) }
        assertEquals(201, seen.responseCode)

        host.tap(main, "Bar Alfa")
        val detail = host.start(host.nextStarted()!!)
        // The add-story item is shown for the user's own story; the same find is repeated after
        // the poll to click it.
        waitFor("the user's own story item") { find(detail.window.decorView) { it.id == R.id.add_story_layout_main && it.isShown } != null }
        find(detail.window.decorView) { it.id == R.id.add_story_layout_main && it.isShown }!!.performClick()
        val stories = host.start(host.nextStarted()!!) as StoriesActivity
        // viewersTouchView gets a click listener only once the viewer count has loaded.
        waitFor("the viewer count") {
            find(stories.window.decorView) { it.id == R.id.viewersTouchView && it.hasOnClickListeners() } != null
        }
        find(stories.window.decorView) { it.id == R.id.viewersTouchView && it.hasOnClickListeners() }!!.performClick()
        waitFor("Adam in the viewers sheet") {
            // The sheet's list, once loaded, must name exactly the one viewer.
            val sheet = stories.supportFragmentManager.fragments.firstOrNull { it is ViewersBottomSheet } as ViewersBottomSheet?
            sheet?.viewersAdapter?.currentList?.map { it?.name } == listOf("Adam")
        }
        // without a subscription the names stay behind the subscription hint
        val sheet = stories.supportFragmentManager.fragments.first { it is ViewersBottomSheet }.requireView()
        // noSubscriptions is shown inside the sheet for a user without a subscription.
        assertTrue(find(sheet) { it.id == R.id.noSubscriptions && it.isShown } != null)
    }

    companion object {
        /**
         * location is a GeoJSON Point with longitude first, so this user sits at 17.12, just east
         * of the user at 17.1.
         */
        const val ADAM =
            """{"name": "Adam", "birth_date": "1993-06-10", "location": {"type": "Point", "coordinates": [17.12, 48.15]}}"""
    }
}
