/*
 * Observes a likes listing's error: a non-null ListingError is logged as a warning and stops the
 * swipe spinner of the held LikesFragment.
 */
package app.ui.match

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sk.bradedor.btrfly.data.model.ListingError
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * Ends the loading of a listing when it reports an error; kind 0 (the only one in use) expects a
 * LikesFragment and a ListingError.
 */
class LoadingStateObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val fragment = target as LikesFragment
        // Null returns early and leaves the spinner as it is; a non-null value of another type
        // throws ClassCastException.
        val error = value as ListingError? ?: return
        Timber.w("Likes listing error: $error")
        // The view is gone after onDestroyView, then there is no spinner to stop.
        (fragment.findCachedView(R.id.swipe) as SwipeRefreshLayout?)?.isRefreshing = false
    }
}
