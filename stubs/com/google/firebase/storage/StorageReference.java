/* Stands in for Cloud Storage's StorageReference (com.google.firebase:firebase-storage): a path to a file of the bucket folder. */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /**
     * Copies on the calling thread, whereas Firebase Storage's putFile returns an UploadTask at
     * once and uploads in the background.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try (InputStream in = open(uri)) {
            File file = file();
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return FirebaseStorage.complete(new UploadTask.TaskSnapshot(), null);
        } catch (IOException | RuntimeException e) {
            return FirebaseStorage.complete(null, e);
        }
    }

    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        try {
            Files.copy(existing().toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return FirebaseStorage.complete(new FileDownloadTask.TaskSnapshot(), null);
        } catch (IOException e) {
            return FirebaseStorage.complete(null, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        try {
            // Gives a file: URI of the local copy, where Firebase Storage gives an https download
            // URL.
            return FirebaseStorage.complete(Uri.fromFile(existing()), null);
        } catch (IOException e) {
            return FirebaseStorage.complete(null, e);
        }
    }

    private File file() {
        if (path.isEmpty()) throw new IllegalArgumentException("The root reference names no object");
        return new File(storage.bucket, path);
    }

    private File existing() throws FileNotFoundException {
        File file = file();
        // Firebase Storage fails with a StorageException of code ERROR_OBJECT_NOT_FOUND instead of
        // this FileNotFoundException.
        if (!file.isFile()) throw new FileNotFoundException("Object does not exist at location: " + path);
        return file;
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        // content: uris (a gallery's pick) are read through the application's own resolver
        InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException("Cannot open " + uri);
        return in;
    }
}
