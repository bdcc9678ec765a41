package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * Like handler for one story user; it reacts only when the like produced a match.
 */
class LikeUserCallback(
    private val viewModel: StoriesViewModel,
    private val user: StoryUserModel
) : (Result<MatchUserUseCase.MatchUserResult, MatchUserError>) -> Unit {
    override fun invoke(result: Result<MatchUserUseCase.MatchUserResult, MatchUserError>) {
        when (result) {
            is Result.Success -> {
                // A successful like without a match emits nothing.
                if (result.value.matched) {
                    viewModel.storyUsersEvent.value = user
                }
            }
            is Result.Failure -> {
                // Failures are logged and signalled, but no story user event is sent.
                FirebaseCrashlytics.getInstance().log("Network problem: likeUser ${result.value}")
                viewModel.failureEvents.call()
            }
        }
    }
}
