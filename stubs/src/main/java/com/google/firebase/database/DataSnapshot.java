// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase.database): a copy of a node's value.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node's value: a HashMap for a node with children, else a String, Long, Double or Boolean; null if absent. */
    public Object getValue() {
        return FirebaseDatabase.normalize(value);
    }
}
