/* Stands in for Cloud Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore). */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String collection, String id, Map<String, Object> data) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, collection, id);
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyMap(data);
    }

    public Object get(String field) {
        // A dotted name is read here as one literal key, while the real get treats it as a nested
        // field path.
        return data == null ? null : FirebaseFirestore.copy(data.get(field));
    }

    public <T> T get(String field, Class<T> valueType) {
        return Beans.convert(get(field), valueType);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Beans.convert(data, valueType);
    }

    Object state() {
        return data;
    }
}
