/*
 * Opens another user's profile from the dashboard's people grid and checks what it shows and what
 * reaches the server. Each test seeds a second user in the server store, opens home, taps that
 * user's grid cell and waits for profile texts with await, which polls the main looper. Actions go
 * through the real views, menus, bottom sheets and dialogs. Outcomes are read back from the
 * store's records (seen, favorites, reports, blocks) or from started intents and toasts. Photos
 * are uploaded over HTTP with the other user's token before the app starts. Subscriptions are put
 * on the server through the app's data sources.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.app.Activity
import androidx.activity.ComponentActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import androidx.viewpager2.widget.ViewPager2
import app.ui.gallery.GalleryPagerAdapter
import org.junit.After
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import android.content.Intent
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import app.source.CacheSource
import app.ui.dialogs.SocialMediaBottomSheet
import com.android.billingclient.api.Purchase
import functional.Some
import org.koin.core.context.GlobalContext
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import stubs.backend.UserRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.home
import start.waitFor

/** Someone else's profile, opened from the people grid of the dashboard. */
@RunWith(RobolectricTestRunner::class)
class UserDetailTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Runs the main looper until the screen shows a text containing [text]. */
    private fun await(activity: Activity, text: String): TextView {
        // Set inside the polling lambda so the matching view can be returned after the wait ends.
        var shown: View? = null
        waitFor("\"$text\" on ${activity.javaClass.simpleName}") {
            shown = find(activity.window.decorView) { it is TextView && it.isShown && it.text.contains(text) }
            shown != null
        }
        return shown as TextView
    }

    private fun click(view: View) {
        var cell = view
        // Grid cells and sheet rows carry their listener on a parent, not on the TextView found by
        // its text, so the walk climbs to the nearest ancestor that has one.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
    }

    private fun until(check: () -> Boolean) = waitFor("the user detail's result", condition = check)

    /**
     * The extra text is pasted into the JSON between hobbies and location, so it must end with a
     * comma; the social-link test passes a social_networks entry this way.
     */
    private fun addJana(more: String = "") = host.server.store().addUser("jana-uid", "jana@example.com", JsonParser.parseString(
        """{"name": "Jana", "birth_date": "1998-06-01", "bio": "Climbing and coffee", "job": "Architect", "hobbies": [{"name": "Bouldering"}],$more
           "location": {"type": "Point", "coordinates": [17.11, 48.15]}}""").asJsonObject)

    /** Seen on opening; the favorite button and the report sheet reach the server. */
    @Test
    fun peopleGridOpensTheProfile() {
        val jana = addJana()
        val main = host.home()
        click(await(main, "Jana"))
        await(main, "Climbing and coffee")
        await(main, "Architect")
        await(main, "Bouldering")
        // The store's other user is the account that home() signed in.
        val me = host.server.store().users().first { it.id() != jana.id() }
        // Opening the profile alone is enough to mark it seen for the viewer.
        until { me.seen() == setOf(jana.id()) }

        main.findViewById<View>(R.id.favorite).performClick()
        until { me.favorites() == setOf(jana.id()) }

        shadowOf(main).clickMenuItem(R.id.report)
        // Runs pending main-looper work so the report sheet is shown before the shown dialogs are
        // listed.
        shadowOf(Looper.getMainLooper()).idle()
        // The last BottomSheetDialog is taken, so an earlier sheet cannot match.
        val sheet = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog }
        click(find(sheet.window!!.decorView) { it is TextView && it.text == main.getString(R.string.report_user_menu_item_fake) }!!)
        // A report is stored as the reporter's id and the reason joined by a colon.
        until { jana.reportsReceived() == listOf(me.id() + ":fake") }
    }

    /** Blocking from the profile's menu, once confirmed, reaches the server. */
    @Test
    fun blockFromTheMenu() {
        val jana = addJana()
        val main = host.home() as FragmentActivity
        click(await(main, "Jana"))
        await(main, "Climbing and coffee")
        shadowOf(main).clickMenuItem(R.id.report)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog }
        click(find(sheet.window!!.decorView) { it is TextView && it.text == main.getString(R.string.block_title) }!!)
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is the DialogFragment tagged "c"; requireDialog fails the test if it
        // has no dialog yet.
        val confirm = (main.supportFragmentManager.findFragmentByTag("c") as DialogFragment).requireDialog()
        // Lets 100 ms of scheduled main-looper work run before the OK button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        find(confirm.window!!.decorView) { it is TextView && it.text == main.getString(R.string.block_stories_ok) }!!.performClick()
        val me = host.server.store().users().first { it.id() != jana.id() }
        until { me.blocked() == setOf(jana.id()) }
    }

    /** Jana's Facebook name: behind the subscription sheet without a subscription; with one, her Facebook page opens. */
    @Test
    fun socialLinkNeedsASubscription() {
        addJana(""" "social_networks": {"facebook": "jana.k"},""")
        val main = host.home() as FragmentActivity
        click(await(main, "Jana"))
        await(main, "Climbing and coffee")
        main.findViewById<View>(R.id.facebook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Flattens nested fragments, parents first, since the sheet can be hosted by a child
        // fragment manager.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        assertTrue(all(main.supportFragmentManager.fragments).any { it is SocialMediaBottomSheet })
        // Each call drains the recorded started activities and keeps the ACTION_VIEW ones, so it
        // sees only intents started since the previous call; the first call finds none because the
        // sheet shows instead.
        val started = { generateSequence { shadowOf(host.app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.toList() }
        assertEquals(emptyList<Intent>(), started())

        val token = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value
        // The purchase JSON carries only order id, product id and the current clock in
        // milliseconds as purchase time.
        val purchase = Purchase("""{"orderId": "GPA.2", "productId": "basic_renewable_one_month", "purchaseTime": "${System.currentTimeMillis()}"}""", "signature")
        // Reports the purchase to the server as a "subs" purchase, with the signed-in user's
        // token.
        GlobalContext.get().get<SubscriptionsRemoteDataSource>().sendResponse(token, purchase, "subs")
        // RemoteOnly skips the cache, and blockingFirst waits for the first answer, so the
        // repository holds the new subscription before the second tap.
        GlobalContext.get().get<SubscriptionsRepository>().getActiveSubscriptions(token, CacheSource.CachePolicy.RemoteOnly).blockingFirst()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.facebook).performClick()
        // The opened link is the social page URL built from the stored handle.
        assertEquals(listOf("https://www.facebook.com/jana.k"), started().map { it.dataString })
    }

    /** Jana's avatar and [count] photos, uploaded and put on her profile through the server as her app would; the photos' ids. */
    private fun addPhotos(jana: UserRecord, count: Int): List<String> {
        val http = OkHttpClient()
        val auth = "Bearer " + host.server.store().issueToken(jana)
        // 0..count is inclusive, so count + 1 files are uploaded: for count 3, index 0 becomes the
        // avatar and indices 1 to 3 the profile images.
        val ids = (0..count).map {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "p$it.jpg", (byteArrayOf(0xFF.toByte(), 0xD8.toByte()) + ByteArray(14) { i -> i.toByte() }).toRequestBody()).build()
            val answer = http.newCall(Request.Builder().url(host.server.baseUrl() + "media/upload").header("Authorization", auth).post(body).build()).execute()
            // The id from the upload answer is what later refers to the file in the profile's
            // media list.
            JsonParser.parseString(answer.body!!.string()).asJsonObject["id"].asString
        }
        val profile = jana.toJson()
        // The media array tags index 0 as avatar and every other id as profile_image.
        profile.add("media", JsonParser.parseString(ids.withIndex().joinToString(",", "[", "]") { (i, id) ->
            """{"id": "$id", "collection_name": "${if (i == 0) "avatar" else "profile_image"}"}""" }))
        http.newCall(Request.Builder().url(host.server.baseUrl() + "user").header("Authorization", auth)
            .put(profile.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Drops the avatar id, leaving only the count photo ids in upload order.
        return ids.drop(1)
    }

    /** A photo of the profile opens the gallery at it, over the photos without the avatar; back hands the page shown to the caller. */
    @Test
    fun photoOpensTheGallery() {
        val photos = addPhotos(addJana(), 3)
        val main = host.home()
        click(await(main, "Jana"))
        // Three children means the avatar is left out of the profile's photo list.
        until { main.findViewById<RecyclerView>(R.id.photos)?.takeIf { it.isShown }?.childCount == 3 }
        // Child 1 is the second photo, so the gallery opens at page index 1, shown as "2 / 3",
        // with the URL of photos[1].
        main.findViewById<RecyclerView>(R.id.photos).getChildAt(1).performClick()
        val gallery = host.start(host.nextStarted()!!)
        await(gallery, "2 / 3")
        val pages = gallery.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(GalleryActivity.Image.Url(host.server.baseUrl() + "media/" + photos[1] + ".jpg"),
            (pages.adapter as GalleryPagerAdapter).images[pages.currentItem])
        (gallery as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back returns the page shown, index 1, as current_page; -1 would mean the extra is
        // missing.
        assertEquals(1, shadowOf(gallery).resultIntent.getIntExtra("current_page", -1))
    }

    /** A user who closed the profile since the grid loaded: the screen says so and goes back. */
    @Test
    fun goneProfileIsReported() {
        val jana = addJana()
        val main = host.home()
        // The cell is found while the user still exists, so the grid holds a profile that the
        // server then blocks.
        val cell = await(main, "Jana")
        host.server.store().block(jana)
        click(cell)
        // The screen reports the gone profile with a toast.
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.deleted_user_profile) }
    }
}
