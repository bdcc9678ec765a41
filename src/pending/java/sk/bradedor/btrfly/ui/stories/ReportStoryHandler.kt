/*
 * Shows the fragment's progress dialog, then asks its viewModel to report the story whose
 * storyUuid was given at construction; the dialog is ignored.
 */
package sk.bradedor.btrfly.ui.stories

import com.afollestad.materialdialogs.MaterialDialog

internal class ReportStoryHandler(
    private val fragment: StoriesFragment,
    private val storyUuid: String
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        fragment.showProgressDialog()
        fragment.viewModel.reportStory(storyUuid)
    }
}
