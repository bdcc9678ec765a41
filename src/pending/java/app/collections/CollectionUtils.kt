/*
 * Helpers to merge collections without duplicates and to strip invalid message items.
 */
package app.collections

import lists.MessageList
import items.MessageItem

/**
 * Keeps first-seen order: [1,2,2] union [2,3] gives [1,2,3]. An empty argument returns the
 * receiver unchanged, even a null one, and a null receiver returns the argument itself. A
 * LinkedHashSet receiver is changed in place.
 */
fun <T> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    return when {
        collection.isEmpty() -> this
        this == null -> collection
        this is LinkedHashSet<T> -> {
            addAll(collection); this
        }
        else -> {
            val set = LinkedHashSet(this)
            set.addAll(collection)
            set
        }
    }
}

fun ArrayList<MessageItem?>.filterValid(): MessageList<MessageItem> {
    val output = MessageList<MessageItem>()
    // Skips nulls and the MessageItem.NullMessageItem instance, which is matched by identity.
    forEach { item -> if ((item != null) && (item !== MessageItem.NullMessageItem)) output.add(item) }
    return output
}
