/*
 * Sets the top padding to the system-bar inset on each dispatch rather than adding to it, so
 * repeated dispatches never grow it. The other paddings and the insets pass through unchanged.
 */
package principles

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Pads the toolbar by the status bar's height, as the content is laid out under it. */
class ToolbarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val top = WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars()).top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return insets
    }
}
