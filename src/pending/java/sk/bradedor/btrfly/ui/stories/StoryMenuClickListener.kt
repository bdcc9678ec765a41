/*
 * Handles a story menu tap by pausing stories, then offering deletion when isMe or report and
 * block options otherwise.
 */
package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

internal class StoryMenuClickListener(
    private val fragment: StoriesFragment,
    private val isMe: Boolean,
    private val user: StoryUserModel
) : Function1<StoryModel, Unit> {
    override fun invoke(it: StoryModel) {
        fragment.storiesPause()
        val storyUuid = it.id

        // isMe is fixed at construction, and the blocked id comes from user, not from the story.
        if (isMe) fragment.showDeleteStory(storyUuid)
        else fragment.showMenuReportOrBlock(storyUuid, user.id)
    }
}
