/*
 * Handles the result of fetching a user's Google data in the same way as the Facebook handler, but
 * with the two calls in the opposite order: the user is saved first and the Google registration
 * start is reported second. A failure clears the loading flag, logs the error to Crashlytics and
 * emits a null event on the view model.
 */
package app.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetGoogleDataError
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.DataUserModel

class GoogleDataResultHandler(val viewModel: SocialSignInViewModel) : (Result<GetGoogleDataError.OtherError, DataUserModel>) -> Unit {
    override fun invoke(result: Result<GetGoogleDataError.OtherError, DataUserModel>) {
        when (result) {
            is Result.Success -> {
                val userInfo = result.value
                SocialSignInViewModel.saveSocialUser(viewModel, userInfo)
                SocialSignInViewModel.sendRegistrationStart(AccountType.GOOGLE.value, viewModel)
            }
            is Result.Failure -> {
                val error = result.error
                viewModel.isLoading.postValue(false)
                FirebaseCrashlytics.getInstance().log("Network problem: getGoogleData $error")
                viewModel.events.value = null
            }
        }
    }

}
