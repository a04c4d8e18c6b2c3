/*
 * Stands in for the Cloud Firestore client (com.google.firebase:firebase-firestore): a local document store.
 * Data: <emoji.stub.data>/firestore/<collection>.json, one JSON object per collection that maps each document
 * id to its fields, e.g. {"doc-1": {"name": "a", "type": 2, "size": 1.5, "parts": [{"x": 0}], "admin": false}}.
 * Whole numbers are read as Long, other numbers as Double, objects as maps and arrays as lists.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File dir;
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch<?>> watches = new ArrayList<>();
    private boolean terminated;

    private FirebaseFirestore(File dir) {
        this.dir = dir;
    }

    public static synchronized FirebaseFirestore getInstance() {
        File dir = new File(new File(System.getProperty("emoji.stub.data", "stub-data")).getAbsoluteFile(), "firestore");
        if (instance == null || instance.terminated || !instance.dir.equals(dir)) {
            instance = new FirebaseFirestore(dir);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        checkOpen();
        return new CollectionReference(this, collectionPath);
    }

    public Task<Void> terminate() {
        synchronized (this) {
            terminated = true;
            for (Watch<?> watch : watches) watch.removed = true;
            watches.clear();
        }
        return complete(null, null);
    }

    synchronized void checkOpen() {
        if (terminated) throw new IllegalStateException("The client has already been terminated");
    }

    // ---- store ----

    synchronized Map<String, Object> read(String collection, String id) {
        checkOpen();
        Map<String, Object> data = documents(collection).get(id);
        return data == null ? null : copyMap(data);
    }

    /** Documents of a collection in id order, copied. */
    synchronized List<DocumentSnapshot> readAll(String collection) {
        checkOpen();
        List<DocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents(collection).entrySet()) {
            list.add(new QueryDocumentSnapshot(this, collection, e.getKey(), copyMap(e.getValue())));
        }
        return list;
    }

    /** Replaces (data != null) or deletes (data == null) a document, saves the collection, tells its listeners. */
    synchronized void write(String collection, String id, Map<String, Object> data) {
        checkOpen();
        TreeMap<String, Map<String, Object>> docs = documents(collection);
        if (data == null) docs.remove(id); else docs.put(id, data);
        save(collection, docs);
        for (Watch<?> watch : watches) {
            if (watch.collection.equals(collection)) post(watch::check);
        }
    }

    synchronized <T> ListenerRegistration watch(String collection, Supplier<T> read, Function<T, Object> state, EventListener<T> listener) {
        checkOpen();
        Watch<T> watch = new Watch<>(collection, read, state, listener);
        watches.add(watch);
        post(watch::check);
        return watch;
    }

    private TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            File file = new File(dir, collection + ".json");
            if (file.isFile()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    JsonElement root = JsonParser.parseReader(reader);
                    for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> data = (Map<String, Object>) fromJson(e.getValue());
                        docs.put(e.getKey(), data);
                    }
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
            collections.put(collection, docs);
        }
        return docs;
    }

    private void save(String collection, Map<String, Map<String, Object>> docs) {
        File file = new File(dir, collection + ".json");
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(docs, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) map.put(e.getKey(), fromJson(e.getValue()));
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) list.add(fromJson(e));
            return list;
        }
        if (json.isJsonNull()) return null;
        JsonPrimitive p = (JsonPrimitive) json;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String number = p.getAsString();
        if (number.contains(".") || number.contains("e") || number.contains("E")) return p.getAsDouble();
        return p.getAsLong();
    }

    // ---- values ----

    /** The stored form of a value the caller gives: maps, lists, strings, booleans, Long, Double, null. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Map keys must be strings: " + e.getKey());
                map.put((String) e.getKey(), normalize(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            // Lists nested directly in lists pass here, while the real client rejects nested
            // arrays as invalid data.
            for (Object o : (List<?>) value) list.add(normalize(o));
            return list;
        }
        // Custom objects end up here and are rejected, while the real client maps a plain Java
        // object's public fields and getters into document fields and also stores types such as
        // Timestamp and GeoPoint.
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(copy(o));
            return list;
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copy(e.getValue()));
        return copy;
    }

    /** Orders values as the real store does across types: null, booleans, numbers, strings, then the rest. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    static boolean same(Object a, Object b) {
        if (rank(a) == 4) return Objects.equals(a, b);
        return rank(a) == rank(b) && compare(a, b) == 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    // ---- main thread ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // The task settles on the next main-thread turn, while the real client's write tasks
        // settle only once the server acknowledges the write.
        post(() -> {
            if (error != null) source.setException(error); else source.setResult(result);
        });
        return source.getTask();
    }

    private final class Watch<T> implements ListenerRegistration {
        final String collection;
        final Supplier<T> read;
        final Function<T, Object> state;
        final EventListener<T> listener;
        boolean delivered;
        Object last;
        volatile boolean removed;

        Watch(String collection, Supplier<T> read, Function<T, Object> state, EventListener<T> listener) {
            this.collection = collection;
            this.read = read;
            this.state = state;
            this.listener = listener;
        }

        void check() {
            if (removed) return;
            T snapshot = read.get();
            Object now = state.apply(snapshot);
            if (delivered && Objects.equals(now, last)) return;
            delivered = true;
            last = now;
            // The listener always gets a null error here, while the real client can deliver a
            // FirebaseFirestoreException, for instance when security rules deny access, after
            // which it sends no more events.
            listener.onEvent(snapshot, null);
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                watches.remove(this);
            }
        }
    }
}
