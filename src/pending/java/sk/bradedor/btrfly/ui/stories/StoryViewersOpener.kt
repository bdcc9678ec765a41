/*
 * Opens the viewers list of a story by pausing stories and showing a ViewersFragment built with
 * its id and viewer count.
 */
package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.StoryModel

internal class StoryViewersOpener(
    private val fragment: StoriesFragment
) : Function1<StoryModel, Unit> {
    override fun invoke(it: StoryModel) {
        val count = it.count
        // With zero viewers nothing opens and playback keeps running.
        if (count > 0) {
            fragment.storiesPause()
            // The cast throws ClassCastException unless the fragment implements
            // ViewerFragmentListener.
            val dialogFragment = ViewersFragment.newInstance(
                it.id, count, fragment as ViewersFragment.ViewerFragmentListener
            )
            dialogFragment.show(fragment.parentFragmentManager, "viewer_bottom")
        }
    }
}
