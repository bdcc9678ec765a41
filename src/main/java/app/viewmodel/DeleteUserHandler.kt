/*
 * Reports the outcome of account deletion back to AccountViewModel. Both outcomes post false to
 * readyState, the object behind isLoading, so the loading state ends either way.
 */
package app.viewmodel

import analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.business.DeleteUserError

class DeleteUserHandler(private val viewModel: AccountViewModel) : Function1<Result<DeleteUserError, Unit>, Unit> {

    override operator fun invoke(result: Result<DeleteUserError, Unit>) = when (result) {
        is Result.Success -> {
            // readyState is posted, but the events use setValue, which needs the main thread. The
            // analytics event is logged only after accountDeletedEvent has fired.
            viewModel.readyState.postValue(false)
            viewModel.accountDeletedEvent.setValue(null)
            Analytics.logEvent(viewModel.context,"userAccountDeleted",null)
        }
        is Result.Failure -> {
            val error = result.error
            FirebaseCrashlytics.getInstance().log("Network problem: deleteUser $error")
            viewModel.events.setValue(null)
            viewModel.readyState.postValue(false)
        }
    }
}
