/*
 * Opens the viewers sheet for a story after pausing playback, passing the host as listener. A
 * count of zero or less opens nothing and leaves playback running.
 */
package app.story

import sk.bradedor.btrfly.domain.models.StoryModel

class ShowViewersSheetAction(private val host: StoriesFragment) : (StoryModel) -> Unit {

    override fun invoke(story: StoryModel) {
        val count = story.count
        if (count > 0) {
            host.pausePlayback()

            ViewersBottomSheet.ViewersSheetFactory.newInstance(
                story.id,
                count,
                host,
                showLikes = false,
            ).show(host.parentFragmentManager, "viewer_bottom")
        }
    }
}
