// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore): writes go to the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Only Map data is accepted here (FirebaseFirestore.set throws otherwise), while Firestore
     * also stores custom objects by their getters and public fields.
     */
    public Task<Void> set(Object data) {
        return FirebaseFirestore.getInstance().commit(Collections.singletonList(FirebaseFirestore.set(path, data, false)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return FirebaseFirestore.getInstance().commit(Collections.singletonList(FirebaseFirestore.set(path, data, options.merge)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return FirebaseFirestore.getInstance().commit(Collections.singletonList(FirebaseFirestore.update(path, data)));
    }

    public Task<Void> delete() {
        return FirebaseFirestore.getInstance().commit(Collections.singletonList(FirebaseFirestore.delete(path)));
    }

    public Task<DocumentSnapshot> get() {
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        synchronized (fs) {
            return Tasks.forResult(new DocumentSnapshot(path, fs.docs.get(path)));
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance().listen(null, path, listener, null);
    }
}
