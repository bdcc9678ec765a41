/*
 * Immutable pair of a non-null string and a non-negative int type. The constructor rejects other
 * input through Args checks, and toString returns only the string.
 */
package app.security;

import app.util.Args;

public final class TypedValue2 {
    public final String value;
    public final int type;

    public TypedValue2(String value, int type) {
        Args.notNull(value, "Value");
        this.value = value;
        Args.notNegative(type, "Type");
        this.type = type;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
