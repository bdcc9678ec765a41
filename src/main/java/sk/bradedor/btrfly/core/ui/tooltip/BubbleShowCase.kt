/*
 * Ties one show-case step to its activity and its dim overlay. BubbleShowCase.rootViewOf gives the
 * decor view that the overlay goes into, and dismiss takes the overlay out again. Helper writes
 * per-step flags in the BubbleShowCasePrefs preferences, where false means the step is due to be
 * shown.
 */
package sk.bradedor.btrfly.core.ui.tooltip

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import java.lang.ref.WeakReference

/**
 * A show-case (tooltip) step shown over an activity. Its dim overlay (a RelativeLayout with id 731)
 * is added to the activity's root view and carries this object as its tag, so back handling
 * (app.observers.ThemedActivity) can find and close it.
 * Only the members that the back handling uses are written here.
 */
class BubbleShowCase(activity: Activity) {

    /**
     * A weak reference, so a step that outlives its activity does not keep the activity in memory.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    /** The dim overlay while it is shown, else null. */
    var overlayView: RelativeLayout? = null

    /** Told about this step's events; set by BubbleController when it shows the step. */
    @JvmField
    var listener: listeners2.BubbleEventListener? = null

    /** Removes the dim overlay from the activity's root view, as back press does. */
    fun dismiss() {
        // Once the activity is gone there is no root view to remove from, so nothing happens.
        val activity = activityRef.get() ?: return
        rootViewOf(activity).removeView(overlayView)
        // Cleared so that a second dismiss has nothing to remove and overlayView reads as not
        // shown.
        overlayView = null
    }

    /** The show-case steps' "seen" flags in the BubbleShowCasePrefs preferences. */
    object Helper {
        /** The keys of every step, shown again after sign-up. */
        private val KEYS = listOf(
            "show_case_main_1", "show_case_main_2", "show_case_main_3", "show_case_main_4", "show_case_main_5",
            "show_case_messages_1", "show_case_messages_2", "show_case_profile_1", "show_case_profile_2",
            "show_case_profile_3", "tags_tooltip", "interest_tooltip"
        )

        /** Marks the step of the key as not seen, so the screen shows it next time. */
        @JvmStatic
        fun show(activity: Activity, key: String) {
            // apply writes asynchronously, so the caller does not wait for the disk.
            activity.getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE).edit().putBoolean(key, false).apply()
        }

        /**
         * Resets every key in KEYS in the same way, one preference write per key.
         */
        @JvmStatic
        fun showAll(activity: Activity) = KEYS.forEach { show(activity, it) }
    }

    companion object {
        /** The view the overlay is added to: the window's decor view. */
        @JvmStatic
        fun rootViewOf(activity: Activity): ViewGroup = activity.window.decorView as ViewGroup
    }
}
