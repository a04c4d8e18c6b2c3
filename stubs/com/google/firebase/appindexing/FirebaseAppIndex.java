/*
 * Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing): keeps what is indexed, in memory
 * and in <emoji.stub.data>/appindex/indexables.json (a JSON array of the indexed objects, one per url).
 */
package com.google.firebase.appindexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final File file;
    private final Map<Object, Map<String, Object>> indexed = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private FirebaseAppIndex(File file) {
        this.file = file;
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (Map<String, Object> item : (List<Map<String, Object>>) GSON.fromJson(reader, List.class)) {
                    indexed.put(item.get("url"), item);
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /**
     * The context is ignored, unlike the real getInstance, whose index lives on the device through
     * Google Play services; here a changed emoji.stub.data folder gives a fresh instance read from
     * that folder's file.
     */
    public static synchronized FirebaseAppIndex getInstance(Context context) {
        File root = new File(System.getProperty("emoji.stub.data", "stub-data")).getAbsoluteFile();
        File file = new File(new File(root, "appindex"), "indexables.json");
        if (instance == null || !instance.file.equals(file)) instance = new FirebaseAppIndex(file);
        return instance;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) indexed.put(indexable.properties.get("url"), indexable.properties);
        return save();
    }

    public synchronized Task<Void> removeAll() {
        indexed.clear();
        return save();
    }

    private Task<Void> save() {
        Exception error = null;
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(new ArrayList<>(indexed.values()), writer);
        } catch (IOException e) {
            error = e;
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Exception failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) source.setException(failure); else source.setResult(null);
        });
        return source.getTask();
    }
}
