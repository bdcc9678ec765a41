/*
 * Close-button listener: whatever view is clicked, the held snackbar is dismissed; kind is kept as
 * a public property and onClick does not read it.
 */
package app.ui.handlers2

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Close button of a snackbar: a tap dismisses it. kind tells which snackbar screen set it up
 * (1 is the match screen's StorySnackbar); every kind dismisses.
 */
class SnackbarCloseListener(val snackbar: BaseTransientBottomBar<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.dismiss()
    }
}
