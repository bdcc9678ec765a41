/*
 * Opens the likes list of a story by pausing stories and showing a ViewersFragment built with its
 * id, like count and true.
 */
package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.StoryModel

internal class StoryLikesOpener(
    private val fragment: StoriesFragment
) : Function1<StoryModel, Unit> {
    override fun invoke(it: StoryModel) {
        val likeCount = it.likeCount
        // With zero likes nothing opens and playback keeps running.
        if (likeCount > 0) {
            fragment.storiesPause()
            // The cast throws ClassCastException unless the fragment implements
            // ViewerFragmentListener.
            val dialogFragment = ViewersFragment.newInstance(
                it.id, likeCount, fragment as ViewersFragment.ViewerFragmentListener, true
            )
            dialogFragment.show(fragment.parentFragmentManager, "likes_bottom")
        }
    }
}
