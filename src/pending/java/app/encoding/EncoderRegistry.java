/*
 * Keeps encoders per class in two maps, eager and lazy, and holds UnknownTypeEncoder as the
 * fallback for types that have neither.
 */
package app.encoding;

import java.util.HashMap;

public final class EncoderRegistry implements encoderconfig.EncoderConfig {
    public final HashMap encoders;
    public final HashMap lazyEncoders;
    public final UnknownTypeEncoder fallbackEncoder;

    public EncoderRegistry() {
        this.encoders = new HashMap();
        this.lazyEncoders = new HashMap();
        this.fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    }

    @Override
    public final encoderconfig.EncoderConfig registerEncoder(Class cls, encoderapi.ObjectEncoder encoder) {
        this.encoders.put(cls, encoder);
        this.lazyEncoders.remove(cls);
        return this;
    }
}
