/*
 * Swipe-refresh callback that calls loadSeenList on DiscoveryFragment's view model on every pull.
 */
package app.ui.match

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the discovery list: loads the seen list again.
 */
class RefreshListener(private val fragment: DiscoveryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadSeenList()
    }
}
