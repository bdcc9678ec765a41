// Stand-in for Cloud Firestore's Filter (com.google.firebase.firestore): equality and array-contains filters.
package com.google.firebase.firestore;

public class Filter {
    final String field;
    final Object value;
    final boolean arrayContains;

    private Filter(String field, Object value, boolean arrayContains) {
        this.field = field;
        this.value = value;
        this.arrayContains = arrayContains;
    }

    public static Filter equalTo(String field, Object value) {
        return new Filter(field, value, false);
    }

    public static Filter arrayContains(String field, Object value) {
        return new Filter(field, value, true);
    }
}
