/*
 * An immutable value that wraps a non-null name. Equality, hashing and its text form all come from
 * that name alone.
 */
package app.event;

public final class Encoding {
    public final String name;

    public Encoding(final String name) {
        if (name == null)
            throw new NullPointerException("name is null");
        this.name = name;
    }

    @Override
    public final boolean equals(final Object value) {
        if (this == value)
            return true;
        if (!(value instanceof Encoding))
            return false;
        final var that = (Encoding) value;
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // Two encodings named "json" are equal and hash the same, because the hash is the name's
        // hash XORed with a fixed constant.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
