/*
 * Declares a singleton encoder, shared through INSTANCE, whose encode method accepts only
 * EncodedRecord12 values; casting anything else fails with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder12 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder12 INSTANCE = new TypedEncoder12();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        // Places AdapterBinder(1) under ProtoTag.class and applies a single withTag level, 2,
        // before wrapping the result under ProtoTag.class once more.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class, ProtoTags.withTag(BubbleShowCase2.mapOf(cls, new AdapterBinder(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        EncodedRecord12 record = (EncodedRecord12) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
