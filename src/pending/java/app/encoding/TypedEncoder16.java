/*
 * Declares a singleton encoder, shared through INSTANCE, whose encode method accepts only
 * EncodedRecord16 values; casting anything else fails with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder16 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder16 INSTANCE = new TypedEncoder16();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        Class<ProtoTag> cls1 = ProtoTag.class;
        // Nests maps keyed by ProtoTag.class from the inside out: AdapterBinder(1) sits at the
        // core, followed by withTag levels 2 and then 3.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class, ProtoTags.withTag(BubbleShowCase2.mapOf(cls1, ProtoTags.withTag(BubbleShowCase2.mapOf(cls, new AdapterBinder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        EncodedRecord16 record = (EncodedRecord16) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
