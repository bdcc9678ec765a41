// Stand-in for Cloud Firestore (com.google.firebase.firestore): documents kept in memory, real queries and snapshot listeners.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Document path ("Threads_prod/abc/Messages/x") to its data; stored maps are never changed in place. */
    final Map<String, Map<String, Object>> docs = new HashMap<>();
    private final List<Reg> regs = new ArrayList<>();

    interface Op {
        void apply(Map<String, Map<String, Object>> docs) throws FirebaseFirestoreException;
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(trim(path));
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }

    /** Applies the writes all together or none of them, then tells the listeners. */
    synchronized Task<Void> commit(List<Op> ops) {
        Map<String, Map<String, Object>> backup = new HashMap<>(docs);
        try {
            for (Op op : ops) op.apply(docs);
        } catch (FirebaseFirestoreException e) {
            docs.clear();
            docs.putAll(backup);
            return Tasks.forException(e);
        }
        for (Reg reg : new ArrayList<>(regs)) fire(reg, false);
        return Tasks.forResult(null);
    }

    static Op set(String path, Object data, boolean merge) {
        if (!(data instanceof Map)) throw new IllegalArgumentException("Only maps are supported as document data");
        return d -> {
            Map<String, Object> doc = merge && d.containsKey(path) ? copy(d.get(path)) : new HashMap<>();
            mergeInto(doc, (Map<?, ?>) data, merge);
            d.put(path, doc);
        };
    }

    /** Dotted keys name nested fields; a map value replaces the whole field. */
    static Op update(String path, Map<String, Object> fields) {
        return d -> {
            if (!d.containsKey(path)) {
                throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND, null);
            }
            Map<String, Object> doc = copy(d.get(path));
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                String[] parts = e.getKey().split("\\.");
                Map<String, Object> m = doc;
                for (int i = 0; i < parts.length - 1; i++) {
                    if (!(m.get(parts[i]) instanceof Map)) m.put(parts[i], new HashMap<String, Object>());
                    m = castMap(m.get(parts[i]));
                }
                mergeInto(m, Collections.singletonMap(parts[parts.length - 1], e.getValue()), false);
            }
            d.put(path, doc);
        };
    }

    static Op delete(String path) {
        return d -> d.remove(path);
    }

    static void mergeInto(Map<String, Object> target, Map<?, ?> src, boolean deep) {
        for (Map.Entry<?, ?> e : src.entrySet()) {
            String key = (String) e.getKey();
            Object v = e.getValue();
            Object old = target.get(key);
            if (v instanceof FieldValue) {
                List<Object> union = ((FieldValue) v).union;
                // FieldValue.delete() also works in a set() without merge here; Firestore rejects
                // that with IllegalArgumentException.
                if (union == null) {
                    target.remove(key);
                    continue;
                }
                List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object x : union) if (!list.contains(normalize(x))) list.add(normalize(x));
                target.put(key, list);
            } else if (deep && v instanceof Map && old instanceof Map) {
                mergeInto(castMap(old), (Map<?, ?>) v, true);
            } else {
                target.put(key, normalize(v));
            }
        }
    }

    /** Deep copy in Firestore's own types: whole numbers as Long, dates as Timestamp. */
    static Object normalize(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            mergeInto(m, (Map<?, ?>) v, true);
            return m;
        }
        if (v instanceof List || v instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object x : v instanceof List ? (List<?>) v : java.util.Arrays.asList((Object[]) v)) list.add(normalize(x));
            return list;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new com.google.firebase.Timestamp((Date) v);
        return v;
    }

    static Map<String, Object> copy(Map<String, Object> data) {
        return data == null ? null : castMap(normalize(data));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    ListenerRegistration listen(Query query, String docPath, EventListener<?> listener, Activity activity) {
        Reg reg = new Reg(query, docPath, listener);
        synchronized (this) {
            regs.add(reg);
            fire(reg, true);
        }
        if (activity != null) {
            // Like Firebase, an activity-scoped listener is removed when the activity stops.
            Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityStopped(Activity a) {
                    if (a != activity) return;
                    reg.remove();
                    app.unregisterActivityLifecycleCallbacks(this);
                }
                public void onActivityCreated(Activity a, Bundle b) {}
                public void onActivityStarted(Activity a) {}
                public void onActivityResumed(Activity a) {}
                public void onActivityPaused(Activity a) {}
                public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                public void onActivityDestroyed(Activity a) {}
            });
        }
        return reg;
    }

    /** Works out what changed for the listener since its last event and posts a new event if anything did. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fire(Reg reg, boolean initial) {
        Object event;
        if (reg.docPath != null) {
            DocumentSnapshot now = new DocumentSnapshot(reg.docPath, docs.get(reg.docPath));
            if (!initial && Objects.equals(reg.lastDoc.data, now.data)) return;
            reg.lastDoc = now;
            event = now;
        } else {
            List<DocumentSnapshot> now = reg.query.run(docs);
            Map<String, DocumentSnapshot> before = new HashMap<>();
            for (DocumentSnapshot s : reg.last) before.put(s.path, s);
            Set<String> paths = new HashSet<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot s : now) paths.add(s.path);
            for (DocumentSnapshot s : reg.last) {
                if (!paths.contains(s.path)) changes.add(new DocumentChange(DocumentChange.Type.REMOVED, s));
            }
            for (DocumentSnapshot s : now) {
                DocumentSnapshot old = before.get(s.path);
                if (old == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, s));
                else if (!old.data.equals(s.data)) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, s));
            }
            if (!initial && changes.isEmpty()) return;
            reg.last = now;
            event = new QuerySnapshot(now, changes);
        }
        EventListener listener = reg.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The error argument is always null here; Firestore passes a
            // FirebaseFirestoreException with a null value when a listen fails, for example on a
            // permission error.
            if (reg.active) listener.onEvent(event, null);
        });
    }

    private final class Reg implements ListenerRegistration {
        final Query query;
        final String docPath;
        final EventListener<?> listener;
        List<DocumentSnapshot> last = new ArrayList<>();
        DocumentSnapshot lastDoc;
        volatile boolean active = true;

        Reg(Query query, String docPath, EventListener<?> listener) {
            this.query = query;
            this.docPath = docPath;
            this.listener = listener;
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                regs.remove(this);
            }
        }
    }
}
