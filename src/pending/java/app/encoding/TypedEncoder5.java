/*
 * Declares a singleton encoder, shared through INSTANCE. Unlike its sibling encoders, its encode
 * method takes a ChangePasswordViewModel rather than an encoded record, and any other value type
 * fails the cast with ClassCastException.
 */
package app.encoding;

import java.io.IOException;

public final class TypedEncoder5 implements encoderapi.ObjectEncoder {
    public static final TypedEncoder5 INSTANCE = new TypedEncoder5();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        Class<ProtoTag> cls1 = ProtoTag.class;
        Class<ProtoTag> cls2 = ProtoTag.class;
        Class<ProtoTag> cls3 = ProtoTag.class;
        Class<ProtoTag> cls4 = ProtoTag.class;
        Class<ProtoTag> cls5 = ProtoTag.class;
        // Nests maps keyed by ProtoTag.class from the inside out: AdapterBinder(1) sits at the
        // core, followed by six withTag levels numbered 2 through 7. Each level wraps the map from
        // the level before it, so 7 is applied last, just inside the outermost map.
        Helpers.unmodifiableCopy(BubbleShowCase2.mapOf(ProtoTag.class,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls5,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls4,
                ProtoTags.withTag(BubbleShowCase2.mapOf(cls3, ProtoTags.withTag(BubbleShowCase2.mapOf(cls2, ProtoTags.withTag(BubbleShowCase2.mapOf(cls1, ProtoTags.withTag(BubbleShowCase2.mapOf(cls, new AdapterBinder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ChangePasswordViewModel changePasswordViewModel = (ChangePasswordViewModel) value;
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        throw null;
    }
}
