/* Stands in for Cloud Firestore's CollectionReference (com.google.firebase:firebase-firestore). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path, documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(FirebaseFirestore.newId());
        reference.store(data, false);
        // Settles after the local write; the real task awaits server acknowledgement.
        return FirebaseFirestore.complete(reference, null);
    }
}
