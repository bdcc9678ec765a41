/*
 * Opens the likes sheet for a story after pausing playback, passing the host as the sheet's
 * listener. A like count of zero or less opens nothing and leaves playback running.
 */
package app.story

import sk.bradedor.btrfly.domain.models.StoryModel

class ShowLikesSheetAction(private val host: StoriesFragment) : (StoryModel) -> Unit {

    override fun invoke(story: StoryModel) {
        val likeCount = story.likeCount
        if (likeCount > 0) {
            host.pausePlayback()

            ViewersBottomSheet.ViewersSheetFactory.newInstance(
                story.id,
                likeCount,
                host,
                showLikes = true,
            ).show(host.parentFragmentManager, "likes_bottom")
        }
    }
}
