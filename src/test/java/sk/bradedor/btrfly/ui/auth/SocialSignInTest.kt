/*
 * Drives the launcher's sign-in hub through its Google and Facebook buttons under Robolectric and
 * checks where each outcome leads. Each test first prepares the provider account on the device,
 * through GoogleSignIn or LoginManager with an AccessToken, and for returning users also a server
 * user made by registered(). Then hub() launches the app and follows the splash route, and
 * signIn() clicks a button, runs FirebaseUI's KickoffActivity and feeds its result back into the
 * hub. Outcomes are read from host.nextStarted(): home for registered users, a restore question
 * for suspended ones, the name step for new ones, and nothing plus an error dialog on failure. The
 * FirebaseAuth instance is the shared default one, so the test and the app see the same current
 * user.
 */
package sk.bradedor.btrfly.ui.auth

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.firebase.ui.auth.KickoffActivity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.people.v1.PeopleService
import com.google.api.services.people.v1.model.Date
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.route
import start.waitFor

/** Google and Facebook sign-in from the launcher's hub, through FirebaseUI. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    /**
     * Owns the launched app, its server store and the record of started activities; JUnit builds a
     * new test instance per test, so every test gets its own host.
     */
    private val host = AppHost()
    /**
     * getInstance() returns the default app's FirebaseAuth, the same object the app signs in
     * through, so sign-ins done here and by the hub both show in currentUser.
     */
    private val auth = FirebaseAuth.getInstance()

    /**
     * Runs after every test, whether it passed or failed, so each test ends by stopping its host.
     */
    @After
    fun stop() = host.stop()

    /**
     * launch() must come first: route() returns the intent the splash started after that launch,
     * and starting it yields the hub activity.
     */
    private fun hub(): Activity {
        host.launch()
        return host.start(host.route())
    }

    /**
     * The hub keeps a NavHostFragment in contentContainer, and the current step is its primary
     * navigation fragment; the casts and the !! throw if the activity is not an AuthActivity or no
     * step is shown.
     */
    private fun screen(activity: Activity): Fragment =
        ((activity as AuthActivity).supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Taps the button; FirebaseUI's screen runs and its result goes back to the hub. */
    private fun signIn(hub: Activity, button: Int) {
        screen(hub).requireView().findViewById<View>(button).performClick()
        // The click must have started FirebaseUI's KickoffActivity; the assertion fails early if
        // the button launched anything else.
        val kickoff = host.nextStarted()!!
        assertEquals(KickoffActivity::class.java.name, kickoff.component!!.className)
        val done = host.start(kickoff)
        // Robolectric does not pass results back on its own, so the kickoff's result code and
        // intent are handed to the hub as the answer to that request, which runs the hub's result
        // handling.
        shadowOf(hub).receiveResult(kickoff, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    /** A registered account of that identity on the server, signed out on the device. */
    private fun registered(credential: AuthCredential, email: String): String {
        // Signing in with the credential creates or finds the Firebase user and gives its uid;
        // .result is read at once, so the task has to be complete by then.
        val uid = auth.signInWithCredential(credential).result.user!!.uid
        // Stores a server user under that uid with the common AppHost.PROFILE, which makes the
        // identity a registered one.
        host.server.store().addUser(uid, email, JsonParser.parseString(AppHost.PROFILE).asJsonObject)
        // Signing out leaves no current user on the device, so only the later sign-in through the
        // hub can set it again.
        auth.signOut()
        return uid
    }

    /** The Google account on the device (its JSON form: an ID token, a photo, a server auth code). */
    private fun googleAccount(idToken: String?, email: String, photo: String = "", code: String = "") =
        GoogleSignIn.setAccount(RuntimeEnvironment.getApplication(), GoogleSignInAccount.zab(JSONObject()
            .put("id", "g-$email").put("tokenId", idToken).put("email", email).put("displayName", "Nina")
            .put("photoUrl", photo).put("serverAuthCode", code).put("expirationTime", 4_000_000_000L)
            .put("obfuscatedIdentifier", "g-$email").put("grantedScopes", JSONArray()).toString())!!)

    /**
     * Besides MainActivity with from_sign_in set, the current Firebase user must carry the uid
     * created in registered(), proving the hub signed into that same account rather than a new
     * one.
     */
    private fun opensMain(uid: String) {
        val next = host.nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_sign_in", false))
        assertEquals(uid, auth.currentUser!!.uid)
    }

    @Test
    fun googleSignInOfRegisteredUserOpensMain() {
        // The server user and the device account share the ID token "google-token-eva", so the
        // hub's Google credential resolves to the uid registered here.
        val uid = registered(GoogleAuthProvider.getCredential("google-token-eva", null), "eva.google@example.com")
        googleAccount("google-token-eva", "eva.google@example.com")
        signIn(hub(), R.id.google)
        opensMain(uid)
    }

    /** A suspended account is asked whether to restore it; restored, it signs in again. */
    @Test
    fun googleSignInOfSuspendedUserRestoresAccount() {
        val uid = registered(GoogleAuthProvider.getCredential("google-token-ema", null), "ema.google@example.com")
        // The stored user is marked suspended before the hub signs in.
        host.server.store().userByFirebaseUid(uid).suspend()
        googleAccount("google-token-ema", "ema.google@example.com")
        val hub = hub()
        signIn(hub, R.id.google)
        // Instead of home, the hub's next start is the restore question.
        val question = host.nextStarted()!!
        assertEquals(UnsuspendQuestionActivity::class.java.name, question.component!!.className)
        val unsuspend = host.start(question) as UnsuspendQuestionActivity
        // The primary button answers yes, and waitFor polls until the activity is finishing, by
        // which point its result code has been set.
        unsuspend.binding.primaryButton.performClick()
        waitFor("the restored account") { unsuspend.isFinishing }
        // Only the result code goes back to the hub, with no data intent, and the hub then goes on
        // to home.
        shadowOf(hub).receiveResult(question, shadowOf(unsuspend).resultCode, null)
        opensMain(uid)
    }

    /** A photo with a "face" (a patch on a plain background), as a file URL. */
    private fun facePhoto(): String {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "face.png")
        val face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Paints a 21 by 29 skin-toned patch (x 20..40 and y 16..44, both inclusive) on the white
        // 64 by 64 square.
        for (x in 20..40) for (y in 16..44) face.setPixel(x, y, Color.rgb(200, 150, 120))
        // PNG is lossless, so the quality of 100 has no effect on the pixels written.
        photo.outputStream().use { face.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(photo).toString()
    }

    /** A new account: the sign-up starts at the name, filled in from the provider, with the face photo uploaded. */
    private fun startsSignUp(hub: AuthActivity) {
        // Polls the hub's nav controller until the sign-up has reached the name step.
        waitFor("the name step") { hub.navController.currentDestination?.id == R.id.nameFragment }
        // host.texts lists the visible texts in order; the name field already holds "Nina", the
        // display name the provider gave.
        assertEquals(listOf("What is your name?", "This is how other people see you.", "Nina", "Continue"), host.texts(hub))
        // Exactly one media item on the server: the face photo taken from the provider.
        assertEquals(1, host.server.store().mediaIds().size)
    }

    @Test
    fun googleSignInOfNewUserStartsSignUpWithItsData() {
        // Sets the People API profile for that email, a birthday and a gender, as extra data a new
        // Google user brings along.
        PeopleService.setProfile("nina.new@example.com", Date().setYear(1990).setMonth(3).setDay(7), "female")
        // Unlike the registered accounts, this one also has a photo URL pointing to the face file
        // and a server auth code.
        googleAccount("google-token-nina", "nina.new@example.com", facePhoto(), "code-nina")
        val hub = hub() as AuthActivity
        signIn(hub, R.id.google)
        startsSignUp(hub)
    }

    /** A new Facebook account: its profile and the photo of its "Profile Pictures" album. */
    @Test
    fun facebookSignInOfNewUserStartsSignUpWithItsData() {
        // The token grants email and public_profile; the remaining nullable arguments are left
        // null.
        val token = AccessToken("fb-token-nina", "fb-app", "fb-nina", listOf("email", "public_profile"), null, null, null, null, null, null)
        LoginManager.setAccount(token)
        // The Graph answer holds a first name, a gender and an album named "Profile Pictures" with
        // one photo whose image source is the face file.
        GraphRequest.setUserData(token, JSONObject().put("id", "fb-nina").put("first_name", "Nina").put("gender", "female")
            .put("albums", JSONArray().put(JSONObject().put("id", "al-1").put("name", "Profile Pictures")
                .put("photos", JSONArray().put(JSONObject().put("id", "ph-1").put("images", JSONArray().put(JSONObject().put("source", facePhoto()))))))))
        val hub = hub() as AuthActivity
        signIn(hub, R.id.facebook)
        startsSignUp(hub)
    }

    @Test
    fun facebookSignInOfRegisteredUserOpensMain() {
        // The credential and the LoginManager token below share "fb-token-eva", so the hub's
        // Facebook sign-in maps to this uid.
        val uid = registered(FacebookAuthProvider.getCredential("fb-token-eva"), "eva.fb@example.com")
        LoginManager.setAccount(AccessToken("fb-token-eva", "fb-app", "fb-eva", listOf("email", "public_profile"), null, null, null, null, null, null))
        signIn(hub(), R.id.facebook)
        opensMain(uid)
    }

    /** No account: cancelled, the hub stays silent; a Google account without an ID token fails with the error dialog. */
    @Test
    fun cancelledAndFailedSignInStayOnHub() {
        // Clearing the Google sign-in storage leaves no account on the device, so the first Google
        // sign-in ends as cancelled.
        Storage.getInstance(RuntimeEnvironment.getApplication()).clear()
        val hub = hub()
        signIn(hub, R.id.google)
        // Waits up to 1 000 ms for any started activity; null means the hub stayed where it was.
        assertNull(host.nextStarted(1_000))
        assertNull(auth.currentUser)
        // A lambda, so each call reads the dialogs showing at that moment and collects the text of
        // their Material Dialogs message views.
        val messages = {
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .mapNotNull { it.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)?.text?.toString() }
        }
        // A cancelled sign-in shows no dialog at all.
        assertEquals(emptyList<String>(), messages())
        // The same hub is used again, now with a device account whose ID token is null.
        googleAccount(null, "eva.notoken@example.com")
        signIn(hub, R.id.google)
        // The failure shows exactly one dialog, with the generic error text, and nobody is signed
        // in.
        assertEquals(listOf("Something went wrong. Please try again."), messages())
        assertNull(auth.currentUser)
    }
}
