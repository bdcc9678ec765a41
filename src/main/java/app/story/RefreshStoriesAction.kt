/*
 * Invoking this action only asks the host to resume playback.
 */
package app.story

class RefreshStoriesAction(private val host: StoriesFragment) : () -> Unit {

    override fun invoke() {
        host.resumePlayback()
    }
}
