/*
 * Stores the fetched current user in StoriesViewModel2.currentUser; on failure it logs the error,
 * fires events with null and sets readyState false, so the screen is reported not ready.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class CurrentUserObserver(
    private val viewModel: StoriesViewModel2
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success<*> -> viewModel.currentUser.value = result.value as UserModel?
            is Result.Failure<*> -> {
                val error = result.error as GetUserError
                FirebaseCrashlytics.getInstance().log("Network problem: getMe $error")
                viewModel.events.postValue(null)
                // Unlike events, readyState uses setValue, which needs the main thread.
                viewModel.readyState.value = false
            }
        }
    }
}
