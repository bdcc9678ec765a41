/*
 * Declares a byte input that reads one byte, fills an array range, or drains into a Buffer.
 */
package io.stream;

import java.io.IOException;

import buffer.Buffer;

public interface Source {

    int drainTo(Buffer buffer) throws IOException;

    int read() throws IOException;

    int read(byte[] byteArray, int offset, int byteCount) throws IOException;
}
