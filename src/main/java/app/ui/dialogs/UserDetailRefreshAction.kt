package app.ui.dialogs

import app.usecase.UnblockUserStoriesUseCase
import app.viewmodel.UnblockStoriesResultHandler
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment

/**
 * Shows the loading dialog and unblocks the user's stories, if a user id is set.
 */
class UserDetailRefreshAction(
    private val fragment: UserDetailFragment
) : () -> Unit {
    /**
     * The loading dialog is shown even when the user id is null, and nothing here hides it in that
     * case.
     */
    override fun invoke() {
        fragment.showLoadingDialog()
        val viewModel = fragment.viewModel
        viewModel.userId?.let { userId ->
            val params = UnblockUserStoriesUseCase.Params(userId)
            val handler = UnblockStoriesResultHandler(viewModel)
            // Runs only with a user id; the handler reports back through the view model.
            viewModel.reportRepository.execute(params, handler)
        }
    }

}
