/*
 * After loading story users, takes one with Z() and, if it has an fbUid, sends a matched thread
 * message between the view model's me and user ids through ChatRepository2. The resulting thread
 * uuid goes to ThreadUuidLambda, which subscribes the thread before calling onUidLoaded. Send
 * errors go to ErrorLogLambda.
 */
package app.viewmodel

import app.chat.ChatRepository2
import kn.Z
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GetUserResultLambda(
        val viewModel: ChatViewModel,
        val refresh: Boolean,
        val onUidLoaded: (threadUuid: String) -> Unit) : (Result<GetStoryUsersError, List<StoryUserModel>>) -> Unit {

    override fun invoke(eitherGetUser: Result<GetStoryUsersError, List<StoryUserModel>>) {
        when (eitherGetUser) {
            is Result.Success -> {
                val user = eitherGetUser.value.Z()
                // With no user or no fbUid nothing is sent, so onUidLoaded is never called.
                user?.fbUid?.let {
                    ChatRepository2.sendMatchedThreadMessage(
                            viewModel.meUuid,
                            viewModel.userUuid,
                            viewModel.meFbUid,
                            it,
                            refresh,
                            ThreadUuidLambda(viewModel, onUidLoaded),
                            ErrorLogLambda)
                }
            }
            is Result.Failure -> {
                val error = eitherGetUser.error
                FirebaseCrashlytics.getInstance().log("Network problem: getUserByIdUseCase $error")
                viewModel.events.l(null)
            }
        }
    }
}
