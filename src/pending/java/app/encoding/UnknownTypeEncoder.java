package app.encoding;

public final class UnknownTypeEncoder implements encoderapi.ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    /**
     * Always throws, naming the value's class; a value of null fails earlier on getClass.
     */
    @Override
    public final void encode(Object value, Object output) {
        encoderapi.ObjectEncoderContext context = (encoderapi.ObjectEncoderContext) output;
        String canonicalName = String.valueOf(value.getClass().getCanonicalName());
        throw new encoderapi.EncodingException(canonicalName.length() != 0 ? "Couldn't find encoder for type ".concat(canonicalName) : new String("Couldn't find encoder for type "));
    }
}
