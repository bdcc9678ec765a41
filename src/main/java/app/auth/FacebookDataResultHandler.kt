/*
 * Handles the result of fetching a user's Facebook data for SocialSignInViewModel. On success it
 * reports a registration start tagged with the Facebook account type, then saves the user through
 * the view model's companion helpers. On failure it clears the loading flag, logs the error to
 * Crashlytics and emits a null event on the view model.
 */
package app.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.auth.GetFBDataError
import sk.bradedor.btrfly.domain.models.AccountType
import sk.bradedor.btrfly.domain.models.DataUserModel

class FacebookDataResultHandler(val viewModel: SocialSignInViewModel) : (Result<GetFBDataError, DataUserModel>) -> Unit {
    override fun invoke(result: Result<GetFBDataError, DataUserModel>) {
        when (result) {
            is Result.Success -> {
                val userInfo = result.value
                SocialSignInViewModel.sendRegistrationStart(
                    AccountType.FACEBOOK.value,
                    viewModel
                )
                SocialSignInViewModel.saveSocialUser(viewModel, userInfo)
            }
            is Result.Failure -> {
                val error = result.error
                viewModel.isLoading.postValue(false)
                FirebaseCrashlytics.getInstance().log("Network problem: getFBPhotos $error")
                viewModel.events.value = null
            }
        }
    }

}
