/*
 * Maps true to showing the wrapped dialog and false to dismissing it.
 */
package app.ui.listeners

import android.app.Dialog

internal class SignInDialogVisibility(
    private val dialog: Dialog
): (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) dialog.show() else dialog.dismiss()
    }
}
