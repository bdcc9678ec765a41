/*
 * Switches MatchFragment's views on a loading flag. While true, the card stack is hidden, progress
 * shows and noMoreUser is removed. When false, only the stack and progress swap back, and
 * noMoreUser stays as it was.
 */
package app.match.cards

import android.view.View

import androidx.lifecycle.Observer

import sk.bradedor.btrfly.ui.match.MatchFragment

class UsersLoadingObserver(private val fragment: MatchFragment) : Observer<Boolean> {

    override fun onChanged(loading: Boolean) {
        if (loading) {
            fragment.cardStackView.visibility = View.INVISIBLE
            fragment.progress.visibility = View.VISIBLE
            fragment.noMoreUser.visibility = View.GONE
        } else {
            fragment.cardStackView.visibility = View.VISIBLE
            fragment.progress.visibility = View.INVISIBLE
        }
    }
}
