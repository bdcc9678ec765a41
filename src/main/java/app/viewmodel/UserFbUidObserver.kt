/*
 * Writes the user's fbUid, prefixed with "a", into boostErrors.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.UserModel

class UserFbUidObserver(
    private val viewModel: BoostViewModel2
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        viewModel.boostErrors.value = "a${user.fbUid}"
    }
}
