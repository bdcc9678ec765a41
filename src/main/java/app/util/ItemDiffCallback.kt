/*
 * Compares two list snapshots for RecyclerView's DiffUtil: items match by id when both implement
 * ItemWithId, otherwise by equals, and contents always match by equals.
 */
package app.util

import androidx.recyclerview.widget.DiffUtil
import app.model.ItemWithId

class ItemDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * Same id with unequal data makes DiffUtil report a change rather than a removal plus an
     * insertion, e.g. an item whose id stays but whose text changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is ItemWithId && newItem is ItemWithId) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem // Fallback for other classes
        }
    }

    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size
}
