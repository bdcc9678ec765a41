/*
 * Invoking this action only asks the host to pause playback.
 */
package app.story

class RetryStoriesAction(private val host: StoriesFragment) : () -> Unit {
    override fun invoke() {
        host.pausePlayback()
    }
}
