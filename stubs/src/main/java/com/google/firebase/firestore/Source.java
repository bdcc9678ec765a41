// Stand-in for Cloud Firestore's Source (com.google.firebase.firestore); every source reads the in-memory store.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
