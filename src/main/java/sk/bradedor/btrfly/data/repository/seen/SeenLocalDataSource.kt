/*
 * Local store for the unseen count, exposed as LiveData, and for the actual seen count.
 */
package sk.bradedor.btrfly.data.repository.seen

import androidx.lifecycle.LiveData
import functional.Option

interface SeenLocalDataSource {
    fun getUnSeenCount(): Option<LiveData<Int>>
    fun storeSeenCount(seenCount: Int): Option<Unit>
    fun storeActualSeenCount(seenCount: Int): Option<Unit>
    fun getActualSeenCount(): Int
}
