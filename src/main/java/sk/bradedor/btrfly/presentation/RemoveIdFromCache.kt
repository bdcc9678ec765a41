/*
 * Mutation for a chat model map that deletes the entry for id; absent ids change nothing.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class RemoveIdFromCache(
    private val id: String,
) : (HashMap<String, ThreadsAdapter.ChatModel>) -> Unit {
    override fun invoke(map: HashMap<String, ThreadsAdapter.ChatModel>) {
        map.remove(id)
    }
}
