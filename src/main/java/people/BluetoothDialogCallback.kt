/*
 * Callback invoked with the shown dialog. It recolours the positive action button with the theme's
 * seafoamBlue and the negative one with new_black_color. Each colour is resolved through
 * MaterialColors.getColor against the activity's theme, and updateTextColor applies it. The same
 * read-then-recolour steps run for each button in turn.
 */
package people

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.color.MaterialColors
import sk.simpleoffice.btrfly.app.R

/**
 * Show callback of the "Bluetooth is off" dialog. The action buttons can only be restyled once the
 * dialog is shown, so their colours are set here from the activity's theme; a theme without the
 * attribute leaves the button's own colour.
 */
class BluetoothDialogCallback(private val activity: Activity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        val positive = dialog.getActionButton(WhichButton.POSITIVE)
        positive.updateTextColor(
            MaterialColors.getColor(activity, R.attr.seafoamBlue, positive.currentTextColor)
        )
        val negative = dialog.getActionButton(WhichButton.NEGATIVE)
        negative.updateTextColor(
            MaterialColors.getColor(activity, R.attr.new_black_color, negative.currentTextColor)
        )
    }
}
