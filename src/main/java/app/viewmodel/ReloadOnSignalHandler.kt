/*
 * Ignores the incoming string and reloads the favorites on each call.
 */
package app.viewmodel

internal class ReloadOnSignalHandler(private val viewModel: FavoritesViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.loadFavorites()
    }
}
