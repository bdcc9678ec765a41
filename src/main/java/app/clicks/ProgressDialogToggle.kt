package app.clicks

import android.app.Dialog

/**
 * Shows or hides the dialog.
 */
class ProgressDialogToggle(
    private val dialog: Dialog
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) dialog.show() else dialog.dismiss()
    }
}
