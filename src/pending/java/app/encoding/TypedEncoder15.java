/*
 * Declares a singleton encoder, shared through INSTANCE, whose encode method accepts only
 * EncodedRecord15 values; casting anything else fails with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder15 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder15 INSTANCE = new TypedEncoder15();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        Class<ProtoTag> cls1 = ProtoTag.class;
        Class<ProtoTag> cls2 = ProtoTag.class;
        // Nests maps keyed by ProtoTag.class from the inside out: AdapterBinder(1) sits at the
        // core, followed by three withTag levels numbered 2, 3 and 4, each wrapped in a further
        // map.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class, ProtoTags.withTag(BubbleShowCase2.mapOf(cls2, ProtoTags.withTag(BubbleShowCase2.mapOf(cls1, ProtoTags.withTag(BubbleShowCase2.mapOf(cls, new AdapterBinder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        EncodedRecord15 record = (EncodedRecord15) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
