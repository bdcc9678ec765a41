package sk.bradedor.btrfly.presentation

import q4.a_2

import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter

import com.google.firebase.crashlytics.FirebaseCrashlytics

class StoryUsersResultHandler(
    private val callback: (List<ThreadsAdapter.ChatModel>) -> Unit,
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
    private val chatModels: List<ThreadsAdapter.ChatModel>,
) : (a_2<List<StoryUserModel>, GetStoryUsersError>) -> Unit {
    override fun invoke(result: a_2<List<StoryUserModel>, GetStoryUsersError>) {
        when (result) {
            is a_2.b_2 -> {
                val storyUsers = result.a
                // Each thread must have exactly one user other than meId; single() throws if there
                // are none or several.
                val newChatModels = chatModels.map { chatModel ->
                    val otherUserId = chatModel.thread.users
                        .filter { id -> id != pagination.meId }
                        .single()
                    chatModel.copy(
                        storyUser = storyUsers.find { storyUser ->
                            storyUser.id == otherUserId
                        },
                    )
                }
                callback(newChatModels)
            }
            is a_2.a_3 -> {
                // On error the callback still fires, with an empty list, so callers are not left
                // waiting.
                FirebaseCrashlytics.getInstance().log("Network problem: getUserUseCase ${result.a}")
                callback(emptyList())
            }
        }
    }

}
