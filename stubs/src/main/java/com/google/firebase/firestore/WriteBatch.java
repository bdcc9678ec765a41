// Stand-in for Cloud Firestore's WriteBatch (com.google.firebase.firestore): the writes are applied together on commit, or none are.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final List<FirebaseFirestore.Op> ops = new ArrayList<>();

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference doc, Object data) {
        ops.add(FirebaseFirestore.set(doc.path, data, false));
        return this;
    }

    public WriteBatch set(DocumentReference doc, Object data, SetOptions options) {
        ops.add(FirebaseFirestore.set(doc.path, data, options.merge));
        return this;
    }

    public WriteBatch update(DocumentReference doc, Map<String, Object> data) {
        ops.add(FirebaseFirestore.update(doc.path, data));
        return this;
    }

    public WriteBatch delete(DocumentReference doc) {
        ops.add(FirebaseFirestore.delete(doc.path));
        return this;
    }

    /**
     * Firestore's WriteBatch throws once a committed batch is used again. This stub has no such
     * check, so later writes and a second commit are accepted.
     */
    public Task<Void> commit() {
        return FirebaseFirestore.getInstance().commit(ops);
    }
}
