/*
 * Measures the soft keyboard. The root view carries a KeyboardLayoutListener, which on each layout
 * calls notifyKeyboardHeight. That method stores keyboardHeight and tells listeners only when the
 * value changes. Callers set anchorView, then call start or post KeyboardShowRunnable to put the
 * popup on screen.
 */
package keyboard

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * An invisible, zero-width popup as tall as the window. It resizes with the soft keyboard, so the
 * difference between the screen height and its visible frame is the keyboard height, which is
 * reported to [listeners].
 */
class KeyboardPopup(val activity: Activity) : PopupWindow(activity) {

    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
    }

    val listeners: MutableList<Listener> = mutableListOf()

    /** The popup's own content; its visible frame shrinks when the keyboard opens. */
    val rootView: View = FrameLayout(activity)

    /** The view the popup is shown over, normally the activity's content view. */
    var anchorView: View? = null

    /** The last height reported, so unchanged layouts notify nobody. */
    var keyboardHeight: Int = 0

    /**
     * ADJUST_RESIZE and INPUT_METHOD_NEEDED make the popup's window shrink around the keyboard. A
     * width of 0 and a transparent background keep it unseen while it spans the window's height.
     */
    init {
        contentView = rootView
        @Suppress("DEPRECATION")
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        rootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
    }

    /** Shows the popup over [anchorView] once it is attached to a window. */
    fun start() {
        val anchor = anchorView ?: return
        // showAtLocation needs the anchor's window token, so a detached anchor leaves the popup
        // hidden until start is called again.
        if (!isShowing && anchor.windowToken != null) {
            showAtLocation(anchor, 0, 0, 0)
        }
    }

    fun notifyKeyboardHeight(height: Int) {
        if (height == keyboardHeight) return
        keyboardHeight = height
        // A copy is iterated, so a listener may remove itself from listeners during its callback.
        for (listener in listeners.toList()) {
            listener.onKeyboardHeightChanged(height)
        }
    }
}
