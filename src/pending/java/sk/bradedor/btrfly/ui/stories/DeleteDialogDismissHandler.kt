/*
 * Resumes the StoriesFragment's stories when invoked, ignoring the dialog and undoing
 * DeleteDialogColorizer's pause.
 */
package sk.bradedor.btrfly.ui.stories

import com.afollestad.materialdialogs.MaterialDialog

internal class DeleteDialogDismissHandler(
    private val fragment: StoriesFragment
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        fragment.storiesResume()
    }
}
