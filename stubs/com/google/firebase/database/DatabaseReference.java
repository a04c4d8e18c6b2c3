/* Stands in for the Realtime Database's DatabaseReference (com.google.firebase:firebase-database); the code only keeps it. */
package com.google.firebase.database;

public class DatabaseReference {
    DatabaseReference() {
    }
}
