/*
 * Dialog callback that recolors the text of the positive and negative action buttons. For each
 * button it calls r_2.f with the activity and a theme attribute, then uses the result as the text
 * color.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.activity.r_2
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

import sk.simpleoffice.btrfly.app.R

class DialogButtonColorizer(private val activity: FragmentActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // The positive button uses primaryBlueLight, and the negative one below uses
        // new_black_color.
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
            r_2.f(
                activity,
                R.attr.primaryBlueLight
            )
        )
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(
            r_2.f(
                activity,
                R.attr.new_black_color
            )
        )
    }
}
