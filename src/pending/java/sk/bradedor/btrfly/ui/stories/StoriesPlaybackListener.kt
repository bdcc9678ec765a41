/*
 * Reacts when a story's ExoPlayer becomes ready. It passes a positive duration and the current
 * position to the story progress bar and cancels the fragment's jobPause. If jobPauseUrl still
 * matches this listener's URL, it also hides the image spinner and resumes the bar. Playback then
 * starts.
 */
package sk.bradedor.btrfly.ui.stories

import android.view.View
import android.widget.ProgressBar

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView

internal class StoriesPlaybackListener(
        private val player: SimpleExoPlayer,
        private val fragment: StoriesFragment,
        private val storyModelUrl: String
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // ExoPlayer reports an unknown duration as a negative value, so the > 0 check skips
            // the bar update in that case.
            player.duration?.let {
                if (it > 0) {
                    fragment.requireView()
                            .findViewById<StoriesProgressView?>(R.id.storiesProgressView)?.setActualStoryDuration(
                                    it,
                                    player.currentPosition
                            )
                }
            }
            fragment.jobPause?.cancel()
            if (fragment.jobPauseUrl == storyModelUrl) {
                fragment.requireView()
                        .findViewById<ProgressBar?>(R.id.progressImage)?.visibility = View.GONE
                fragment.requireView()
                        .findViewById<StoriesProgressView>(R.id.storiesProgressView)?.resume()
            }
            player.play()
        }
    }
}
