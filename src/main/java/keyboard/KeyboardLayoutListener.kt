/*
 * Turns each layout pass of the keyboard popup into a height and passes it to
 * KeyboardPopup.notifyKeyboardHeight, which drops repeats of the last value.
 */
package keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Measures the keyboard from the popup's visible frame on every layout pass. Listeners for the
 * same popup are equal, so a new instance can be used to remove the registered one.
 */
data class KeyboardLayoutListener(val popup: KeyboardPopup) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        popup.rootView.getWindowVisibleDisplayFrame(rect)
        // Example: a 2000-pixel screen with a frame bottom of 1200 gives 800. A frame bottom past
        // the screen height clamps to 0.
        val screenHeight = popup.activity.resources.displayMetrics.heightPixels
        // The display height leaves out the navigation bar, which callers add back while the
        // keyboard is open; a closed keyboard gives 0.
        val height = (screenHeight - rect.bottom).coerceAtLeast(0)
        popup.notifyKeyboardHeight(height)
    }
}
