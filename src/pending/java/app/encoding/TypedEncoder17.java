/*
 * Declares a singleton encoder, shared through INSTANCE, whose encode method accepts only
 * EncodedRecord17 values; casting anything else fails with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder17 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder17 INSTANCE = new TypedEncoder17();

    static {
        // Uses a single map from ProtoTag.class to AdapterBinder(1) with no withTag level.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class, new AdapterBinder(1)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        EncodedRecord17 record = (EncodedRecord17) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
