/*
 * Insets listener that turns the navigation bar's height into the view's bottom padding.
 */
package authflow

import android.view.View
import android.view.WindowInsets

/**
 * Keeps the bottom text of UnsuspendQuestionActivity (drawn edge to edge) above the navigation
 * bar.
 */
class TitleInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // The bottom padding is replaced by the inset, not added to it, so repeated passes don't
        // stack.
        @Suppress("DEPRECATION")
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
