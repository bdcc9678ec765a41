/*
 * Passes the given story's id to the fragment viewModel's likeStory; nothing else changes here.
 */
package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.StoryModel

internal class StoryLikeToggler(
    private val fragment: StoriesFragment
) : Function1<StoryModel, Unit> {
    override fun invoke(it: StoryModel) {
        fragment.viewModel.likeStory(it.id)
    }
}
