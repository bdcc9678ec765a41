/*
 * Mutation for a chat model map: stores the model under its thread id, replacing any earlier entry
 * with the same id.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class PutChatModelIntoMap(
    private val pagination: ThreadsViewModel.ThreadsFirestoreRealTimePagination,
    private val chatModel: ThreadsAdapter.ChatModel,
) :
    (HashMap<String, ThreadsAdapter.ChatModel>) -> Unit {
    override fun invoke(map: HashMap<String, ThreadsAdapter.ChatModel>) {
        map[chatModel.thread.id] = chatModel
    }
}
