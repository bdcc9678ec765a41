/*
 * Ignores the received string and reloads the likes of LikesViewModel.
 */
package app.viewmodel

internal class StoryRefreshHandler(val viewModel: LikesViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.loadLikes()
    }
}
