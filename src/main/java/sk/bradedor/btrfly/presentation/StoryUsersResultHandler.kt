/*
 * Turns the story-user lookup result into the final chat model list: on success each model gets
 * the story user of its other participant, and on failure the callback receives an empty list.
 */
package sk.bradedor.btrfly.presentation

import result.Result

import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter

import com.google.firebase.crashlytics.FirebaseCrashlytics

class StoryUsersResultHandler(
    private val callback: (List<ThreadsAdapter.ChatModel>) -> Unit,
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
    private val chatModels: List<ThreadsAdapter.ChatModel>,
) : (Result<GetStoryUsersError, List<StoryUserModel>>) -> Unit {
    override fun invoke(result: Result<GetStoryUsersError, List<StoryUserModel>>) {
        when (result) {
            is Result.Success -> {
                val storyUsers = result.value
                // Each thread must hold exactly one id other than meId, because single() throws
                // otherwise; users [me, u2] yield u2.
                val newChatModels = chatModels.map { chatModel ->
                    val otherUserId = chatModel.thread.users
                        .filter { id -> id != pagination.meId }
                        .single()
                    chatModel.copy(
                        userModel = storyUsers.find { storyUser ->
                            storyUser.id == otherUserId
                        },
                    )
                }
                callback(newChatModels)
            }
            is Result.Failure -> {
                // The failure is only logged and is not rethrown.
                FirebaseCrashlytics.getInstance().log("Network problem: getUserUseCase ${result.error}")
                callback(emptyList())
            }
        }
    }

}
