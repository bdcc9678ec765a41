/*
 * Hands updateItems a PutChatModelIntoMap mutation for the given chat model, which files it under
 * its thread id.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class AddChatModelToCache(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
) : (ThreadsAdapter.ChatModel) -> Unit {
    override fun invoke(chatModel: ThreadsAdapter.ChatModel) {
        pagination.updateItems(PutChatModelIntoMap(pagination, chatModel))
    }
}
