/*
 * Moves a StoriesProgressView between bars when one bar's progress ends: backwards when isReverse
 * is set, otherwise forwards to the next bar or to completion. onProgressStart records which bar
 * is running.
 */
package app.ui.progress

import android.view.View
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView

class StoryProgressCallback(
    private val storiesView: StoriesProgressView,
    private val index: Int
) : PausableProgressBar.ProgressCallback {
    override fun onProgressStart() {
        storiesView.current = index
    }

    override fun onProgressEnd() {
        val progressBars = storiesView.progressBars

        if (storiesView.isReverse) {
            storiesView.storiesListener?.onPrev()
            if (storiesView.current > 0) {
                // Stop the previous bar (and the last one, when standing on it) before restarting the previous one
                val previousProgressBar = progressBars[storiesView.current - 1]
                previousProgressBar.animation?.setAnimationListener(null)
                previousProgressBar.animation?.cancel()
                previousProgressBar.frontProgress?.visibility = View.INVISIBLE
                if (storiesView.current == progressBars.size - 1) {
                    val currentProgressBar = progressBars[storiesView.current]
                    currentProgressBar.animation?.setAnimationListener(null)
                    currentProgressBar.animation?.cancel()
                    currentProgressBar.frontProgress?.visibility = View.INVISIBLE
                }
                // Pre-decrement moves current back before starting that bar; for example, current
                // 2 restarts bar 1.
                progressBars[--storiesView.current].startAnimation()
            } else {
                // On the first bar, going back restarts that same bar.
                progressBars[storiesView.current].startAnimation()
            }
            storiesView.isReverse = false
            return
        }
        val next = storiesView.current + 1
        // With 3 bars, current 1 starts bar 2, while current 2 gives next 3 and completes the
        // stories.
        if (next <= progressBars.size - 1) {
            storiesView.storiesListener?.onNext()
            progressBars[next].startAnimation()
        } else {
            storiesView.isComplete = true
            storiesView.storiesListener?.onComplete()
        }
        // isReverse is cleared on both paths, so only one end is ever treated as backwards.
        storiesView.isReverse = false
    }
}
