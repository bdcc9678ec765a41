/*
 * Runs as a no-argument function. When the card stack's layout manager is a
 * CardStackLayoutManager, it passes that manager's s.f minus one to the view's f0. With any other
 * layout manager it does nothing.
 */
package app.match.cards

import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView

import kotlinx.android.synthetic.main.fragment_match.*

import sk.bradedor.btrfly.ui.match.MatchFragment

class ScrollToTopAction(private val fragment: MatchFragment): () -> Unit {
    override fun invoke() {
        val view: CardStackView = fragment.cardStackView
        if (view.layoutManager is CardStackLayoutManager) {
            view.f0((view.layoutManager as CardStackLayoutManager).s.f - 1)
        }
    }
}
