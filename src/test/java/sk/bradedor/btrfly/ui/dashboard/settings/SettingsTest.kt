/*
 * Tests the settings tab of a signed-in user: openSettings opens the dashboard through host.home,
 * optionally grants boosts through the app's own Koin-held data sources, switches to the settings
 * tab and waits for its layout. Tests then click rows and follow started intents, activity
 * results, alarms and dialogs, checking both the screen and the user record in the server store.
 * Screens started for a result are run by hand: the test starts the intent, waits for the screen
 * to finish and feeds its result code back to MainActivity through finishForResult. Sign-out flows
 * pass SplashActivity, then AuthActivity, as signedOutToAuth checks.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import functional.Some
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.boost.BoostRemoteDataSource
import start.AppHost
import start.home
import start.waitFor

/** The settings tab of a registered user, reached through the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own host, stopped
     * after the test.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()


    private fun openSettings(boosts: Int = 0): MainActivity {
        val main = host.home {
            // Runs inside host.home with the stored token cast to Some, so a missing token fails
            // with a cast exception; boosts are granted only for a positive count.
            val token = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value
            if (boosts > 0) GlobalContext.get().get<BoostRemoteDataSource>().addBoost(token, boosts)
        }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mobile_navigation_settings
        // The removeAccount row marks that the settings fragment's layout is attached.
        waitFor("the screen") { main.findViewById<View>(R.id.removeAccount) != null }
        return main
    }

    @Test
    fun showsTheSupportIdAndNoMembershipMailsSupportThenLogsOut() {
        val main = openSettings()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The support id is filled in after the screen opens, so the wait is on its text equalling
        // the Firebase uid.
        waitFor("the screen") { main.findViewById<TextView>(R.id.support_id)?.text?.toString() == uid }
        assertEquals(uid, main.findViewById<TextView>(R.id.support_id).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noSubscriptionsCardView).visibility)

        main.findViewById<View>(R.id.support).performClick()
        // Takes started intents until one is not a permission request; if the host returns null
        // first, the sequence ends and first throws.
        val mail = generateSequence { host.nextStarted() }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:") && mail.data.toString().endsWith("a$uid"))

        // Logout starts SplashActivity, which, once started, sends the signed-out user on to
        // AuthActivity.
        main.findViewById<View>(R.id.logout).performClick()
        val splash = host.lastStarted()!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        host.start(splash)
        assertEquals(AuthActivity::class.java.name, host.lastStarted()!!.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun privacyRowOpensThePolicy() {
        val main = openSettings()
        main.findViewById<View>(R.id.privacyAndPolicy).performClick()
        val page = generateSequence { host.nextStarted() }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(android.content.Intent.ACTION_VIEW, page.action)
        assertEquals("https://docs.example/privacy_policy.html", page.data.toString())
    }

    /**
     * Collects views of the given type depth-first in child order; a matching ViewGroup is
     * returned without searching its children.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root))
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun changesThePasswordOnlyWithTheCurrentOne() {
        val main = openSettings()
        waitFor("the screen") { main.findViewById<View>(R.id.changePassword)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.changePassword).performClick()
        val screen = host.start(host.nextStarted()!!) as ChangePasswordActivity
        // The destructuring relies on the first two EditTexts in tree order being the current and
        // new password fields.
        val (old, new) = views(screen.window.decorView, EditText::class.java)
        val save = views(screen.window.decorView, MaterialButton::class.java).single()

        old.setText("wrong-1")
        new.setText("secret-2")
        save.performClick()
        val wrong = screen.getString(R.string.signin_with_email_wrong_password_error)
        waitFor("the screen") { host.texts(screen).contains(wrong) }
        // With a wrong current password the error shows and the screen stays open.
        assertFalse(screen.isFinishing)

        // Only the current-password field changes; "secret-1" is the seeded account's password, so
        // this save succeeds and the screen finishes.
        old.setText("secret-1")
        save.performClick()
        waitFor("the screen") { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val auth = FirebaseAuth.getInstance()
        // Signing in with the new password shows the change reached Firebase auth.
        assertTrue(auth.signInWithEmailAndPassword("registered@example.com", "secret-2").isSuccessful)
        auth.currentUser!!.updatePassword("secret-1") // the stand-in keeps its accounts for the whole run
    }

    private fun <T : View> withText(root: View, type: Class<T>, text: String): T =
        views(root, type).single { it is TextView && it.text.toString() == text }

    /** Hands the screen's result back to MainActivity, which gave it to the settings fragment. */
    private fun finishForResult(main: MainActivity, screen: android.app.Activity) {
        waitFor("the screen") { screen.isFinishing }
        // The test takes the intent MainActivity started for a result and hands back the finished
        // screen's result code with no data intent.
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, null)
    }

    private fun signedOutToAuth(): android.content.Intent {
        // Returns the AuthActivity intent without starting it, so callers choose whether to open
        // the sign-in screen.
        val splash = host.lastStarted()!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        host.start(splash)
        return host.lastStarted()!!.also { assertEquals(AuthActivity::class.java.name, it.component!!.className) }
    }

    @Test
    fun takesABoostFromTheBoostRow() {
        val main = openSettings(boosts = 2)
        val row = main.findViewById<View>(R.id.activeBoost)
        waitFor("the boost row") { row.visibility == View.VISIBLE }
        row.performClick()
        val progress = main.findViewById<TextView>(R.id.progress)
        // Either 59 or 60 is accepted because a minute boundary may pass between taking the boost
        // and reading the countdown.
        waitFor("the countdown") { progress.text.endsWith(" min ") }
        assertTrue(progress.text.toString(), progress.text.matches(Regex(" (59|60) min ")))
        // Two boosts were granted and one was taken, so the server keeps one.
        assertEquals(1, host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid).boosts())
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun suspendsTheAccountAndSignsOut() {
        val main = openSettings(boosts = 1)
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        // a boost taken first sets its expiry alarm, which the suspension cancels
        val row = main.findViewById<View>(R.id.activeBoost)
        waitFor("the boost row") { row.visibility == View.VISIBLE }
        row.performClick()
        val alarms = shadowOf(host.app.getSystemService(android.app.AlarmManager::class.java))
        // The boost's alarm must be scheduled before suspending, so that its cancellation
        // afterwards can be seen.
        waitFor("the boost's alarm") { alarms.peekNextScheduledAlarm() != null }
        main.findViewById<View>(R.id.titleAccount).performClick()
        // peek leaves the result intent queued, so finishForResult can still take it with
        // nextStartedActivityForResult.
        val screen = host.start(shadowOf(main).peekNextStartedActivityForResult().intent)
        withText(screen.window.decorView, MaterialButton::class.java, screen.getString(R.string.suspend_question_action)).performClick()
        finishForResult(main, screen)
        // me is the record fetched before the suspension; its status is read from the server store
        // after the result returns.
        assertEquals("suspended", me.registrationStatus())
        assertNull(alarms.peekNextScheduledAlarm())
        // the sign-in screen confirms the suspension
        host.start(signedOutToAuth())
        val title = host.app.getString(R.string.successfully_suspended_title)
        // Only a dialog still showing with the suspension title counts.
        assertTrue(ShadowDialog.getShownDialogs().any { dialog ->
            dialog.isShowing && views(dialog.window!!.decorView, TextView::class.java).any { it.text.toString() == title }
        })
    }

    @Test
    fun deletesTheAccountOnlyOnceAgreedWithTheReasonsSent() {
        val main = openSettings()
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        main.findViewById<View>(R.id.removeAccount).performClick()
        val screen = host.start(shadowOf(main).peekNextStartedActivityForResult().intent)
        fun root() = screen.window.decorView
        withText(root(), TextView::class.java, screen.getString(R.string.delete_account_question_continue)).performClick()
        // After continuing, five reason checkboxes appear, and the first is ticked before the
        // reasons are sent.
        waitFor("the screen") { views(root(), android.widget.CheckBox::class.java).size == 5 }
        views(root(), android.widget.CheckBox::class.java)[0].performClick()
        withText(root(), MaterialButton::class.java, screen.getString(R.string.delete_account_send)).performClick()
        // After sending, a single checkbox remains, and the delete button stays disabled until it
        // is ticked.
        waitFor("the screen") { views(root(), android.widget.CheckBox::class.java).size == 1 }
        val delete = withText(root(), MaterialButton::class.java, screen.getString(R.string.delete_account_delete))
        assertFalse(delete.isEnabled)
        views(root(), android.widget.CheckBox::class.java).single().performClick()
        // Idling the main looper lets the checkbox's change reach the delete button's enabled
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(delete.isEnabled)
        delete.performClick()
        waitFor("the screen") { views(root(), MaterialButton::class.java).any { it.text == screen.getString(R.string.delete_account_result_continue) } }
        // Status and feedback are both on the server before the result screen's continue is
        // tapped.
        assertEquals("deleted", me.registrationStatus())
        assertEquals("optionNotFound", me.feedback()!!.get("message").asString)
        withText(root(), MaterialButton::class.java, screen.getString(R.string.delete_account_result_continue)).performClick()
        finishForResult(main, screen)
        signedOutToAuth()
        // the app's own logout after the deletion went through: Firebase signed out
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
