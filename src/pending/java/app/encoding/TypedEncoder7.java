/*
 * Declares a singleton encoder, shared through INSTANCE, whose encode method accepts only
 * EncodedRecord7 values; casting anything else fails with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder7 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder7 INSTANCE = new TypedEncoder7();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        Class<ProtoTag> cls1 = ProtoTag.class;
        Class<ProtoTag> cls2 = ProtoTag.class;
        Class<ProtoTag> cls3 = ProtoTag.class;
        Class<ProtoTag> cls4 = ProtoTag.class;
        Class<ProtoTag> cls5 = ProtoTag.class;
        Class<ProtoTag> cls6 = ProtoTag.class;
        Class<ProtoTag> cls7 = ProtoTag.class;
        Class<ProtoTag> cls8 = ProtoTag.class;
        // Nests maps keyed by ProtoTag.class from the inside out, nine levels deep. The innermost
        // map, holding AdapterBinder(1) under cls, is passed to withTag with 2; the map under cls1
        // gets 3, and so on up to the map under cls8, which gets 10. The outermost map then places
        // that last result under ProtoTag.class. All of cls to cls8 are ProtoTag.class.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls8,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls7,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls6,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls5,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls4,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls3, ProtoTags.withTag(BubbleShowCase2.mapOf(cls2, ProtoTags.withTag(BubbleShowCase2.mapOf(cls1, ProtoTags.withTag(BubbleShowCase2.mapOf(cls, new AdapterBinder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)),
                9)), 10)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        EncodedRecord7 record = (EncodedRecord7) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
