/*
 * Shows the given dialog for true and dismisses it for false.
 */
package app.ui.listeners

import android.app.Dialog

internal class PhoneDialogVisibility(
    private val dialog: Dialog
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) dialog.show() else dialog.dismiss()
    }
}
