// Stand-in for Firebase Realtime Database (com.google.firebase.database): an in-memory JSON tree with value listeners, onDisconnect writes and .info/connected.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private Object root;
    private boolean online = true;
    private final List<Reg> regs = new ArrayList<>();
    /** Writes registered through onDisconnect(), applied when the client goes offline. */
    private final List<Object[]> onDisconnect = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(String.join("/", segments(path)));
    }

    /** The client disconnects: the server applies the onDisconnect writes and .info/connected turns false. */
    public synchronized void goOffline() {
        for (Object[] op : onDisconnect) root = put(root, segments((String) op[0]), 0, op[1]);
        onDisconnect.clear();
        online = false;
        changed();
    }

    public synchronized void goOnline() {
        online = true;
        changed();
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>(Arrays.asList(path.split("/")));
        out.removeIf(String::isEmpty);
        return out;
    }

    synchronized void write(String path, Object value) {
        root = put(root, segments(path), 0, normalize(value));
        changed();
    }

    /** The node's value now, as a snapshot reads it. */
    synchronized Object value(String path) {
        return read(path);
    }

    synchronized void writeOnDisconnect(String path, Object value) {
        onDisconnect.add(new Object[] {path, normalize(value)});
    }

    synchronized void listen(String path, ValueEventListener listener) {
        Reg reg = new Reg(path, listener);
        regs.add(reg);
        fire(reg, true);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        regs.removeIf(r -> {
            boolean match = r.path.equals(path) && r.listener == listener;
            if (match) r.active = false;
            return match;
        });
    }

    private void changed() {
        for (Reg reg : regs) fire(reg, false);
    }

    private void fire(Reg reg, boolean initial) {
        Object now = reg.path.equals(".info/connected") ? (Boolean) online : read(reg.path);
        if (!initial && Objects.equals(now, reg.last)) return;
        reg.last = now;
        DataSnapshot snapshot = new DataSnapshot(now);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only onDataChange is ever called here; Firebase calls onCancelled instead when the
            // server refuses the listener, for example for lack of permission.
            if (reg.active) reg.listener.onDataChange(snapshot);
        });
    }

    private Object read(String path) {
        Object node = root;
        // Stored lists can't be read into: a path such as "a/0" gives null here, while Firebase
        // keeps arrays as children keyed by index and returns the element.
        for (String s : segments(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return normalize(node);
    }

    /** Sets the value under the path; empty maps are removed, as the database keeps no empty nodes. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        // Writing below a stored list replaces the whole list with a map, where Firebase would set
        // only that indexed child.
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** Deep copy in the database's own types: HashMap, Long, Double, String, Boolean; objects by their getters and public fields. */
    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object x : (List<?>) v) list.add(normalize(x));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object x = normalize(e.getValue());
                if (x != null) map.put(String.valueOf(e.getKey()), x);
            }
            return map.isEmpty() ? null : map;
        }
        try {
            for (Method m : v.getClass().getMethods()) {
                String n = m.getName();
                boolean is = n.startsWith("is") && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class);
                if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                        || !(is || n.startsWith("get")) || n.length() < (is ? 3 : 4)) continue;
                String key = n.substring(is ? 2 : 3);
                Object x = normalize(m.invoke(v));
                if (x != null) map.put(Character.toLowerCase(key.charAt(0)) + key.substring(1), x);
            }
            for (Field f : v.getClass().getFields()) {
                Object x = Modifier.isStatic(f.getModifiers()) ? null : normalize(f.get(v));
                if (x != null) map.putIfAbsent(f.getName(), x);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + v.getClass(), e);
        }
        return map.isEmpty() ? null : map;
    }

    private static final class Reg {
        final String path;
        final ValueEventListener listener;
        Object last;
        volatile boolean active = true;

        Reg(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
