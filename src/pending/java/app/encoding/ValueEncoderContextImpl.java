/*
 * Accepts exactly one value and forwards it to writer under currentName, passing pendingNull
 * along; the written flag makes any second add call throw EncodingException.
 */
package app.encoding;

import java.io.IOException;

public final class ValueEncoderContextImpl implements encoderapi.ValueEncoderContext {
    public encoderapi.FieldDescriptor currentName;
    /**
     * Set by the first add call and not cleared anywhere in this class, so an instance takes a
     * single value unless a caller resets the public field.
     */
    public boolean written = false;
    public boolean pendingNull = false;
    public final TokenFetchErrorHandler writer;

    public ValueEncoderContextImpl(TokenFetchErrorHandler writer) {
        this.writer = writer;
    }

    @Override
    public final encoderapi.ValueEncoderContext addString(String str) throws IOException {
        if (this.written) {
            throw new encoderapi.EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before writing, so a write that throws IOException still counts as the
        // one allowed value.
        this.written = true;
        this.writer.writeString(this.currentName, str, this.pendingNull);
        return this;
    }

    @Override
    public final encoderapi.ValueEncoderContext addBoolean(boolean value) throws IOException {
        if (this.written) {
            throw new encoderapi.EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        // Booleans go out through writeInt, with true written as 1 and false as 0.
        this.writer.writeInt(this.currentName, value ? 1 : 0, this.pendingNull);
        return this;
    }
}
