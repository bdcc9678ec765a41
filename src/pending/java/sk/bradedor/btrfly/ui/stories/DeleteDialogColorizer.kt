/*
 * Colors a MaterialDialog's buttons from theme attributes, red for positive and new_black_color
 * for negative, then pauses the StoriesFragment's stories.
 */
package sk.bradedor.btrfly.ui.stories

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.getThemeColor

internal class DeleteDialogColorizer(
    private val fragment: StoriesFragment
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // requireContext throws if the fragment is detached, so invoke only while it is attached.
        it.getActionButton(WhichButton.POSITIVE).updateTextColor(
            getThemeColor(fragment.requireContext(), R.attr.red)
        )
        it.getActionButton(WhichButton.NEGATIVE).updateTextColor(
            getThemeColor(fragment.requireContext(), R.attr.new_black_color)
        )
        // DeleteDialogDismissHandler resumes the stories paused here.
        fragment.storiesPause()
    }
}
