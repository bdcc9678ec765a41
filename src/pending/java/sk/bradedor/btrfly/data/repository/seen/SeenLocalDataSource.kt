package sk.bradedor.btrfly.data.repository.seen

import androidx.lifecycle.LiveData
import result.Outcome

/**
 * Keeps the unseen counter and the actual seen count separately.
 */
interface SeenLocalDataSource {
    fun getUnSeenCount(): Outcome<LiveData<Int?>>
    fun storeSeenCount(seenCount: Int): Outcome<Nothing>
    fun storeActualSeenCount(seenCount: Int): Outcome<Nothing>
    fun getActualSeenCount(): Int
}
