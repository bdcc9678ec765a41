/*
 * Handles a feedback result on the account view model as the step before deleting the account. On
 * success it deletes the current user by id and fbUid through deleteUserUseCase, with
 * DeleteUserHandler taking the result. On failure it logs, shows an error and clears isLoading.
 */
package app.viewmodel

import app.usecase.DeleteUserUseCase
import result.Result
import sk.bradedor.btrfly.data.repository.feedback.AddFeedbackError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MarkAdsViewResultHandler(val viewModel: AccountViewModel) : Function1<Result<AddFeedbackError, Unit>, Unit> {

  override fun invoke(it: Result<AddFeedbackError, Unit>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          val user = userLiveData.value
          // With no user loaded, nothing is deleted and isLoading keeps its value.
          if(user != null) {
            val params = DeleteUserUseCase.Params(user.id, user.fbUid)
            deleteUserUseCase.execute(params, DeleteUserHandler(viewModel))
          }
        }
        is Result.Failure -> {
          FirebaseCrashlytics.getInstance().log("Network problem: markAdsView")
          showError()
          isLoading.value = false
        }
      }
    }
  }
}
