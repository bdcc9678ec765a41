package app.ui.dialogs

import app.viewmodel.ReportUserResultLambda
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import app.usecase.BlockUserAction

/**
 * Blocks the user shown in the fragment, if a user id is set.
 */
class UserDetailLoadAction(
    private val fragment: UserDetailFragment
) : () -> Unit {
    /**
     * Does nothing when no user id is set.
     */
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.userId?.let { userId ->
            val params = BlockUserAction.Params(userId)
            // The result handler keeps a reference to the view model it reports into.
            val handler = ReportUserResultLambda(viewModel)
            viewModel.matchRepository.execute(params, handler)
        }
    }

}
