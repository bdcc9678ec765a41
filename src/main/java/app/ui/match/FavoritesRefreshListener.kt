/*
 * Swipe-refresh callback that calls loadFavorites on FavoritesFragment's view model each time the
 * user pulls down.
 */
package app.ui.match

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the favorites list: loads the favorites again.
 */
class FavoritesRefreshListener(private val fragment: FavoritesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadFavorites()
    }
}
