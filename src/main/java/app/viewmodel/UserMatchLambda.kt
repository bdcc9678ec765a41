/*
 * After a match, reloads the detail user by the captured model's id and publishes the returned
 * user; an unmatched result or a null user does nothing.
 */
package app.viewmodel

import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.domain.models.UserModel

class UserMatchLambda(
        val userResult: MatchUserUseCase.MatchResult,
        val viewModel: UserDetailViewModel,
        val model: UserModel
) : (UserModel?) -> Unit {

    override fun invoke(userModel: UserModel?) {
        if (userResult.matched && userModel != null) {
            val userId = model.id
            viewModel.loadUser(userId, null)
            viewModel.userUpdateEvents.value = userModel
        }
    }
}
