/*
 * Declares a byte output writing from a Buffer, a String, an array range or one byte, plus flush.
 */
package io.stream;

import java.io.IOException;

import buffer.Buffer;

public interface Sink {
    void writeTo(Buffer buffer) throws IOException;

    void writeString(String str) throws IOException;

    void write(byte[] buffer, int offset, int byteCount) throws IOException;

    void writeByte(int singleByte) throws IOException;

    void flush() throws IOException;
}
