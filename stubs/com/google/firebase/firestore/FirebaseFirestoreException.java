/* Stands in for Cloud Firestore's FirebaseFirestoreException (com.google.firebase:firebase-firestore). */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
