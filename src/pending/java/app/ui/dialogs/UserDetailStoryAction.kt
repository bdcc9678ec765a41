/*
 * Each call builds a fresh story model from the user held since construction and hands it to the
 * view model's favorite toggle, always with true.
 */
package app.ui.dialogs

import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment

/**
 * Toggles the favorite status for the user's story.
 */
class UserDetailStoryAction(
    private val user: UserModel,
    private val fragment: UserDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().toggleFavorite(StoryUserModel.fromUserModel(user), true)
    }

}
