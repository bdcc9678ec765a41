package app.dialog

import android.app.Dialog

/**
 * Toggles visibility of a dialog
 */
class ToggleDialogVisibility(private val dialog: Dialog) : (Boolean) -> Unit {
    /**
     * True shows the dialog; false dismisses it.
     */
    override fun invoke(show: Boolean) {
        if (show) dialog.show() else dialog.dismiss()
    }
}
