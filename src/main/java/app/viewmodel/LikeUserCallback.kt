/*
 * Handles the result of a like request made through MatchUserUseCase for one story user. If the
 * like produces a match, that user is posted to the view model's storyUsersEvent, and a success
 * without a match does nothing. On failure, the error is logged to Crashlytics and the generic
 * events signal fires.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class LikeUserCallback(
    private val viewModel: StoriesViewModel,
    private val user: StoryUserModel
) : (Result<MatchUserError, MatchUserUseCase.MatchResult>) -> Unit {
    override fun invoke(result: Result<MatchUserError, MatchUserUseCase.MatchResult>) {
        when (result) {
            is Result.Success -> {
                if (result.value.matched) {
                    viewModel.storyUsersEvent.value = user
                }
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: likeUser ${result.error}")
                viewModel.events.call()
            }
        }
    }
}
