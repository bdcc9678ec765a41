// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage): files kept on disk under the app's cache dir (or the JVM temp dir).
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;
import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static File root() {
        Application app = ActivityThread.currentApplication();
        File base = app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "firebase-storage");
    }
}
