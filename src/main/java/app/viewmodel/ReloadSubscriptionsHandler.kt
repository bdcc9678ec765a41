/*
 * Ignores the incoming string, requests the unseen count for UnseenCountHandler, then reloads the
 * seen list.
 */
package app.viewmodel

import app.base.LiveDataUtils

internal class ReloadSubscriptionsHandler(private val viewModel: SeenViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        val request = LiveDataUtils.GetUserRequest()
        val handler = UnseenCountHandler(viewModel)
        viewModel.unseenUseCase.execute(request, handler)
        viewModel.loadSeenList()
    }
}
