/*
 * Shows a loading state when a story image is slow: after 300 ms, if the fragment still expects
 * the same URL, the story progress bar pauses and the image spinner appears.
 */
package sk.bradedor.btrfly.ui.stories

import android.view.View
import android.widget.ProgressBar

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView

import timber.log.Timber

internal suspend fun StoriesFragment.pauseImageLoading(desiredUrl: String?) {
    try {
        delay(300L)
        // The URL is compared after the wait, so a URL change during the delay skips the pause;
        // cancelling during the delay ends the call without touching views.
        if (desiredUrl == jobPauseUrl) {
            requireView()
                    .findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.pause()
            requireView()
                    .findViewById<ProgressBar?>(R.id.progressImage)?.visibility = View.VISIBLE
        }
    } catch (e: CancellationException) {
        Timber.d("")
    }
}
