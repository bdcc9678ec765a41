/*
 * Publishes the story user to matchedUserEvent as a copy marked MATCH, leaving the given model
 * unchanged.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.StoryUserModel

class MatchLikeAction(
    private val viewModel: MatchChatViewModel,
    private val model: StoryUserModel
) : () -> Unit {
    override fun invoke() {
        viewModel.matchedUserEvent.value = model.copy(likeStatus = StoryUserModel.LikeStatus.MATCH)
    }
}
