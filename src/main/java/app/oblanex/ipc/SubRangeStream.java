package app.oblanex.ipc;


import java.io.IOException;
import java.io.InputStream;

public final class SubRangeStream extends ByteRangeStream {
    public final ByteRangeStream source;
    public final long start;
    public final long end;

    /**
     * Start and end are clamped to the source's length, so a range past the end yields a shorter
     * or empty view; start 5, length 10 on a 12-byte source gives end 12, length 7.
     */
    public SubRangeStream(ByteRangeStream source, long start, long length) {
        this.source = source;
        this.start = clamp(start);
        this.end = clamp(this.start + length);
    }

    @Override
    public final long length() {
        return end - start;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final InputStream openRange(long offset, long length) throws IOException {
        // The offset is taken relative to this view's start, and the range is clamped to this
        // view's end as well as to the source.
        var startAbs = Math.min(clamp(start + offset), end);
        var endAbs = Math.min(clamp(startAbs + length), end);
        return source.openRange(startAbs, endAbs - startAbs);
    }

    // Limits a position to the bounds of the underlying stream.
    public final long clamp(long v) {
        if (v < 0) {
            return 0L;
        } else {
            // The source's length is read on every call, so the bounds follow a source whose
            // length changes.
            return v > source.length() ? source.length() : v;
        }
    }
}
