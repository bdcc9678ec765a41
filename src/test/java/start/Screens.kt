/*
 * Builds test steps on AppHost. A registered user is seeded, the launcher is started, and the
 * splash's restarts are followed until another screen is reached and started. On that screen, the
 * helpers wait for a shown text by polling the main looper, then click the nearest ancestor that
 * has a click listener. Timeouts use the wall clock, because the app's fetches run on other
 * threads.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.splash.SplashActivity

/**
 * Runs the main looper until the condition holds (the app's fetches run on other threads); a
 * [clockStep] also moves the looper's clock on by that much each round, for the app's delayed posts.
 */
fun waitFor(what: String, timeoutMillis: Long = 10_000, clockStep: Duration = Duration.ZERO, condition: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // idleFor also advances the looper's clock. With a 500 ms step, a post delayed by 2 s runs
        // in the fourth round.
        if (clockStep.isZero) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(clockStep)
        if (condition()) return
        // The condition is checked once more before this, so a condition met at the deadline still
        // passes. After the deadline, the assertion fails the test with the description.
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
        Thread.sleep(20)
    }
}

/** A registered user starts the app (after the server is given its state) and is routed to the dashboard. */
fun AppHost.home(profile: String = AppHost.PROFILE, beforeLaunch: () -> Unit = {}): MainActivity {
    seed("registered", profile)
    beforeLaunch()
    launch()
    // The launched activity itself is not returned. Only the screen the splash finally routes to
    // is started, and the cast throws if that is not MainActivity.
    return start(route()) as MainActivity
}

/** Follows the splash (a sign-out starts it again) to the screen it routes to. */
fun AppHost.route(): Intent {
    var next = lastStarted()!!
    // Each splash intent is built, so its own routing runs again. A null from lastStarted throws
    // on the !!.
    while (next.component!!.className == SplashActivity::class.java.name) {
        start(next)
        next = lastStarted()!!
    }
    return next
}

/** Waits until the screen shows the text, then taps the nearest view around it that takes taps. */
fun AppHost.tap(activity: Activity, text: String) {
    waitFor("'$text' on ${activity.javaClass.simpleName}") { texts(activity).contains(text) }
    var view: View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
    // Climbs parents until one has a click listener. If none has one, view ends as null and the !!
    // below throws.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
}

/**
 * Searches depth-first, checking a view before its children, and returns the first match. The
 * sequence stops at the first child subtree that yields one.
 */
fun find(view: View, test: (View) -> Boolean): View? = when {
    test(view) -> view
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), test) }.firstOrNull()
    else -> null
}
