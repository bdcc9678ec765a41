/*
 * Abstract closeable byte source of known length that opens an input stream over a requested
 * offset and length.
 */
package app.oblanex.ipc;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteRangeStream implements Closeable {
    public abstract long length();

    public abstract InputStream openRange(long offset, long length) throws IOException;
}
