/*
 * On success it clears editedUser and deleteJob, publishes the returned user as currentUser, and
 * starts ResetFlagCoroutine in the view model's scope. On failure it logs the error to Crashlytics
 * and sets events to null. When the userId it was built with is blank, a success also clears the
 * bio generator entry of the signed-in Firebase user.
 */
package app.viewmodel

import app.chat.ChatRepository2
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.data.repository.user.CreateUserError
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Applies the result of a profile update to ProfileDetailsViewModel.
 */
class UpdateMeCallback(
    private val viewModel: ProfileDetailsViewModel,
    private val userId: String
) : (Result<CreateUserError, UserModel>) -> Unit {
    override fun invoke(it: Result<CreateUserError, UserModel>) {
        when (it) {
            is Success -> {
                val user = it.value
                // Blank covers both empty and whitespace-only ids; with no signed-in user, nothing
                // is written.
                if (userId.isBlank()) {
                    FirebaseAuth.getInstance()
                        .currentUser
                        ?.uid
                        ?.let {
                            ChatRepository2.bioGeneratorRef(it).setValue(null)
                        }
                }
                viewModel.editedUser.value = null
                viewModel.currentUser.value = user
                viewModel.deleteJob.value = null
                viewModel.viewModelScope.ResetFlagCoroutine(viewModel)
            }
            is Failure -> {
                FirebaseCrashlytics
                    .getInstance()
                    .log("Network problem: updateMeUseCase ${it.error}")
                viewModel.events.value = null
            }
        }
    }
}
