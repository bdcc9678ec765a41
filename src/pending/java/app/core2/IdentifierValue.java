/*
 * Wraps one object as an Identifier whose equality, hash and text all derive from that value.
 */
package app.core2;

public final class IdentifierValue extends Identifier {

    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public final Object value;

    public IdentifierValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Identifier) {
            Identifier other = (Identifier) obj;
            // Equal to any Identifier whose getValue equals this value, whatever its concrete
            // class.
            return value.equals(other.getValue());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return value.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Identifier{value=" + value + "}";
    }
}
