/* Stands in for Cloud Storage's FileDownloadTask (com.google.firebase:firebase-storage): only its snapshot type, the result of getFile. */
package com.google.firebase.storage;

public class FileDownloadTask {
    private FileDownloadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
