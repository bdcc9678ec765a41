package state

import kotlin.math.min
import kotlinx.atomicfu.locks.SynchronizedObject

/**
 * A ring buffer whose storage is replaced by [resize].
 */
internal class RingBuffer<T>(
    val capacity: Int,
    bufferCapacity: Int,
    overflowMode: Int
) : SynchronizedObject() {

    private var buffer: Array<Any?>? = null

    private var head: Long = 0

    private var tail: Long = 0

    private var flags = 0

    /**
     * The smaller of [tail] and [head].
     */
    fun size(): Long {
        // resize uses this as the start offset of the copied entries.
        return min(tail, head)
    }

    /**
     * Replaces the [buffer] with a new array of [newSize] entries and copies
     * [oldSize] entries of the [oldBuffer] into it, if there is one.
     */
    fun resize(oldSize: Int, newSize: Int, oldBuffer: Array<Any?>?): Array<Any?> {
        // Rejects zero, and negative sizes from an Int overflow, before anything is allocated.
        check(newSize > 0) { "Buffer size overflow" }
        val newBuffer = arrayOfNulls<Any?>(newSize).also {
            // The field points at the new array before copying, so after this call it never refers
            // to the old storage.
            buffer = it
        }
        if (oldBuffer == null) return newBuffer
        val offset = size()

        // Both masks assume power-of-two array sizes. For example, with offset 6, old size 4 and
        // new size 8, entry 0 reads old[2] and writes new[6].
        repeat(oldSize) {
            val idx = (it + offset).toInt()
            // indices wrap by masking with size - 1
            newBuffer[idx and (newSize - 1)] = oldBuffer[idx and (oldBuffer.size - 1)]
        }
        return newBuffer
    }

}
