/*
 * Any? lets each item type choose its own id type, null included.
 */
package app.model

/**
 * A list item that has an identity of its own: ItemDiffCallback takes two such items for the
 * same item when their ids are equal.
 */
interface ItemWithId {
    val id: Any?
}
