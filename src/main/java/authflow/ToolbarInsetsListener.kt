/*
 * Insets listener that turns the status bar's height into the view's top padding.
 */
package authflow

import android.view.View
import android.view.WindowInsets

/**
 * Pads a toolbar drawn behind the status bar (UnsuspendQuestionActivity draws edge to edge) by the
 * status bar's height.
 */
class ToolbarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Top padding is set, not added, so repeated passes give the same result.
        @Suppress("DEPRECATION")
        view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        return insets
    }
}
