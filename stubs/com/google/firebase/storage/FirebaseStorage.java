/*
 * Stands in for the Cloud Storage client (com.google.firebase:firebase-storage): objects are files under
 * <emoji.stub.data>/storage/<bucket>/<object path>; the gs:// url names the bucket, getInstance() uses "default".
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        // Uses a bucket folder named default, whereas Firebase Storage's getInstance() uses the
        // storage bucket in the default app's FirebaseOptions.
        return forBucket("default");
    }

    public static FirebaseStorage getInstance(String url) {
        Uri uri = Uri.parse(url);
        if (!"gs".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        return forBucket(uri.getHost());
    }

    private static synchronized FirebaseStorage forBucket(String name) {
        File root = new File(System.getProperty("emoji.stub.data", "stub-data")).getAbsoluteFile();
        File bucket = new File(new File(root, "storage"), name);
        FirebaseStorage storage = instances.get(name);
        if (storage == null || !storage.bucket.equals(bucket)) {
            storage = new FirebaseStorage(bucket);
            instances.put(name, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) source.setException(error); else source.setResult(result);
        });
        return source.getTask();
    }
}
