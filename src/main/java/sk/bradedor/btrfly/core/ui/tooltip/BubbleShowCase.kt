package sk.bradedor.btrfly.core.ui.tooltip

import android.app.Activity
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

    val activityRef: WeakReference<Activity> = WeakReference(activity)

    /** The dim overlay while it is shown, else null. */
    var overlayView: RelativeLayout? = null

    /** Told about this step's events; set by BubbleController when it shows the step. */
    @JvmField
    var listener: listeners2.BubbleEventListener? = null

    /** Removes the dim overlay from the activity's root view, as back press does. */
    fun dismiss() {
        val activity = activityRef.get() ?: return
        rootViewOf(activity).removeView(overlayView)
        overlayView = null
    }

    companion object {
        /** The view the overlay is added to: the window's decor view. */
        @JvmStatic
        fun rootViewOf(activity: Activity): ViewGroup = activity.window.decorView as ViewGroup
    }
}
