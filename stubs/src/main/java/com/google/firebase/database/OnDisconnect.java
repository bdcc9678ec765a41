// Stand-in for Firebase Realtime Database's OnDisconnect (com.google.firebase.database): writes kept until FirebaseDatabase.goOffline().
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    private final String path;

    OnDisconnect(String path) {
        this.path = path;
    }

    /**
     * Applied on goOffline only, not on a lost connection.
     */
    public Task<Void> removeValue() {
        FirebaseDatabase.getInstance().writeOnDisconnect(path, null);
        return Tasks.forResult(null);
    }
}
