/*
 * Observer that swaps MatchFragment's no-more-users text when the filter flag changes.
 */
package dashboard

import androidx.lifecycle.Observer
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Follows whether the user has a search filter set: the text shown when no users are left
 * suggests changing the filter only when one is set.
 */
class FilterStateObserver(private val fragment: MatchFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        // true picks the text that suggests changing the filter, and false picks the plain one.
        fragment.noMoreUser.setText(
            if (value) R.string.match_no_more_users_filter else R.string.match_no_more_users
        )
    }
}
