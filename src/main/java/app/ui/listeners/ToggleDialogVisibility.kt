/*
 * Shows the dialog it wraps when told true and dismisses it when told false.
 */
package app.ui.listeners

import android.app.Dialog

internal class ToggleDialogVisibility(
    private val dialog: Dialog
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) dialog.show() else dialog.dismiss()
    }
}
