/*
 * Ignores the given user and requests stories with two null params, sending the result to
 * UserStoriesResultHandler.
 */
package app.viewmodel

import app.usecase.StoriesUseCase
import sk.bradedor.btrfly.domain.models.UserModel

class UserModelHandler(
    private val viewModel: StoriesViewModel2,
) : (UserModel) -> Unit {
    override fun invoke(model: UserModel) {
        viewModel.userRepository.execute(
            StoriesUseCase.StoriesParams(null, null),
            UserStoriesResultHandler(viewModel)
        )
    }
}
