/*
 * Drives one app start in a Robolectric test. It starts the REST replacement server, points the
 * app at it through a system property, and signs a user in to match the requested state. It then
 * launches the app and records the activities the app starts. seed must run before launch, because
 * it signs in through the AuthRepository taken from Koin's global context. launch and start add
 * each activity's controller to one task list, which recreate, lastStarted and stop all walk.
 * Robolectric's record of started activities and the RxJava schedulers are process-wide, so init
 * empties and restarts them, and stop shuts them down again.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import stubs.backend.BackendServer

/**
 * The host's part of a start under Robolectric: the REST replacement server on loopback, the state
 * the app starts from, the launcher activity from the manifest and the activities it starts next.
 */
class AppHost {

    val server: BackendServer = BackendServer.start()
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        // The property is set to the loopback server's address before any activity is built, so
        // anything that reads it during the start sees this server.
        System.setProperty("btrfly.api.url", server.baseUrl())
        // the schedulers the last test stopped, and no start that its leftover work recorded
        io.reactivex.schedulers.Schedulers.start()
        io.reactivex.rxjava3.schedulers.Schedulers.start()
        // nextStartedActivity removes one recorded intent per call, so the loop runs until the
        // record is empty.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /**
     * none: nobody signed in. unregistered: a Firebase user signed in to the server, profile not
     * filled in. registered: the same with a complete profile on the server.
     */
    fun seed(state: String, profile: String = PROFILE) {
        // Nothing is created or signed in, so the app starts signed out.
        if (state == "none") return
        // the Firebase Auth stand-in keeps its accounts for the whole test run: a second seed signs in
        val auth = FirebaseAuth.getInstance()
        // The address comes from the state, so "registered" and "unregistered" are separate
        // accounts. .result is read without waiting, so each task must already be complete when
        // its call returns.
        val created = auth.createUserWithEmailAndPassword("$state@example.com", "secret-1")
        val user = (if (created.isSuccessful) created else auth.signInWithEmailAndPassword("$state@example.com", "secret-1"))
            .result.user!!
        if (state == "registered") {
            // Only the registered state gets a stored profile, parsed from the JSON text; text
            // that is not a JSON object throws here.
            server.store().addUser(user.uid, user.email, JsonParser.parseString(profile).asJsonObject)
        }
        val idToken = user.getIdToken(false).result.token!!
        // The ID token is handed to the app's own repository, and blockingFirst waits for its
        // first emission, so the app launches already holding a session.
        GlobalContext.get().get<AuthRepository>().signIn(idToken, "fcm-start").blockingFirst()
    }

    /** Starts the manifest's launcher activity as the launcher would. */
    fun launch(): Activity {
        // Throws if the manifest declares no launcher activity for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** The activities started here that are still alive: the task. */
    private val task = mutableListOf<ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The intent must name its component explicitly; an implicit intent throws here on the !!.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, postCreate, resume and visible, so the returned activity is on
        // screen. Its controller is kept for recreate and for the teardown in lastStarted and
        // stop.
        return Robolectric.buildActivity(type, intent).setup().also { task.add(it) }.get()
    }

    /** Recreates [activity] as a configuration change does (a theme change, a rotation); the new activity. */
    fun recreate(activity: Activity): Activity = task.first { it.get() === activity }.recreate().get()

    /** Runs the main looper until the app starts another activity; null after the timeout. */
    fun nextStarted(timeoutMillis: Long = 10_000): Intent? {
        // Polling uses the wall clock because the app's work runs on other threads. Each round
        // runs what they have posted to the main looper, then checks for a start.
        val until = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            // The 20 ms pause lets those threads progress between rounds.
            Thread.sleep(20)
        }
        return null
    }

    /**
     * The last activity the app starts before it goes quiet. A start with FLAG_ACTIVITY_CLEAR_TASK
     * (the forced sign-out's splash) ends the task: its activities are destroyed and what they had
     * started is dropped, as Android does; that start is the answer.
     */
    fun lastStarted(timeoutMillis: Long = 10_000, quietMillis: Long = 1_000): Intent? {
        // With the defaults, this waits up to 10 000 ms for a first start. It then keeps taking
        // later starts until 1 000 ms pass with none, or until one clears the task.
        var last = nextStarted(timeoutMillis) ?: return null
        // An infix and binds tighter than ==, so this tests the flag bit. The loop ends at the
        // first start that carries FLAG_ACTIVITY_CLEAR_TASK.
        while (last.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0) {
            last = nextStarted(quietMillis) ?: return last
        }
        // The list is emptied after the teardown, so a later recreate or stop sees only activities
        // started after the cleared task.
        task.forEach { it.pause().stop().destroy() }
        task.clear()
        // Drains any start that the teardown itself recorded.
        while (shadowOf(app).nextStartedActivity != null) continue
        return last
    }

    /**
     * Collects the text of every shown, non-blank TextView in the window, depth-first. A view
     * hidden by itself or by an ancestor adds nothing, and so does one holding only whitespace.
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Stops the server and the app's background work, which would otherwise reach the next test's app. */
    fun stop() {
        // the task ends as on a device: the app's own cleanup removes its Firebase listeners, which
        // the stand-ins (static, like the real services) would otherwise call in the next tests
        task.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        io.reactivex.schedulers.Schedulers.shutdown()
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown()
        server.stop()
    }

    companion object {
        /**
         * A GeoJSON Point, so the coordinates are longitude first, then latitude.
         */
        const val PROFILE =
            """{"name": "Eva", "birth_date": "1995-04-02", "location": {"type": "Point", "coordinates": [17.1, 48.15]}}"""
    }
}
