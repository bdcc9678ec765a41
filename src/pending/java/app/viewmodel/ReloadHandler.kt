/*
 * Ignores the received string and calls reload on StoryUsersViewModel.
 */
package app.viewmodel

internal class ReloadHandler(val viewModel: StoryUsersViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.reload()
    }
}
