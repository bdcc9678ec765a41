package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * After sign-up, discards and posts sign-up data, resets state and subscribes to a country topic.
 */
class CreateUserResultHandler(val viewModel: SignUpViewModel) : Function1<Result<UserModel>, Unit> {
  override fun invoke(it: Result<UserModel>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          val user = it.value
          // The discard result is ignored through DiscardResultHandler.
          discardProfileUseCase.execute(GetUserRequest(), DiscardResultHandler)
          postSignUpUseCase.execute(GetUserRequest(), PostSignUpResultHandler(viewModel))
          updateEvent.value = null
          isUploadingData.value = false
          val location = user.location
          val country = location?.countryCode
          // Users without a location or country code get no topic subscription.
          if (country != null) {
            // For country code "SK" the topic is "country_SK".
            val subReference = "country_$country"
            FirebaseMessaging.getInstance().subscribeToTopic(subReference)
                          .addOnCompleteListener(TopicSubscribeListener())
          }
        }
        is Result.Failure -> {
          val reason = it.value
          FirebaseCrashlytics.getInstance().log("Network problem: createUser $reason")
          showError()
          isUploadingData.value = false
        }
      }
    }
  }
}
