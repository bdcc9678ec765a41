/*
 * One process-wide set of live activities, kept in creation order; adding the same activity twice
 * keeps a single entry.
 */
package au

import android.app.Activity

/**
 * The app's activities that are alive, so a logout can finish every screen of the old session.
 * An activity adds itself when created and removes itself when destroyed.
 */
object ActivityRegistrar {
    val activities = LinkedHashSet<Activity>()
}
