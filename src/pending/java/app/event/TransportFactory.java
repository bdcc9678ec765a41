/*
 * Builds a Transport from a name, an Encoding and a raw Function.
 */
package app.event;

import transport.Transport;

public interface TransportFactory {
    public abstract Transport create(final String name, final Encoding encoding, final Function function);
}
