/*
 * Runs after the story user is reloaded, and always calls onComplete first. Only when the match
 * succeeded and a user came back does it reload that user again without a callback and post the
 * user on userEvent.
 */
package app.viewmodel

import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class MatchUserSuccessHandler(private val onComplete: () -> Unit, private val response: MatchUserUseCase.MatchResult, private val viewModel: StoryViewModel, private val story: StoryUserModel) : Function1<UserModel?, Unit> {
    override fun invoke(it: UserModel?) {
        onComplete.invoke()
        if (response.matched && it != null) {
            val id = story.id
            viewModel.loadUser(id, null)
            viewModel.userEvent.value = it
        }
    }
}
