// Stand-in for Cloud Firestore's FieldValue (com.google.firebase.firestore): field deletion and array union, applied by the in-memory store.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public class FieldValue {
    /** Elements to add for arrayUnion; null for delete. */
    final List<Object> union;

    private FieldValue(List<Object> union) {
        this.union = union;
    }

    public static FieldValue delete() {
        return new FieldValue(null);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements));
    }
}
