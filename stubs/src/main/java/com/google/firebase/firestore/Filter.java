// Stand-in for Cloud Firestore's Filter (com.google.firebase.firestore): equality, array-contains and greater-than filters.
package com.google.firebase.firestore;

/**
 * Firestore's Filter also offers less-than, in, not-equal and or/and combinations, which this stub
 * lacks.
 */
public class Filter {
    final String field;
    final Object value;
    final boolean arrayContains;
    final boolean greaterThan;

    private Filter(String field, Object value, boolean arrayContains) {
        this(field, value, arrayContains, false);
    }

    private Filter(String field, Object value, boolean arrayContains, boolean greaterThan) {
        this.field = field;
        this.value = value;
        this.arrayContains = arrayContains;
        this.greaterThan = greaterThan;
    }

    public static Filter equalTo(String field, Object value) {
        return new Filter(field, value, false);
    }

    public static Filter arrayContains(String field, Object value) {
        return new Filter(field, value, true);
    }

    public static Filter greaterThan(String field, Object value) {
        return new Filter(field, value, false, true);
    }
}
