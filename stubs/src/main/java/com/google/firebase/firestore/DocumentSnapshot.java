// Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase.firestore): a document's data at one moment.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return FirebaseFirestore.copy(data);
    }

    /** The value at a (dotted) field path, or null. */
    public Object get(String field) {
        Object v = data == null ? null : Query.field(data, field);
        return v == Query.MISSING ? null : FirebaseFirestore.normalize(v);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }
}
