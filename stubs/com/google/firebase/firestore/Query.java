/* Stands in for Cloud Firestore's Query (com.google.firebase:firebase-firestore), run on the local store. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private final DocumentSnapshot cursor;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), null, -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<Object[]> filters, List<Object[]> orders,
                  DocumentSnapshot cursor, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.cursor = cursor;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> list = new ArrayList<>(filters);
        list.add(new Object[]{field, FirebaseFirestore.normalize(value)});
        return new Query(firestore, path, list, orders, cursor, limit);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> list = new ArrayList<>(orders);
        list.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, list, cursor, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, filters, orders, snapshot, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, path, filters, orders, cursor, limit);
    }

    public Task<QuerySnapshot> get() {
        // Only an IllegalStateException from run() fails the task; any other exception is thrown
        // by get() itself, whereas Firestore reports query errors through the returned Task.
        try {
            return FirebaseFirestore.complete(run(), null);
        } catch (IllegalStateException unreadable) {
            return FirebaseFirestore.complete(null, unreadable);
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(path, this::run, QuerySnapshot::state, listener);
    }

    /**
     * Any mix of equality filters and orders runs here, but the Firestore backend fails a query
     * that filters on one field and orders by another with FAILED_PRECONDITION until a composite
     * index exists.
     */
    QuerySnapshot run() {
        List<DocumentSnapshot> rows = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.readAll(path)) {
            if (matches(doc.data)) rows.add(doc);
        }
        Comparator<DocumentSnapshot> order = this::compare;
        rows.sort(order);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot doc : rows) {
            if (cursor != null && compare(doc, cursor) <= 0) continue;
            if (limit >= 0 && result.size() >= limit) break;
            result.add(doc);
        }
        return new QuerySnapshot(result);
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            String field = (String) filter[0];
            if (!data.containsKey(field) || !FirebaseFirestore.same(data.get(field), filter[1])) return false;
        }
        for (Object[] order : orders) {
            if (!data.containsKey((String) order[0])) return false;
        }
        return true;
    }

    /** Explicit orders first, then the document id in the direction of the last explicit order. */
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        Direction last = Direction.ASCENDING;
        for (Object[] order : orders) {
            String field = (String) order[0];
            last = (Direction) order[1];
            Object va = a.data == null ? null : a.data.get(field);
            Object vb = b.data == null ? null : b.data.get(field);
            int c = FirebaseFirestore.compare(va, vb);
            if (c != 0) return last == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return last == Direction.DESCENDING ? -c : c;
    }
}
