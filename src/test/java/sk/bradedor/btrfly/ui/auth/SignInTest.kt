/*
 * Walks the sign-in flows from the launcher against the stub server and Firebase Auth. hub()
 * launches with nobody signed in and starts the AuthActivity the splash routes to. screen() finds
 * the destination showing in its NavHostFragment, and until() polls because screens and errors
 * appear asynchronously. registered() makes a Firebase account with a complete server profile and
 * then signs out, so the next sign-in happens through the UI. Outcomes are read from started
 * intents, shown dialogs, the server's store and the current Firebase user.
 */
package sk.bradedor.btrfly.ui.auth

import android.app.Activity
import android.content.res.Resources
import android.graphics.Insets
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.route
import start.waitFor

/** Sign-in from the launcher: the hub, e-mail, password reset, phone code and unsuspend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val host = AppHost()
    /**
     * The same FirebaseAuth singleton the app signs in with.
     */
    private val auth = FirebaseAuth.getInstance()

    @After
    fun stop() = host.stop()

    /** Nobody signed in: the launcher, the splash, then the sign-in hub. */
    private fun hub(): Activity {
        host.launch()
        val next = host.route()
        // A device with nobody signed in must be sent to AuthActivity.
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        return host.start(next)
    }

    private fun screen(activity: Activity): Fragment {
        // The cast fails unless the activity is an AuthActivity; its destinations live in the
        // contentContainer nav host.
        val navHost = activity.let { it as AuthActivity }.supportFragmentManager
            .findFragmentById(R.id.contentContainer) as NavHostFragment
        // The primary navigation fragment is the destination on screen.
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    private fun until(condition: () -> Boolean) = waitFor("the sign-in screen", condition = condition)

    /** An account with a complete profile on the server, signed out on the device. */
    private fun registered(email: String) {
        val user = auth.createUserWithEmailAndPassword(email, "secret-1").result.user!!
        // Adds the server user for this uid with the complete profile AppHost provides.
        host.server.store().addUser(user.uid, email, JsonParser.parseString(AppHost.PROFILE).asJsonObject)
        // The account exists, but the device starts signed out at the hub.
        auth.signOut()
    }

    private fun emailScreen(activity: Activity): LoginWithEmailFragment {
        // The hub's email button navigates to the e-mail screen.
        screen(activity).requireView().findViewById<View>(R.id.email).performClick()
        until { (screen(activity) as? LoginWithEmailFragment)?.view != null }
        return screen(activity) as LoginWithEmailFragment
    }

    private fun emailSignIn(activity: Activity, email: String, password: String): View {
        val binding = emailScreen(activity).binding
        // On this screen oldPasswordField takes the address and newPasswordField the password.
        binding.oldPasswordField.setText(email)
        binding.newPasswordField.setText(password)
        binding.signInWithEmailButton.performClick()
        // The root is returned so callers can read the error views.
        return binding.root
    }

    /** Under a 50 px status bar and a 30 px navigation bar the hub's logo and info text keep clear of them. */
    @Test
    fun hubKeepsClearOfTheSystemBars() {
        val hub = hub()
        // as the window hands them to its content
        hub.findViewById<View>(android.R.id.content).dispatchApplyWindowInsets(
            WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 50, 0, 30)).build())
        // Pixels per dp: densityDpi / 160, for example 2.0 at 320 dpi.
        val dp = Resources.getSystem().displayMetrics.densityDpi / 160f
        val root = screen(hub).requireView()
        // The logo's top margin is the 50 px bar plus 40 dp: at 320 dpi that is 50 + 80 = 130.
        assertEquals(50 + Math.round(dp * 40), (root.findViewById<View>(R.id.logo_iv).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        // The info text's bottom margin is the 30 px bar plus 16 dp: at 320 dpi that is 30 + 32 =
        // 62.
        assertEquals(30 + Math.round(dp * 16), (root.findViewById<View>(R.id.info_tv).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    @Test
    fun hubShowsOnce() {
        val texts = host.texts(hub())
        for (label in listOf("Continue with phone", "Continue with email", "Continue with Facebook", "Continue with Google")) {
            // Each label must appear exactly once; the label doubles as the failure message.
            assertEquals(label, 1, texts.count { it == label })
        }
    }

    /** A user signed out by the splash for an API error sees why on the hub. */
    @Test
    fun hubShowsTheSignOutError() {
        host.seed("registered")
        // Blocking the seeded user on the server leads the splash to sign out with the blocked
        // message.
        host.server.store().block(host.server.store().userByFirebaseUid(auth.currentUser!!.uid))
        hub()
        // Only dialogs still showing count; the message view id comes from the material dialogs
        // library.
        val messages = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)?.text?.toString() }
        assertEquals(listOf("Your account was blocked after reports from other users."), messages)
    }

    @Test
    fun emailSignInOfRegisteredUserOpensMain() {
        registered("eva.mail@example.com")
        emailSignIn(hub(), "eva.mail@example.com", "secret-1")
        // The intent the sign-in started next.
        val next = host.nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // from_sign_in must be set on the intent that opens the dashboard.
        assertTrue(next.getBooleanExtra("from_sign_in", false))
    }

    @Test
    fun emailErrors() {
        val activity = hub()
        // Both fields fail local checks: the address has no @ and the password has 3 characters.
        val root = emailSignIn(activity, "not-an-address", "abc")
        // Waits until the password error has been filled in.
        until { root.findViewById<TextView>(R.id.passwordError).text.isNotEmpty() }
        assertEquals("Enter a valid e-mail address.", root.findViewById<TextView>(R.id.emailError).text.toString())
        assertEquals("The password must have at least 6 characters.", root.findViewById<TextView>(R.id.passwordError).text.toString())
        // a wrong password of a known account: Firebase refuses it, shown in a dialog
        registered("eva.wrong@example.com")
        val binding = (screen(activity) as LoginWithEmailFragment).binding
        binding.oldPasswordField.setText("eva.wrong@example.com")
        binding.newPasswordField.setText("secret-2")
        binding.signInWithEmailButton.performClick()
        // Waits until nobody is signed in and the screen shows text, the refusal dialog.
        until { auth.currentUser == null && host.texts(activity).isNotEmpty() }
        assertEquals(null, auth.currentUser)
    }

    @Test
    fun passwordResetSendsMailAndConfirms() {
        registered("eva.reset@example.com")
        val activity = hub()
        val fragment = emailScreen(activity)
        fragment.binding.oldPasswordField.setText("eva.reset@example.com")
        // On this screen signUpLink sends the reset mail for the typed address.
        fragment.binding.signUpLink.performClick()
        // The confirmation is a child fragment under this tag.
        until { fragment.childFragmentManager.findFragmentByTag("PhoneNumberVerificationTAG")?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("PhoneNumberVerificationTAG")!!.requireView()
        assertEquals(
            "We sent you an e-mail with a link to reset your password.",
            dialog.findViewById<TextView>(R.id.tvText).text.toString()
        )
        // Exactly one reset mail, sent to the typed address.
        assertEquals(listOf("eva.reset@example.com"), auth.getPasswordResetEmails())
    }

    /** The number and code screens; a new number is a new account, sent to the sign-up's first step. */
    @Test
    fun phoneCodeSignsInAndWrongCodeFails() {
        val activity = hub() as AuthActivity
        screen(activity).requireView().findViewById<View>(R.id.phone).performClick()
        until { (screen(activity) as? LoginWithPhoneFragment)?.view != null }
        val numberScreen = (screen(activity) as LoginWithPhoneFragment).binding
        // The code is looked up below under +421900123456, so the screen must add the prefix to
        // this national number.
        numberScreen.emailInput.setText("900123456")
        numberScreen.submitButton.performClick()
        until { (screen(activity) as? PhoneNumberVerificationFragment)?.view != null }
        val codeScreen = (screen(activity) as PhoneNumberVerificationFragment).binding
        val code = PhoneAuthProvider.getLastCodeSentTo("+421900123456")
        // If the sent code happens to be 000000, 111111 is typed instead, so the first try always
        // fails.
        codeScreen.otpView.setText(if (code == "000000") "111111" else "000000")
        // The button enables after the text change, so the test waits for it.
        until { codeScreen.submitButton.isEnabled }
        codeScreen.submitButton.performClick()
        until { codeScreen.smsCodeErrorText.text.isNotEmpty() }
        assertEquals("The code is not valid.", codeScreen.smsCodeErrorText.text.toString())
        codeScreen.otpView.setText(code)
        until { codeScreen.submitButton.isEnabled }
        codeScreen.submitButton.performClick()
        // nameFragment is the sign-up's first step, and the server holds the new user as
        // notregistered.
        until { activity.navController.currentDestination?.id == R.id.nameFragment }
        val user = host.server.store().userByFirebaseUid(auth.currentUser!!.uid)
        assertEquals("notregistered", user.registrationStatus())
    }

    /** A new address with a valid password is a new account, sent to the sign-up's first step. */
    @Test
    fun emailSignInOfNewAddressStartsSignUp() {
        val activity = hub() as AuthActivity
        emailSignIn(activity, "nina.mail@example.com", "secret-1")
        until { activity.navController.currentDestination?.id == R.id.nameFragment }
        assertEquals("notregistered", host.server.store().userByFirebaseUid(auth.currentUser!!.uid).registrationStatus())
    }

    @Test
    fun suspendedUserRestoresAccount() {
        registered("eva.away@example.com")
        // Signing in once gives the uid to suspend on the server.
        val uid = auth.let { it.signInWithEmailAndPassword("eva.away@example.com", "secret-1").result.user!!.uid }
        auth.signOut()
        // Suspended on the server only; Firebase still accepts the password.
        host.server.store().userByFirebaseUid(uid).suspend()
        val activity = hub()
        emailSignIn(activity, "eva.away@example.com", "secret-1")
        // A suspended account is sent to the unsuspend question instead of the dashboard.
        val question = host.nextStarted()!!
        assertEquals(UnsuspendQuestionActivity::class.java.name, question.component!!.className)
        val unsuspend = host.start(question)
        assertTrue(host.texts(unsuspend).contains("Restore my account"))
        (unsuspend as UnsuspendQuestionActivity).binding.primaryButton.performClick()
        until { unsuspend.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(unsuspend).resultCode)
        assertEquals("registered", host.server.store().userByFirebaseUid(uid).registrationStatus())
        // back on the e-mail screen, the restored account signs in
        shadowOf(activity).receiveResult(question, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, host.nextStarted()!!.component!!.className)
    }
}
