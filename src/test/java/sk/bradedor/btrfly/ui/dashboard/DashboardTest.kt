/*
 * Drives the app's dashboard end to end under Robolectric: each test seeds users into the host's
 * server store, opens MainActivity as the seeded "registered" user, then polls the main looper for
 * screen texts, dialogs or started intents before asserting on views, the local database or
 * server-side user records. All helpers share the single host field, which the @After method stops
 * after clearing the ad loader's injected native ad, so neither host state nor an ad carries into
 * the next test. openDashboard must seed before launching, and openMatch and textsWhen assume the
 * dashboard activity is already on screen.
 */
package sk.bradedor.btrfly.ui.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.FilterBottomSheet
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import sk.bradedor.btrfly.di.AppDatabase
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment
import ui.people.base.SecondTabFragment
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.find
import start.waitFor
import stubs.backend.UserRecord

/** The dashboard a registered user reaches from the launcher, on the replacement server's users. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * JUnit builds a new test instance per test method, so every test gets its own AppHost and
     * server store.
     */
    private val host = AppHost()

    @After
    fun stop() {
        // AdLoader.setNativeAd is set on the class itself, so the ad installed by the native-ad
        // test is cleared here before later tests load match cards.
        AdLoader.setNativeAd(null)
        host.stop()
    }

    /**
     * Adds a user whose Firebase uid is "uid-" plus the name, with a GeoJSON Point location
     * written longitude first, so addUser("Adam", 17.12, 48.16) puts Adam at longitude 17.12,
     * latitude 48.16. The birth date defaults to 1994-01-01, and the returned record is what tests
     * later pass to like, meet or block.
     */
    private fun addUser(name: String, longitude: Double, latitude: Double, birth: String = "1994-01-01") =
        host.server.store().addUser("uid-$name", "$name@example.com", JsonParser.parseString(
            """{"name": "$name", "birth_date": "$birth", "location": {"type": "Point", "coordinates": [$longitude, $latitude]}}"""
        ).asJsonObject)

    /**
     * Finds the server record of whoever is signed in; the !! makes this valid only once a
     * Firebase user exists, which is why the openDashboard hooks call it only after seeding.
     */
    private fun me(): UserRecord = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)

    /** Runs the main looper until the screen's texts pass [check]; returns them. */
    private fun textsWhen(activity: Activity, check: (List<String>) -> Boolean): List<String> {
        // The texts are read again after the wait, so the returned list is the screen as it stands
        // when the method returns.
        waitFor("the dashboard's texts", 15_000) { check(host.texts(activity)) }
        return host.texts(activity)
    }

    /** The next screen of the app that the app starts, other than [skip] (permission requests pass by). */
    private fun nextStarted(skip: String = MainActivity::class.java.name): Intent? {
        // Loops past intents without a component and past the skipped activity, such as permission
        // requests or MainActivity itself; returns null once host.nextStarted yields nothing
        // within 30 seconds.
        while (true) {
            val next = host.nextStarted(30_000) ?: return null
            if (next.component != null && next.component!!.className != skip) return next
        }
    }

    private fun openDashboard(before: () -> Unit = {}): Activity {
        host.seed("registered")
        // Runs after seeding and before launch, so it can change the seeded user's server record
        // before the dashboard first loads it.
        before()
        host.launch()
        // The launcher entry starts another activity, and that last started intent is the
        // dashboard that tests drive.
        return host.start(host.lastStarted()!!)
    }

    /** Opens the match tab and waits for its card stack to hold [name]'s card. */
    private fun openMatch(main: Activity, name: String) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_matched
        // Ready once the card stack adapter has at least one item and some screen text starts with
        // the name followed by a comma, the card's caption.
        textsWhen(main) { t ->
            (main.findViewById<RecyclerView>(R.id.cardStackView)?.adapter?.itemCount ?: 0) > 0 && t.any { it.startsWith("$name,") }
        }
    }

    private fun viewWithText(view: View, text: String): View? = find(view) { it is android.widget.TextView && it.text.toString() == text }

    /**
     * Returns the given fragments followed by all their descendants through each
     * childFragmentManager, recursively, so fragments nested inside NavHostFragments are found.
     */
    private fun fragments(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { fragments(it.childFragmentManager.fragments) }

    @Test
    fun peopleAroundListsTheServersUsersInTheDefaultAgeRange() {
        addUser("Adam", 17.12, 48.16)
        addUser("Bea", 18.0, 48.7)
        // Otto's 1950 birth date puts him outside the default age filter, while Adam and Bea share
        // the 1994 default.
        addUser("Otto", 17.11, 48.15, birth = "1950-05-05")
        val main = openDashboard()
        val texts = textsWhen(main) { it.containsAll(listOf("Adam", "Bea")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Adam", "Bea")))
        // Eva (born 1995) gets the default filter of her age +- 15 years
        assertFalse(texts.toString(), "Otto" in texts)
        // the dashboard's start told the server the app's language and that the user is online
        assertEquals("en", me().appLanguage())
        assertTrue(me().online())
        // a tap on Adam's cell opens his profile in the tab
        (viewWithText(main.window.decorView, "Adam")!!.parent as View).performClick()
        // The tab's NavHostFragment is found by its tag, and its current destination shows where
        // the click navigated.
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("bottomNavigation#2") as NavHostFragment
        assertEquals(R.id.userDetailFragment, tab.navController.currentDestination!!.id)
    }

    @Test
    fun messagesTabShowsTheInfoPopupThatIsDue() {
        // Setting openedAt two days back before launch is what makes the add-photo popup due on
        // the messages tab.
        val main = openDashboard { me().openedAt(Instant.now().minus(Duration.ofDays(2))) }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_messages
        val title = main.getString(R.string.info_popup_add_photo_title)
        // Rescans every shown dialog on each call, matching the one whose window holds the popup
        // title.
        val popup = { ShadowDialog.getShownDialogs().firstOrNull { viewWithText(it.window!!.decorView, title) != null } }
        waitFor("the popup", 15_000) { popup() != null }
        assertTrue(ShadowDialog.getShownDialogs().toString(), popup() != null)
        // the popup's showing is stored, so it is not due again for a week
        val dao = GlobalContext.get().get<AppDatabase>().infoPopupDao()
        var shown = listOf<sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail>()
        // The query runs on a worker thread and join waits for it, keeping database access off the
        // main thread before asserting.
        kotlin.concurrent.thread { shown = dao.getInfoPopupsDetail(me().firebaseUid()) }.join()
        assertEquals(listOf(InfoPopupType.ADD_PHOTO_POPUP.id), shown.map { it.popupType })
    }

    @Test
    fun tappedChatNotificationOpensItsChatOverTheDashboard() {
        val adam = addUser("Adam", 17.12, 48.16)
        host.seed("registered")
        // The launch intent carries the extras a tapped chat notification delivers, with sender
        // Adam and recipient the signed-in user.
        val tap = host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!
            .putExtra("type", "chat").putExtra("thread_id", "thread-1")
            .putExtra("sender_id", adam.id()).putExtra("recipient_id", me().id())
        host.start(tap)
        val home = host.lastStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The tapped intent first leads to MainActivity, and only starting that forwards to
        // ChatActivity with the thread id now under "thread_uuid".
        host.start(home)
        val chat = nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("thread-1", chat.getStringExtra("thread_uuid"))
        assertEquals(me().firebaseUid(), chat.getStringExtra("me_fb_uid"))
    }

    @Test
    fun nearbyTabListsTheUsersMetOverBluetooth() {
        addUser("Adam", 17.12, 48.16)
        val bea = addUser("Bea", 18.0, 48.7)
        // Bea is recorded as met over bluetooth before launch, while Adam is only near, so only
        // Bea belongs in the nearby tab.
        val main = openDashboard { me().meet(bea, "bluetooth") }
        textsWhen(main) { it.containsAll(listOf("Adam", "Bea")) }
        val around = fragments((main as FragmentActivity).supportFragmentManager.fragments)
            .filterIsInstance<PeopleAroundFragment>().single()
        around.findTabById(PeopleAroundFragment.AroundTabs.NEARBY.id)!!.select()
        // Resolved afresh on each call, because the second tab's fragment and view exist only
        // after the tab is selected.
        val nearby = { fragments(main.supportFragmentManager.fragments).filterIsInstance<SecondTabFragment>().firstOrNull()?.view }
        textsWhen(main) { nearby()?.let { v -> viewWithText(v, "Bea") } != null }
        assertTrue(viewWithText(nearby()!!, "Bea") != null)
        assertTrue(viewWithText(nearby()!!, "Adam") == null)
    }

    @Test
    fun theFiltersDistanceNarrowsThePeopleAround() {
        addUser("Adam", 17.12, 48.16)
        addUser("Bea", 18.0, 48.7)
        var main = openDashboard()
        textsWhen(main) { it.containsAll(listOf("Adam", "Bea")) }
        // Idling lets the bottom sheet's fragment transaction finish, so the sheet exists when the
        // activity is recreated.
        main.findViewById<View>(R.id.filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the open sheet is made again with the screen, and still applies the filter
        main = host.recreate(main)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragments((main as FragmentActivity).supportFragmentManager.fragments)
            .filterIsInstance<FilterBottomSheet>().single()
        // Sets progress 10 directly on the seek bar. The wait below expects this to keep Adam and
        // drop Bea, whose coordinates lie about 0.9 degrees of longitude and 0.5 of latitude from
        // Adam's.
        sheet.requireView().findViewById<DynamicSeekBarView>(R.id.distance).seekBar!!.progress = 10
        sheet.requireView().findViewById<View>(R.id.apply_button).performClick()
        val texts = textsWhen(main) { "Adam" in it && "Bea" !in it }
        assertTrue(texts.toString(), "Adam" in texts && "Bea" !in texts)
    }

    @Test
    fun favouriteAndLikedCardAreStoredOnTheServer() {
        val adam = addUser("Adam", 17.12, 48.16)
        val main = openDashboard()
        openMatch(main, "Adam")
        main.findViewById<View>(R.id.favorite).performClick()
        // textsWhen serves only as a polling wait here: its condition reads the server record, not
        // the screen.
        textsWhen(main) { adam.id() in me().favorites() }
        assertEquals(setOf(adam.id()), me().favorites())
        // The like acts on the same top card that was just favourited.
        main.findViewById<View>(R.id.likeYes).performClick()
        textsWhen(main) { adam.id() in me().likes() }
        assertEquals(setOf(adam.id()), me().likes())
    }

    @Test
    fun mutualLikeOpensItsAMatchAndItsChat() {
        val adam = addUser("Adam", 17.12, 48.16)
        val main = openDashboard()
        // Adam likes the signed-in user on the server first, so the like below makes it mutual and
        // starts the match screen.
        adam.like(me())
        openMatch(main, "Adam")
        main.findViewById<View>(R.id.likeYes).performClick()
        val matched = nextStarted()!!
        assertEquals(UsersMatchedActivity::class.java.name, matched.component!!.className)
        val screen = host.start(matched)
        // Clicking before the listener is attached would do nothing, so the wait is on the
        // listener rather than on texts.
        textsWhen(screen) { screen.findViewById<View>(R.id.sendMessage).hasOnClickListeners() }
        screen.findViewById<View>(R.id.sendMessage).performClick()
        // The match screen's own intents are skipped; the chat carries Adam's id under
        // "user_uuid".
        val chat = nextStarted(UsersMatchedActivity::class.java.name)!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(adam.id(), chat.getStringExtra("user_uuid"))
    }

    @Test
    fun likingAUserBlockedMeanwhileShowsTheErrorAndNoMatch() {
        val adam = addUser("Adam", 17.12, 48.16)
        val main = openDashboard()
        adam.like(me())
        openMatch(main, "Adam")
        // Blocking comes after the card is on screen, so the app still offers Adam while the
        // server refuses the like.
        host.server.store().block(adam)
        main.findViewById<View>(R.id.likeYes).performClick()
        val error = main.getString(R.string.generic_error)
        val dialog = { ShadowDialog.getShownDialogs().firstOrNull { viewWithText(it.window!!.decorView, error) != null } }
        waitFor("the dialog", 15_000) { dialog() != null }
        assertTrue(dialog() != null)
        // The refused like leaves the server's likes empty, and no match screen is expected.
        assertTrue(me().likes().isEmpty())
    }

    @Test
    fun tutorialBubbleShowsOnceAfterSignUpAsksForIt() {
        val prefs = host.app.getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
        // Writing false for show_case_main_1 marks the first main tutorial bubble as not yet
        // shown; the assertion below expects it true once the bubble appears.
        prefs.edit().putBoolean("show_case_main_1", false).apply()
        val main = openDashboard()
        // Matches the title inside any text, since the bubble's text view may hold more than the
        // title alone.
        val texts = textsWhen(main) { main.getString(R.string.bubbleTitle0) in it.joinToString() }
        assertTrue(texts.toString(), texts.any { main.getString(R.string.bubbleTitle0) in it })
        assertTrue(prefs.getBoolean("show_case_main_1", false))
    }

    @Test
    fun matchCardsOfAnUnpaidUserShowTheNativeAdFilled() {
        addUser("Adam", 17.12, 48.16)
        // An anonymous NativeAd with only a headline; every other asset returns null, so the
        // headline is the only ad text to look for.
        AdLoader.setNativeAd(object : NativeAd() {
            override fun getHeadline() = "Fresh coffee nearby"
            override fun getBody(): String? = null
            override fun getCallToAction(): String? = null
            override fun getIcon(): Image? = null
            override fun getPrice(): String? = null
            override fun getStore(): String? = null
            override fun getStarRating(): Double? = null
            override fun getAdvertiser(): String? = null
            override fun getMediaContent(): MediaContent? = null
            override fun destroy() {}
        })
        val main = openDashboard()
        openMatch(main, "Adam")
        // the second page of cards ends in a native ad, under Adam's card
        val texts = textsWhen(main) { "Fresh coffee nearby" in it }
        assertTrue(texts.toString(), "Fresh coffee nearby" in texts)
    }
}
