/* Stands in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        // Any slash is rejected here, while the real client also accepts a nested relative path
        // that names a document.
        if (id == null || id.isEmpty() || id.contains("/")) throw new IllegalArgumentException("Invalid document id: " + id);
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(snapshot(), null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        store(data, options.merge);
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> delete() {
        firestore.write(collection, id, null);
        return FirebaseFirestore.complete(null, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(collection, this::snapshot, DocumentSnapshot::state, listener);
    }

    @SuppressWarnings("unchecked")
    void store(Object data, boolean merge) {
        Object value = FirebaseFirestore.normalize(data);
        if (!(value instanceof Map)) throw new IllegalArgumentException("Document data must be a map");
        Map<String, Object> fields = (Map<String, Object>) value;
        synchronized (firestore) {
            Map<String, Object> old = merge ? firestore.read(collection, id) : null;
            firestore.write(collection, id, old == null ? fields : merge(old, fields));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> into, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                into.put(e.getKey(), merge((Map<String, Object>) old, (Map<String, Object>) e.getValue()));
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
        return into;
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, collection, id, firestore.read(collection, id));
    }
}
