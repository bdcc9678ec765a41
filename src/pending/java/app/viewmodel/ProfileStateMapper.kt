/*
 * Turns a ProfileState into a BlockUserData event carrying the story user's name, or an empty name
 * when none is loaded; blockUser is false only when the state reports meUuid as blocked.
 */
package app.viewmodel

import hi.ProfileState
import sk.bradedor.btrfly.domain.models.StoryUserModel

internal class ProfileStateMapper(private val presenter: ChatViewModel) :
    (ProfileState) -> Unit {
    override fun invoke(state: ProfileState) {
        // An unknown block state still allows blocking
        val blockUser = state.isBlockedBy(presenter.meUuid)?.not() ?: true
        presenter.blockUserEvent.setValue(ChatViewModel.BlockUserData(
            presenter.storyUser.value?.first?.name ?: "",
            blockUser,
        ))
    }
}
