/*
 * Handles the result of creating a user on the sign-up view model. On success it resets the
 * sign-up steps and ignores that result. It then queries maxRegistrationStepUseCase, with
 * SignUpReferrerHandler taking the answer. It posts a null update event, clears isUploadingData
 * and subscribes to a messaging topic for the user's country. On failure it logs the error to
 * Crashlytics, shows an error and also clears isUploadingData.
 */
package app.viewmodel

import app.base.LiveDataUtils.GetUserRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import result.Result
import sk.bradedor.btrfly.data.repository.user.CreateUserError
import sk.bradedor.btrfly.domain.models.UserModel

class CreateUserResultHandler(val viewModel: SignUpViewModel) : Function1<Result<CreateUserError, UserModel>, Unit> {
  override fun invoke(it: Result<CreateUserError, UserModel>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          val user = it.value
          resetSignUpStepsUseCase.execute(GetUserRequest(), DiscardResultHandler)
          maxRegistrationStepUseCase.execute(GetUserRequest(), SignUpReferrerHandler(viewModel))
          updateEvent.value = null
          isUploadingData.value = false
          val location = user.location
          val country = location?.countryCode
          // A missing location or country code means no subscription. For example, country code SK
          // gives the topic country_SK.
          if (country != null) {
            val subReference = "country_$country"
            FirebaseMessaging.getInstance().subscribeToTopic(subReference)
                          .addOnCompleteListener(TaskSuccessLoggerFour())
          }
        }
        is Result.Failure -> {
          val reason = it.error
          FirebaseCrashlytics.getInstance().log("Network problem: createUser $reason")
          showError()
          isUploadingData.value = false
        }
      }
    }
  }
}
