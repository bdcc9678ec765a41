/*
 * Seeds the state named by the start.state property and launches the app. It then prints each
 * screen and each started intent, until a screen other than a restart of the current activity
 * opens or nothing more starts.
 */
package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the app in its host, Robolectric, with the replacement server and the
 * stand-ins. Prints the screen that opens and each activity the app starts next, following the
 * splash until it routes elsewhere. State from -Dstart.state=none|unregistered|registered.
 * Left out of the plain test run (surefire excludes it); -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val host = AppHost()
        host.seed(System.getProperty("start.state", "none"))
        var activity = host.launch()
        println("screen: ${activity.javaClass.name} ${host.texts(activity)}")
        while (true) {
            val next = host.lastStarted()
            // Prints only the sorted keys of the extras, not their values. A null intent prints
            // null and an empty list, and the loop ends on the next line.
            println("next: ${next?.component?.className} ${next?.extras?.keySet().orEmpty().sorted()}")
            if (next == null) break
            // An intent for the same class as the current activity counts as the splash starting
            // again. Its new activity replaces the current one, and the loop goes on.
            val splash = next.component?.className == activity.javaClass.name
            activity = host.start(next)
            if (!splash) {
                // the screen the splash routed to
                println("screen: ${activity.javaClass.name} ${host.texts(activity)}")
                break
            }
        }
        host.stop()
    }
}
