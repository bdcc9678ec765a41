/*
 * compareTo computes both items' keys first. Its result comes from AlarmScheduler.compareIntervals
 * called with fixed arguments, and onTie runs when that result is zero.
 */
package app.ordering

import app.camera.AlarmScheduler

abstract class SortableItem : Comparable<SortableItem> {

    final override fun compareTo(other: SortableItem): Int {
        computeKey()
        other.computeKey()
        val deltaKey = AlarmScheduler.compareIntervals(2, 2)
        if (deltaKey == 0) {
            onTie()
        }
        return deltaKey
    }

    abstract fun computeKey()
    abstract fun onTie()
}
