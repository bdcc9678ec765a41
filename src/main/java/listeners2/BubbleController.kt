/*
 * Set the public fields, then call show once. It builds a centred text bubble on a full-screen
 * overlay, adds the overlay to the activity's root view, records prefKey and fires onStepShown.
 * Taps later call dismiss, which removes the overlay and fires onShowCaseDismissed.
 */
package listeners2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase

/**
 * Builds and shows one show-case bubble: a dim overlay with id 731 over the activity, tagged with
 * its BubbleShowCase so back press (ThemedActivity) closes it. Showing stores prefKey as true in
 * BubbleShowCasePrefs, so callers that check for false do not show it again.
 */
class BubbleController(activity: Activity) {

    /**
     * The activity is held weakly, so a destroyed activity can be collected; show then does
     * nothing.
     */
    private val activityRef = WeakReference(activity)

    var title: String? = null
    var text: String? = null
    var targetView: WeakReference<View>? = null
    var cancelable = true
    var dismissOnTouch = true
    var prefKey: String? = null
    var listener: BubbleEventListener? = null

    fun show() {
        val activity = activityRef.get() ?: return
        val showCase = BubbleShowCase(activity)
        showCase.listener = listener
        val root = BubbleShowCase.rootViewOf(activity)

        val overlay = RelativeLayout(activity)
        overlay.id = OVERLAY_ID
        overlay.tag = showCase
        overlay.setBackgroundColor(DIM_COLOR)
        val bubble = TextView(activity)
        // Only non-null parts are joined: title "A" with a null text gives "A", and two nulls give
        // an empty bubble.
        bubble.text = listOfNotNull(title, text).joinToString("\n")
        bubble.setTextColor(Color.WHITE)
        overlay.addView(
            bubble,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        )
        // A tap on the bubble counts as a tap on its target; a tap elsewhere closes it only when
        // the bubble is cancelable.
        bubble.setOnClickListener {
            listener?.onTargetClick(showCase)
            if (dismissOnTouch) dismiss(root, showCase)
        }
        overlay.setOnClickListener {
            if (cancelable) dismiss(root, showCase)
        }

        showCase.overlayView = overlay
        root.addView(
            overlay,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The key is written as soon as the bubble is shown, not when it is dismissed, and only
        // when prefKey is set.
        prefKey?.let {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(it, true).apply()
        }
        listener?.onStepShown(showCase)
    }

    /**
     * Runs for both bubble taps and overlay taps. The listener property is read at tap time, so a
     * listener set after show is the one that gets told.
     */
    private fun dismiss(root: ViewGroup, showCase: BubbleShowCase) {
        root.removeView(showCase.overlayView)
        showCase.overlayView = null
        listener?.onShowCaseDismissed(showCase)
    }

    companion object {
        const val OVERLAY_ID = 731
        const val PREFS = "BubbleShowCasePrefs"
        private const val DIM_COLOR = 0x99000000.toInt()
    }
}
