/*
 * Mutation for a chat model map that stores the model under the given key, overwriting any
 * existing entry.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class PutKeyValueIntoMap(
    private val key: String,
    private val chatModel: ThreadsAdapter.ChatModel,
) : (HashMap<String, ThreadsAdapter.ChatModel>) -> Unit {
    override fun invoke(map: HashMap<String, ThreadsAdapter.ChatModel>) {
        map[key] = chatModel
    }
}
