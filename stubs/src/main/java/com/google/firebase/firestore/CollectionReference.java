// Stand-in for Cloud Firestore's CollectionReference (com.google.firebase.firestore).
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    /** A reference to a new document with a generated id. */
    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        // Firestore rejects a path naming no document; this doesn't.
        return new DocumentReference(path + "/" + FirebaseFirestore.trim(documentPath));
    }
}
