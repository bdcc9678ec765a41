/*
 * Gathers chat models one per call and, when the count reaches the thread count, fetches story
 * users for all participants, handing results to StoryUsersResultHandler.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.ThreadsAdapter

import app.usecase.GetStoryUsersUseCase

class ChatModelCollector(
    private val chatModels: MutableList<ThreadsAdapter.ChatModel>,
    private val threads: List<ThreadModel>,
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
    private val callback: (List<ThreadsAdapter.ChatModel>) -> Unit,
) : (ThreadsAdapter.ChatModel) -> Unit {
    override fun invoke(chatModel: ThreadsAdapter.ChatModel) {
        // Fires only on the call that brings the count to exactly threads.size.
        chatModels.add(chatModel)
        // Once every thread has its chat model, load the story users of all participants.
        if (chatModels.size == threads.size) {
            GetStoryUsersUseCase().invoke(
                GetStoryUsersUseCase.Params(
                    chatModels.fold(mutableListOf<String>()) { acc, model ->
                        acc.addAll(model.thread.users)
                        acc
                    },
                    pagination.meId,
                    false,
                ),
                StoryUsersResultHandler(callback, pagination, chatModels),
            )
        }
    }
}
