/* Stands in for Cloud Storage's UploadTask (com.google.firebase:firebase-storage): only its snapshot type, the result of putFile. */
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
