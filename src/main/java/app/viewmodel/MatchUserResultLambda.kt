/*
 * Handles a match attempt on a story user: only a skipped match emits a restriction event, which
 * pairs the blur status with that user. Failures are dropped.
 */
package app.viewmodel

import app.usecase.MatchUserUseCase
import result.Result
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class MatchUserResultLambda(
        val viewModel: StoriesViewModel,
        val model: StoryUserModel
) : (Result<MatchUserError, MatchUserUseCase.MatchResult>) -> Unit {

    override fun invoke(matchResult: Result<MatchUserError, MatchUserUseCase.MatchResult>) = when (matchResult) {
        is Result.Success -> {
            val result = matchResult.value
            if (result.skipped) {
                viewModel.restrictionEvent.value = result.userRestriction.userStatus.isUserBlurred to model
            }
            // An if without else can't be a value, so this Unit keeps the branch, and so the whole
            // when, typed as Unit.
            Unit
        }
        is Result.Failure -> {
            matchResult.error
            Unit
        }
    }
}
