/*
 * Singleton ValueEncoder for ModelWrapper values. Its static initializer passes a nested
 * FieldAnnotation structure to FieldDescriptors.build. encode casts its arguments to ModelWrapper
 * and EncoderContext, so other types fail with ClassCastException.
 */
package app.helpers;

import java.io.IOException;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fielddesc.FieldDescriptors;

public final class ModelEncoder implements ValueEncoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();

    static {
        // Six locals and the outer literal all hold FieldAnnotation.class, and together they feed
        // seven nested levels numbered 1 to 7 from the innermost outward.
        Class<FieldAnnotation> first = FieldAnnotation.class;
        Class<FieldAnnotation> second = FieldAnnotation.class;
        Class<FieldAnnotation> third = FieldAnnotation.class;
        Class<FieldAnnotation> fourth = FieldAnnotation.class;
        Class<FieldAnnotation> fifth = FieldAnnotation.class;
        Class<FieldAnnotation> sixth = FieldAnnotation.class;
        FieldDescriptors.build(android.support.v4.media.session.a_2.h(FieldAnnotation.class,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(sixth,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(fifth,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(fourth,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(third,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(second,
                androidx.activity.e_2.b(android.support.v4.media.session.a_2.h(first, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ModelWrapper modelWrapper = (ModelWrapper) obj;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
