// Stand-in for Cloud Firestore's Query (com.google.firebase.firestore): filters, ordering, cursor and limit run on the in-memory documents.
package com.google.firebase.firestore;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    static final Object MISSING = new Object();
    final String path;
    private final List<Filter> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Boolean> descending = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot startAfter;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(path);
        q.filters.addAll(filters);
        q.orderFields.addAll(orderFields);
        q.descending.addAll(descending);
        q.limit = limit;
        q.startAfter = startAfter;
        return q;
    }

    public Query where(Filter filter) {
        Query q = copy();
        q.filters.add(filter);
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(Filter.equalTo(field, value));
    }

    public Query whereArrayContains(String field, Object value) {
        return where(Filter.arrayContains(field, value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(Filter.greaterThan(field, value));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderFields.add(field);
        q.descending.add(direction == Direction.DESCENDING);
        return q;
    }

    /**
     * Any limit is taken here, and a negative one means no limit; Firestore throws
     * IllegalArgumentException unless the limit is positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().");
        }
        Query q = copy();
        q.startAfter = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        synchronized (fs) {
            // The change list is empty here; Firestore's get() reports every document as ADDED.
            return Tasks.forResult(new QuerySnapshot(run(fs.docs), new ArrayList<>()));
        }
    }

    public Task<QuerySnapshot> get(Source source) {
        // The source is ignored: every read comes from the one in-memory store, while Firestore
        // would use only the cache or only the server.
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance().listen(this, null, listener, null);
    }

    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance().listen(this, null, listener, activity);
    }

    public ListenerRegistration addSnapshotListener(Activity activity, MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        // The changes option is ignored, so INCLUDE brings no metadata-only events, which
        // Firestore would send for pending-write and cache changes.
        return addSnapshotListener(activity, listener);
    }

    List<DocumentSnapshot> run(Map<String, Map<String, Object>> docs) {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            String p = e.getKey();
            if (p.lastIndexOf('/') > 0 && p.substring(0, p.lastIndexOf('/')).equals(path) && matches(e.getValue())) {
                out.add(new DocumentSnapshot(p, e.getValue()));
            }
        }
        // Only explicit orderBy fields and then the path decide the order; with no orderBy,
        // Firestore orders a whereGreaterThan query by that field first.
        out.sort(this::compare);
        if (startAfter != null) out.removeIf(s -> compare(s, startAfter) <= 0);
        return limit >= 0 && out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    private boolean matches(Map<String, Object> data) {
        for (String f : orderFields) if (field(data, f) == MISSING) return false;
        for (Filter f : filters) {
            Object v = field(data, f.field);
            boolean ok = f.arrayContains
                    ? v instanceof List && ((List<?>) v).stream().anyMatch(x -> same(x, f.value))
                    : f.greaterThan ? v != MISSING && greater(v, f.value)
                    : v != MISSING && same(v, f.value);
            if (!ok) return false;
        }
        return true;
    }

    static Object field(Map<String, Object> data, String fieldPath) {
        Object v = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(v instanceof Map) || !((Map<?, ?>) v).containsKey(part)) return MISSING;
            v = ((Map<?, ?>) v).get(part);
        }
        return v;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(FirebaseFirestore.normalize(a), FirebaseFirestore.normalize(b));
    }

    /** Range filters only match values of the same type as the bound; null never matches. */
    private static boolean greater(Object a, Object b) {
        a = FirebaseFirestore.normalize(a);
        b = FirebaseFirestore.normalize(b);
        return a != null && b != null && rank(a) == rank(b) && compareValues(a, b) > 0;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = compareValues(field(a.data, orderFields.get(i)), field(b.data, orderFields.get(i)));
            if (c != 0) return descending.get(i) ? -c : c;
        }
        int c = a.path.compareTo(b.path);
        return !descending.isEmpty() && descending.get(descending.size() - 1) ? -c : c;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then arrays and maps. */
    private static int compareValues(Object x, Object y) {
        int c = Integer.compare(rank(x), rank(y));
        if (c != 0 || x == null) return c;
        if (x instanceof Boolean) return ((Boolean) x).compareTo((Boolean) y);
        if (x instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        if (x instanceof Timestamp) return ((Timestamp) x).compareTo((Timestamp) y);
        if (x instanceof String) return ((String) x).compareTo((String) y);
        if (x instanceof List) {
            List<?> a = (List<?>) x, b = (List<?>) y;
            for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                int d = compareValues(a.get(i), b.get(i));
                if (d != 0) return d;
            }
            return Integer.compare(a.size(), b.size());
        }
        // Maps compare equal here, while Firestore orders them by their entries.
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : v instanceof List ? 6 : v instanceof Map ? 7 : 5;
    }
}
