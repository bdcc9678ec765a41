// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database): a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return FirebaseDatabase.getInstance().getReference(path + "/" + pathString);
    }

    /** Writes the value (null removes it); maps and objects become child nodes. */
    public Task<Void> setValue(Object value) {
        // The returned task is already complete, whereas Firebase's completes once the server
        // commits the write.
        FirebaseDatabase.getInstance().write(path, value);
        return Tasks.forResult(null);
    }

    /** Reads the node once. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(FirebaseDatabase.getInstance().value(path)));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(path, listener);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(path);
    }
}
