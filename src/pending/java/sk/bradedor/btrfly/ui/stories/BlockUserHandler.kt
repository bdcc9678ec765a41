/*
 * Shows the fragment's progress dialog, then asks its viewModel to block stories of the userId
 * given at construction; the dialog is ignored.
 */
package sk.bradedor.btrfly.ui.stories

import com.afollestad.materialdialogs.MaterialDialog

internal class BlockUserHandler(
    private val fragment: StoriesFragment,
    private val userId: String
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        fragment.showProgressDialog()
        fragment.viewModel.blockUserStories(userId)
    }
}
