/*
 * Reacts to a match request for UserDetailViewModel: success posts the matched user's id as a
 * toast message and, when navigate is set, reloads the detail user with the match result; failure
 * is logged to Crashlytics and pushed to events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.usecase.MatchUserUseCase
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.UserModel

class MatchUserHandler(
    private val viewModel: UserDetailViewModel,
    private val user: UserModel,
    private val navigate:Boolean
) : (Result<MatchUserError, MatchUserUseCase.MatchResult>) -> Unit {

    override fun invoke(result: Result<MatchUserError, MatchUserUseCase.MatchResult>) {
        when (result) {
            is Result.Success -> {
                viewModel.toastMessages.postValue(user.id)
                if (navigate) {
                    // Reloads by the ViewModel's own userId, not user.id, and passes the match
                    // result along in UserMatchLambda.
                    viewModel.loadUser(
                        viewModel.userId,
                        UserMatchLambda(result.value, viewModel, user)
                    )
                }
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance()
                    .log("Network problem: matchUseCase ${result.error}")
                viewModel.events.value = null
            }
        }
    }
}
