/*
 * Swipe-refresh callback on ThreadsFragment that calls its view model's loadCurrentUser instead of
 * a list load.
 */
package app.ui.match

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the threads list: loads the current user again, which restarts the thread
 * listener from the first page.
 */
class ThreadsRefreshListener(private val fragment: ThreadsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadCurrentUser()
    }
}
