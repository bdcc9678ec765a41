/*
 * Locates a table inside a ByteBuffer. init follows the int at the table position back to its
 * vtable, and get reads short entries from that vtable, returning 0 past its size.
 */
package io.flatbuffers;

import java.nio.ByteBuffer;

public class FlatTable {
    public int bb_pos;
    public ByteBuffer bb;
    public int vtable_start;
    public int vtable_size;

    public FlatTable() {
        // Lazily create the shared default instance
        if (androidx.databinding.a_2.q == null) {
            androidx.databinding.a_2.q = new androidx.databinding.a_2();
        }
    }

    public final int get(int i) {
        // Example: with vtable_size 8, i = 6 reads the short at vtable_start + 6, while i = 8
        // returns 0.
        return i < this.vtable_size ? this.bb.getShort(this.vtable_start + i) : 0;
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        this.bb_pos = i;
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.vtable_start = i - byteBuffer.getInt(i);
            this.vtable_size = this.bb.getShort(this.vtable_start);
        } else {
            // A null buffer zeroes every position, so get then returns 0 for any non-negative
            // index.
            this.vtable_size = 0;
            this.vtable_start = 0;
            this.bb_pos = 0;
        }
    }
}
