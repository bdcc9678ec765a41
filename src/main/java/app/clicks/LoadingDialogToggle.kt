package app.clicks

import android.app.Dialog

/**
 * Shows or hides the dialog.
 */
class LoadingDialogToggle(
    private val dialog: Dialog
) : (Boolean) -> Unit {
    /**
     * True shows the dialog, false dismisses it.
     */
    override fun invoke(loading: Boolean) {
        if (loading) dialog.show() else dialog.dismiss()
    }
}
