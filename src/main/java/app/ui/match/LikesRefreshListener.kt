/*
 * Swipe-refresh callback that calls loadLikes on LikesFragment's view model on every pull.
 */
package app.ui.match

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the likes list: loads the likes again.
 */
class LikesRefreshListener(private val fragment: LikesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadLikes()
    }
}
