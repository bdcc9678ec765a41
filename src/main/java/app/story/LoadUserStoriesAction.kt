/*
 * When invoked, shows the host's loading dialog, then runs the block-user-stories use case for the
 * stored user id, with BlockStoriesObserver receiving the result.
 */
package app.story

import app.usecase.BlockUserStoriesUseCase
import app.viewmodel.BlockStoriesObserver

class LoadUserStoriesAction(private val host: StoriesFragment, private val userId: String) :
    () -> Unit {
    override fun invoke() {
        host.showLoadingDialog()
        val viewModel = host.storiesViewModel
        val params = BlockUserStoriesUseCase.Params(userId)
        val observer = BlockStoriesObserver(viewModel, userId)
        viewModel.blockUserStoriesUseCase.execute(params, observer)
    }
}
