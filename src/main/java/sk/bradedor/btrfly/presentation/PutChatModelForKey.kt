/*
 * Hands updateItems a PutKeyValueIntoMap mutation that stores the chat model under a caller-chosen
 * key rather than its thread id.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class PutChatModelForKey(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
    private val key: String,
) : (ThreadsAdapter.ChatModel) -> Unit {
    override fun invoke(chatModel: ThreadsAdapter.ChatModel) {
        pagination.updateItems(PutKeyValueIntoMap(key, chatModel))
    }

}
