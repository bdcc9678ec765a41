/*
 * Encodes nothing: the encoder always fails, throwing EncodingException with a message that names
 * the class of the value it was given.
 */
package app.encoding;

public final class UnknownTypeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object value, Object output) {
        com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) output;
        // For a class with no canonical name, such as an anonymous class, String.valueOf turns
        // null into "null", so the message ends in "type null". A null value throws
        // NullPointerException at getClass.
        String canonicalName = String.valueOf(value.getClass().getCanonicalName());
        throw new com.google.firebase.encoders.EncodingException(canonicalName.length() != 0 ? "Couldn't find encoder for type ".concat(canonicalName) : new String("Couldn't find encoder for type "));
    }
}
