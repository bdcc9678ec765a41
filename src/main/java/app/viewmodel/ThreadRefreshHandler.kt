/*
 * Reacts to a change notification by reloading the current user on the threads view model. The
 * change code itself is not used.
 */
package app.viewmodel

import sk.bradedor.btrfly.presentation.ThreadsViewModel

class ThreadRefreshHandler(private val viewModel: ThreadsViewModel) : (String) -> Unit {
    override fun invoke(changeCode: String) {
        viewModel.loadCurrentUser()
    }
}
