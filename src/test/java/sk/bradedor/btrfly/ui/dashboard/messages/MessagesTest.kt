/*
 * Robolectric tests of the dashboard's messages tab and the chat screen it opens, run against the
 * server that AppHost starts and against Firestore and the Realtime Database as the app reaches
 * them. users() signs in the seeded Eva and adds Adam, and runs each test's setup before the app
 * starts; home(), messages() and openChat() then walk from the launcher to the dashboard, the tab
 * and the chat. Adam's side is driven directly: call() sends authorized HTTP requests as him, and
 * ChatRepository2.sendMessage writes his messages. Time moves through idle(), and until() repeats
 * it for up to 10 s. users() must run before anything that reads eva or adam, since both are
 * lateinit.
 */
package sk.bradedor.btrfly.ui.dashboard.messages

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.chat.ChatRepository2
import app.ui.match.StoryUsersAdapter
import app.ui.match.ThreadsFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.robolectric.shadows.ShadowDialog
import app.ui.handlers.LikesPopupFragment
import functional.Some
import com.android.billingclient.api.Purchase
import org.koin.core.context.GlobalContext
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.domain.models.MessageModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.route
import stubs.backend.UserRecord

/** The messages tab of the dashboard (threads, chat, likes, who saw me, favourites) on the replacement server's data. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * JUnit creates a new instance per test, so the host, and the store taken from it, belong to
     * one test only.
     */
    private val host = AppHost()
    private val store = host.server.store()
    /**
     * Set only by users(); reading either before it runs throws.
     */
    private lateinit var eva: UserRecord
    private lateinit var adam: UserRecord

    @After
    fun stop() = host.stop()

    /** Eva signed in, Adam on the server; what [before] sets up happens before the app starts. */
    private fun users(before: () -> Unit = {}) {
        // Seeding "registered" signs Eva in, so her record can be found by the current Firebase
        // uid.
        host.seed("registered")
        eva = store.userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // The nanoTime suffix gives Adam's Firebase uid a distinct value each time.
        adam = store.addUser("adam-" + System.nanoTime(), "adam@example.com", JsonParser.parseString(ADAM).asJsonObject)
        // Runs after both users exist, so setup can refer to eva and adam.
        before()
    }

    /** From the launcher to the dashboard. */
    private fun home(): MainActivity {
        host.launch()
        // The cast throws if the launcher routed anywhere other than the dashboard.
        return host.start(host.route()) as MainActivity
    }

    /** The dashboard's messages tab, on the tab named [tab]. */
    private fun messages(tab: Int = R.string.messages): Activity {
        val main = home()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_messages
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        val title = main.getString(tab)
        // first throws if no tab carries the title.
        val selected = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }
        // the tab itself is tapped, as a user does; the pager scrolls to its page and settles
        selected.view.performClick()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // Waiting for both the position and an idle scroll state means the page's fragment has
        // settled before the test goes on.
        assertTrue(until { pager.currentItem == selected.position && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE })
        return main
    }

    /** A request to the replacement server as [user], as the app sends it; the answer's body. */
    private fun call(user: UserRecord, method: String, path: String, body: String): String {
        // path is appended directly to the base URL, and the bearer token is one the store issues
        // for user.
        val connection = URL(host.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + store.issueToken(user))
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws when reading the body of an error response, so a failing
        // request fails the test.
        return connection.inputStream.bufferedReader().readText()
    }

    /** A chat between Adam and Eva, started by Adam (chat/init of [type]), with his first message in it; its id. */
    private fun adamWrites(text: String, type: String = "MATCH"): String {
        // Reads chat_id from the JSON answer to chat/init.
        val id = JsonParser.parseString(call(adam, "POST", "chat/init", """{"user_id": "${eva.id()}", "type": "$type"}"""))
            .asJsonObject.get("chat_id").asString
        // Adam's first message goes through the app's own repository with his ids, so it lands
        // where Eva's chat reads it.
        ChatRepository2.sendMessage(id, text, null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
        return id
    }

    private fun idle() {
        // idleFor advances the looper's clock by 300 ms and runs the tasks that fall due; the
        // short real sleep lets work on other threads land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    /** Runs the app until [done]; false after 10 s. */
    private fun until(done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. done is checked only after an idle, so at least one
        // round always runs.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            idle()
            if (done()) return true
        }
        return false
    }

    /** Runs the app until the screen shows [text]. */
    private fun waitFor(activity: Activity, text: String) {
        if (until { texts(activity.window.decorView).any { it.contains(text) } }) return
        // The failure message carries both the shown texts and the whole view tree from dump.
        throw AssertionError("\"$text\" not shown: ${texts(activity.window.decorView)}\n" + dump(activity.window.decorView, ""))
    }

    /**
     * One line per view: the class, the resource entry name (empty when the view has no id, since
     * the lookup then throws), visibility, size, text and item count. Children follow, indented by
     * two more spaces.
     */
    private fun dump(view: View, indent: String): String =
        indent + view.javaClass.simpleName + " " + (try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" }) +
            " vis=" + view.visibility + " " + view.width + "x" + view.height + (if (view is TextView) " '" + view.text + "'" else "") + (if (view is RecyclerView) " items=" + view.adapter?.itemCount else "") + "\n" +
            (if (view is ViewGroup) (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), "$indent  ") } else "")

    /**
     * Collects the shown, non-blank TextViews depth-first; EditText is a TextView, so typed input
     * counts too.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The Messages subcollection is ordered by timestamp, so the list runs from the oldest message
     * to the newest.
     */
    private fun messagesOf(threadId: String): List<String?> =
        FirebaseFirestore.getInstance().collection("Threads_prod/$threadId/Messages").orderBy("timestamp").get()
            .result.documents.map { it.get("message") as String? }

    /** The threads tab lists Eva's threads with the partner from user/list-hashIds and opens the chat. */
    @Test
    fun threadsListTheChatsAndOpenOne() {
        // The thread exists before launch, so the first load of the thread list already holds it.
        users { adamWrites("Hi Eva") }
        val main = messages()
        // "Adam, " is the start of the partner's row title, as the user/list-hashIds answer fills
        // it.
        waitFor(main, "Adam, ")
        waitFor(main, "Hi Eva")
        main.findViewById<RecyclerView>(R.id.messages).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the started intent is inspected here; the chat activity is not created.
        val chat = host.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(adam.id(), chat.getStringExtra("user_uuid"))
    }

    /** With no threads the threads tab says there are none. */
    @Test
    fun noThreadsShowTheEmptyState() {
        users()
        val main = messages()
        waitFor(main, main.getString(R.string.threads_empty_title))
    }

    /** A thread swiped away and confirmed is deleted for Eva (Firestore deleted.<id>) and leaves her list. */
    @Test
    fun deletedThreadLeavesTheList() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val main = messages() as MainActivity
        waitFor(main, "Hi Eva")
        // The primary navigation fragment is the tab's nav host; MessagesFragment sits among its
        // children and ThreadsFragment among its own.
        val hub = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MessagesFragment>().first()
        // The swipe handler is called directly for row 0, and the confirmation dialog it opens is
        // then accepted.
        hub.childFragmentManager.fragments.filterIsInstance<ThreadsFragment>().first().onSwipeToDelete(0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(until { texts(main.window.decorView).none { it.contains("Hi Eva") } })
        // deleted is a map keyed by user id, and Eva's key marks the thread as deleted for her.
        val deleted = FirebaseFirestore.getInstance().collection("Threads_prod").document(thread).get().result.get("deleted")
        assertTrue((deleted as Map<*, *>).containsKey(eva.id()))
    }

    /** The chat shows the thread's messages, sends one and receives the answer. */
    @Test
    fun chatSendsAndReceives() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat()
        waitFor(chat, "Hi Eva")
        chat.findViewById<EditText>(R.id.inputText).setText("Hello Adam")
        chat.findViewById<View>(R.id.sendMessage).performClick()
        waitFor(chat, "Hello Adam")
        // Ordered by timestamp, so Adam's message comes first and Eva's reply second.
        assertEquals(listOf("Hi Eva", "Hello Adam"), messagesOf(thread))
        // Adam's answer arrives only through the chat's live listener.
        ChatRepository2.sendMessage(thread, "How are you?", null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
        waitFor(chat, "How are you?")
    }

    /** A message from before Eva cleared the chat stays hidden when it changes, and the chat goes on. */
    @Test
    fun changeOfAClearedMessageKeepsTheChat() {
        var thread = ""
        users {
            thread = adamWrites("Hi Eva")
            // The 5 ms sleeps give distinct timestamps: "Hi Eva" comes before Eva's deleted mark,
            // and "Still there?" after it.
            Thread.sleep(5)
            FirebaseFirestore.getInstance().collection("Threads_prod").document(thread)
                .update(mapOf<String, Any>("deleted.${eva.id()}" to Timestamp.now()))
            Thread.sleep(5)
            ChatRepository2.sendMessage(thread, "Still there?", null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
        }
        val chat = openChat("Still there?")
        waitFor(chat, "Still there?")
        val messages = FirebaseFirestore.getInstance().collection("Threads_prod/$thread/Messages")
        // The oldest message by timestamp is the cleared "Hi Eva", which is then edited.
        messages.document(messages.orderBy("timestamp").get().result.documents.first().id)
            .update(mapOf<String, Any>("message" to "Hi Eva!"))
        // A later message shows that the chat still updates after the change.
        ChatRepository2.sendMessage(thread, "How are you?", null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
        waitFor(chat, "How are you?")
        // startsWith covers both the original and the edited "Hi Eva!".
        assertTrue(texts(chat.window.decorView).none { it.startsWith("Hi Eva") })
    }

    /** The chat lists its messages oldest at the top, also as one arrives; a tap on a message shows its time. */
    @Test
    fun chatRowsInOrderAndATapShowsTheTime() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat()
        waitFor(chat, "Hi Eva")
        ChatRepository2.sendMessage(thread, "How are you?", null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
        waitFor(chat, "How are you?")
        val list = chat.findViewById<RecyclerView>(R.id.messages)
        // Searches only the list's laid-out children and throws if none holds the text.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        // A smaller y means higher on the screen, so the older message must sit above the newer
        // one.
        assertTrue(row("Hi Eva").y < row("How are you?").y)
        row("How are you?").performClick()
        assertTrue(until { row("How are you?").findViewById<View>(R.id.messageTime).visibility == View.VISIBLE })
    }

    /** A long chat opens on its newest messages and loads the older ones as the list is scrolled back. */
    @Test
    fun olderMessagesLoadOnScroll() {
        users {
            val thread = adamWrites("m1")
            // Adds m2 to m40 after m1; the 2 ms sleeps keep the 40 timestamps distinct and in
            // order.
            for (i in 2..40) {
                Thread.sleep(2)
                ChatRepository2.sendMessage(thread, "m$i", null, adam.id(), adam.firebaseUid(), MessageModel.ContentType.MESSAGE.type, listOf())
            }
        }
        // openChat waits for the newest message, m40, to show in the thread list.
        val chat = openChat("m40")
        waitFor(chat, "m40")
        val list = chat.findViewById<RecyclerView>(R.id.messages)
        assertTrue(until {
            // Scrolls to the current last adapter position on every round. itemCount grows as
            // older pages load, so each round reaches further back.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // List.contains tests equality, so m10 to m19 do not count as m1.
            texts(list).contains("m1")
        })
    }

    /** An image picked from the gallery is sent as an image message, its file uploaded to Storage. */
    @Test
    fun imageIsSent() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat()
        waitFor(chat, "Hi Eva")
        // The extra buttons must be opened before the file picker can be reached.
        chat.findViewById<View>(R.id.showMoreButtons).performClick()
        chat.findViewById<View>(R.id.chooseFile).performClick()
        // The picker is only recorded as a started activity; its result is delivered by hand
        // below.
        val pick = shadowOf(chat).nextStartedActivityForResult
        val photo = File(chat.cacheDir, "photo.png")
        // A 40 by 30 PNG is written to the cache to serve as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        fun last() = FirebaseFirestore.getInstance().collection("Threads_prod/$thread/Messages").orderBy("timestamp").get()
            .result.documents.last()
        // Waits for the second message and for its content, which is set once the upload is done.
        assertTrue(until { messagesOf(thread).size == 2 && last().get("content") != null })
        assertEquals("image", last().get("content_type"))
    }

    /** Adam's presence and typing (Realtime Database) show in the chat: the online dot, then the typing row. */
    @Test
    fun presenceAndTypingShow() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat()
        waitFor(chat, "Hi Eva")
        val database = FirebaseDatabase.getInstance()
        // Writes Adam's status "connected" at Presence_prod/<uid>/status.
        database.getReference("Presence_prod").child(adam.firebaseUid()).child("status").setValue("connected")
        assertTrue(until { chat.findViewById<View>(R.id.online).visibility == View.VISIBLE })
        // A lastTyping of the current time marks Adam as typing in this thread.
        database.getReference("Threads_prod").child(thread).child(adam.firebaseUid()).child("lastTyping")
            .setValue(System.currentTimeMillis())
        // The safe call counts a missing typing row as not shown.
        assertTrue(until { chat.findViewById<View>(R.id.gifLayout)?.isShown == true })
    }

    /** The GIF picker lists Tenor's trending GIFs (its replacement here), searches the words typed and sends the GIF tapped. */
    @Test
    fun gifSearchSendsTheGifTapped() {
        // Points the app's GIF client at the host server through a system property; the test
        // expects 10 trending GIFs and 3 results for "cat".
        System.setProperty("btrfly.tenor.url", host.server.baseUrl())
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat() as FragmentActivity
        waitFor(chat, "Hi Eva")
        chat.findViewById<View>(R.id.showMoreButtons).performClick()
        chat.findViewById<View>(R.id.chooseGif).performClick()
        idle()
        // The GIF picker is a fragment tagged "gif_search" in the chat's fragment manager.
        val picker = chat.supportFragmentManager.findFragmentByTag("gif_search")!!.requireView()
        val gifs = picker.findViewById<RecyclerView>(R.id.gifs)
        assertTrue(until { gifs.adapter!!.itemCount == 10 })
        picker.findViewById<EditText>(R.id.gifSearch).setText("cat")
        assertTrue(until { gifs.adapter!!.itemCount == 3 })
        gifs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(until { messagesOf(thread).size == 2 })
        val gif = FirebaseFirestore.getInstance().collection("Threads_prod/$thread/Messages").orderBy("timestamp").get()
            .result.documents.last()
        // The sent message's content is the URL of the first "cat" result, under the server's gifs
        // path.
        assertEquals(host.server.baseUrl() + "gifs/happy-cat-dance.gif", gif.get("content"))
    }

    /** The chat Adam started nearby (chat/init PROXIMITY), opened by Eva from her threads: it asks her to like him back. */
    private fun pendingChat(): Pair<Activity, String> {
        var thread = ""
        // Type PROXIMITY starts the chat unmatched, which the thread list shows with
        // not_matched_yet.
        users { thread = adamWrites("Hi Eva", "PROXIMITY") }
        val main = messages()
        waitFor(main, main.getString(R.string.not_matched_yet))
        main.findViewById<RecyclerView>(R.id.messages).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The chat's intent is started here because the test needs the activity itself.
        val chat = host.start(host.nextStarted()!!)
        // The prompt is the someone_likes_you_nearby string formatted with "Eva".
        waitFor(chat, main.getString(R.string.someone_likes_you_nearby, "Eva"))
        return chat to thread
    }

    /**
     * The thread document's matched field, or null if it has none.
     */
    private fun matched(thread: String) =
        FirebaseFirestore.getInstance().collection("Threads_prod").document(thread).get().result.get("matched")

    /** Liking back confirms the chat (chat/confirm): the thread is matched and Adam's message shows. */
    @Test
    fun pendingChatIsConfirmed() {
        val (chat, thread) = pendingChat()
        chat.findViewById<View>(R.id.likeYes).performClick()
        waitFor(chat, "Hi Eva")
        // Compared with true so that a missing field fails as well as false.
        assertEquals(true, matched(thread))
    }

    /** Adam was blocked by moderation meanwhile: chat/confirm fails, the chat says so and stays unmatched. */
    @Test
    fun confirmingABlockedUsersChatFails() {
        val (chat, thread) = pendingChat()
        // Adam is blocked after the chat has opened, so chat/confirm reaches the server for a
        // blocked user.
        store.block(adam)
        chat.findViewById<View>(R.id.likeYes).performClick()
        waitFor(chat, chat.getString(R.string.generic_error))
        // false, not null: the field is still there and the thread stays unmatched.
        assertEquals(false, matched(thread))
    }

    /** An empty or blank message is not sent. */
    @Test
    fun blankMessageIsNotSent() {
        var thread = ""
        users { thread = adamWrites("Hi Eva") }
        val chat = openChat()
        waitFor(chat, "Hi Eva")
        // Three spaces is a blank message that is not empty.
        chat.findViewById<EditText>(R.id.inputText).setText("   ")
        chat.findViewById<View>(R.id.sendMessage).performClick()
        // One idle round, then only Adam's message may be in the thread.
        idle()
        assertEquals(listOf("Hi Eva"), messagesOf(thread))
    }

    /**
     * last is the message text to wait for in the thread list before row 0 is opened.
     */
    private fun openChat(last: String = "Hi Eva"): Activity {
        val main = messages()
        waitFor(main, last)
        main.findViewById<RecyclerView>(R.id.messages).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return host.start(host.nextStarted()!!)
    }

    /**
     * Adam liked Eva; the new-likes popup (user/likes/new) shows on the dashboard, outlives the
     * dashboard's recreation (a theme change, a rotation) and opens the likes tab (match/like/list), where
     * the liker stays hidden while Eva has no subscription.
     */
    @Test
    fun newLikesPopupOpensTheLikes() {
        // Adam's like is stored before launch, so the dashboard's first user/likes/new request
        // finds it.
        users { adam.like(eva) }
        var main = home()
        var popup: LikesPopupFragment? = null
        // Looks the popup up again on each poll; after recreation the fragment and activity are
        // new instances, so the old reference would be stale.
        fun shown() = until {
            popup = main.supportFragmentManager.findFragmentByTag("likes_bottom_sheet") as LikesPopupFragment?
            popup?.view != null
        }
        assertTrue(shown())
        // recreate returns the new activity, which replaces main for the rest of the test.
        main = host.recreate(main) as MainActivity
        assertTrue(shown())
        popup!!.requireView().findViewById<View>(R.id.button_show_more).performClick()
        // user_unkown is the text shown for a liker who stays hidden from a user without a
        // subscription.
        waitFor(main, main.getString(R.string.user_unkown))
        assertEquals(main.getString(R.string.liked), main.findViewById<TabLayout>(R.id.tabs).run { getTabAt(selectedTabPosition)!!.text })
    }

    /** Eva's basic subscription, bought as the store's answer is sent to the server. */
    private fun subscribe() {
        // The cast to Some throws if no auth token is stored, so this needs a signed-in user.
        val token = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value
        // The purchase JSON names the monthly basic product and the current time as its purchase
        // time.
        val purchase = Purchase("""{"orderId": "GPA.2", "productId": "basic_renewable_one_month", "purchaseTime": "${System.currentTimeMillis()}"}""", "signature")
        // "subs" sends the purchase as a subscription, as the app does after a store purchase.
        GlobalContext.get().get<SubscriptionsRemoteDataSource>().sendResponse(token, purchase, "subs")
    }

    /** Adam viewed Eva's profile (POST seen); with a subscription the who-saw-me list holds him unblurred (seen/list). */
    @Test
    fun whoSawMeListsTheViewers() {
        users {
            // Adam's seen request names Eva, so she gains one viewer before the app starts.
            call(adam, "POST", "seen", """{"user_id": "${eva.id()}"}""")
            subscribe()
        }
        val main = messages(R.string.who_saw_me)
        // The safe calls let the poll go on while the list or its adapter does not exist yet.
        assertTrue(until {
            val views = main.findViewById<RecyclerView>(R.id.views)?.adapter as StoryUsersAdapter?
            views?.currentList?.firstOrNull()?.name == "Adam" && !views.userRestriction.userStatus.isUserBlurred
        })
    }

    /**
     * Eva's two favourites (POST favorite) are listed in the favourites tab (favorite/list), by
     * name for a subscriber, and a row opens the profile, not the plans.
     */
    @Test
    fun favoritesListMyFavorites() {
        users {
            // A distinct uid for Bea, as for Adam.
            val bea = store.addUser("bea-" + System.nanoTime(), "bea@example.com", JsonParser.parseString(BEA).asJsonObject)
            // Eva marks both users as favourites through the server before launch.
            listOf(adam, bea).forEach { call(eva, "POST", "favorite", """{"user_id": "${it.id()}", "favorite": true}""") }
            subscribe()
        }
        val main = messages(R.string.favorites)
        waitFor(main, "Adam, ")
        waitFor(main, "Bea, ")
        // No row shows user_unkown, so the subscriber sees names rather than hidden rows.
        assertTrue(texts(main.window.decorView).none { it == main.getString(R.string.user_unkown) })
        main.findViewById<RecyclerView>(R.id.favorites).getChildAt(0).performClick()
        // The row opens the profile; a plans screen would have a different class.
        assertEquals(UserDetailActivity::class.java.name, host.nextStarted()!!.component!!.className)
    }

    companion object {
        /**
         * Profiles in the shape addUser accepts, with GeoJSON coordinates given longitude first.
         */
        const val ADAM =
            """{"name": "Adam", "birth_date": "1993-06-12", "location": {"type": "Point", "coordinates": [17.11, 48.14]}}"""
        const val BEA =
            """{"name": "Bea", "birth_date": "1991-02-20", "location": {"type": "Point", "coordinates": [17.12, 48.13]}}"""
    }
}
