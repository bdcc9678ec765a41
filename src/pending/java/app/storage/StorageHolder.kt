/*
 * Calls b() on the given l_2 once during construction; items is always an empty list.
 */
package app.storage

import aq.l_2

class StorageHolder(storageManager: l_2) : StorageSource {
    val items: Iterable<Any> = emptyList()

    init {
        storageManager.b()
    }
}
