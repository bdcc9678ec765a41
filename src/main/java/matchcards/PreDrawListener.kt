/*
 * On the first pre-draw of the card stack, unregisters itself and starts the match screen's
 * postponed transition. If the card stack is not found, it stays registered and runs again on the
 * next pre-draw.
 */
package matchcards

import android.view.ViewTreeObserver
import sk.bradedor.btrfly.ui.match.MatchFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Waits for the card stack's first draw, then lets the match screen's postponed enter transition
 * run; it removes itself so it acts only once.
 */
class PreDrawListener(private val fragment: MatchFragment) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        fragment.findCachedView(R.id.cardStackView)?.viewTreeObserver?.removeOnPreDrawListener(this)
        fragment.startPostponedEnterTransition()
        // The frame is drawn as it is.
        return true
    }
}
