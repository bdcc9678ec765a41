package app.clicks

import android.app.Dialog

/**
 * Shows or dismisses the dialog.
 */
class ErrorDialogToggle(
    private val dialog: Dialog
) : (Boolean) -> Unit {
    /**
     * True shows the dialog, false dismisses it.
     */
    override fun invoke(show: Boolean) {
        if (show) dialog.show() else dialog.dismiss()
    }
}
