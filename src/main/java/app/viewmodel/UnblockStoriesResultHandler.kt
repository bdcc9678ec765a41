/*
 * Reports the result of unblocking a user's stories to UserDetailViewModel. Success sends the view
 * model's userId through reportEvents. Failure logs the UnblockUserStoriesError to Crashlytics and
 * sets both events and reportEvents to null.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.UnblockUserStoriesError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UnblockStoriesResultHandler(
    private val viewModel: UserDetailViewModel,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val unit = result.value as Unit
            viewModel.reportEvents.setValue(viewModel.userId)
        } else if (result is Result.Failure<*>) {
            val unblockUserStoriesError = result.error as UnblockUserStoriesError
            FirebaseCrashlytics.getInstance().log("Network problem: unblockStories $unblockUserStoriesError")
            viewModel.events.setValue(null)
            viewModel.reportEvents.setValue(null)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
