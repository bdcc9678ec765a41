/*
 * Removes the chat model under id from the given map; a missing id leaves it unchanged.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadsAdapter

class RemoveIdFromMap(private val id: String) :
    (HashMap<String, ThreadsAdapter.ChatModel>) -> Unit {
    override fun invoke(map: HashMap<String, ThreadsAdapter.ChatModel>) {
        map.remove(id)
    }
}
