/*
 * Dialog callback that recolors the positive button text with the color ThemeAttrs.color returns
 * for R.attr.new_black_color in the fragment's context.
 */
package app.sylevik

import app.dashboard.ThemeAttrs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R

class ButtonTintAction(private val fragment: PhotoFragment) : Function1<MaterialDialog, Unit> {
  override fun invoke(p1: MaterialDialog) {
    // requireContext throws if the fragment is detached.
    p1.getActionButton(WhichButton.POSITIVE).updateTextColor(ThemeAttrs.color(fragment.requireContext(), R.attr.new_black_color))
  }
}
