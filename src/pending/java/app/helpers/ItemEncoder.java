/*
 * Singleton ValueEncoder for ItemModel values. Its static initializer passes to
 * FieldDescriptors.build three nested FieldAnnotation levels numbered 1 to 3. encode casts its
 * arguments to ItemModel and EncoderContext, so other types fail with ClassCastException.
 */
package app.helpers;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fielddesc.FieldDescriptors;

public final class ItemEncoder implements ValueEncoder {
    public static final ItemEncoder INSTANCE = new ItemEncoder();

    static {
        Class<FieldAnnotation> first = FieldAnnotation.class;
        Class<FieldAnnotation> second = FieldAnnotation.class;
        FieldDescriptors.build(android.support.v4.media.session.a_2.h(FieldAnnotation.class,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(second,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(first, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ItemModel itemModel = (ItemModel) obj;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
