// Stand-in for Cloud Firestore's MetadataChanges (com.google.firebase.firestore); the in-memory store has no metadata-only changes.
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
