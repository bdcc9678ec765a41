/*
 * Supplies DiffUtil with the sizes of two lists and compares the items at given old and new
 * positions.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.model.ItemWithId

class ListDiffCallback(
    val oldItems: List<Any>,
    val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    /**
     * Two items count as the same item only when they are fully equal.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
        oldItems[oldPos] == newItems[newPos]

    // Items that carry an id are compared by id only, all others by equality.
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos]
        val newItem = newItems[newPos]

        return if (oldItem is ItemWithId && newItem is ItemWithId) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }
}
