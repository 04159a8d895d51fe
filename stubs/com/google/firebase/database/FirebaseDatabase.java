// Stands in for Firebase Realtime Database's FirebaseDatabase: one in-memory tree per process, seeded from firebase-database.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree holds maps (children in key order), String, Long, Double and Boolean; an absent or
 * emptied node is simply not there. Every instance, whatever its url, reads and writes that tree.
 */
public class FirebaseDatabase {
    /** Maps values to beans and beans to values, ignoring properties the other side lacks. */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    /**
     * Writes live only in memory, and each process starts again from the resource file, unlike
     * Firebase, whose server keeps them.
     */
    private static final Map<String, Object> ROOT = load();
    private static final List<ChildListening> CHILD_LISTENERS = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> load() {
        try (InputStream in = FirebaseDatabase.class.getClassLoader().getResourceAsStream("firebase-database.json")) {
            Map<String, Object> root = (Map<String, Object>) normalize(MAPPER.readValue(in, Map.class));
            return root == null ? new TreeMap<String, Object>(Query.KEY_ORDER) : root;
        } catch (IOException e) {
            throw new IllegalStateException("firebase-database.json cannot be read", e);
        }
    }

    /**
     * Turns a value into the tree's form: whole numbers become Long, other numbers Double, maps and
     * beans (through their getters and public fields) maps in key order without null children.
     * Null, and a map left empty, come back as null.
     */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Double || value instanceof Float) {
                return d == (long) d ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        Map<Object, Object> map = value instanceof Map ? (Map<Object, Object>) value : MAPPER.convertValue(value, Map.class);
        Map<String, Object> node = new TreeMap<>(Query.KEY_ORDER);
        for (Map.Entry<Object, Object> e : map.entrySet()) {
            Object child = normalize(e.getValue());
            if (child != null) {
                node.put(String.valueOf(e.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** The node at path as stored (not a copy), or null when there is none. */
    static Object read(List<String> path) {
        Object node = ROOT;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Sets the node at path (null deletes it and any parent it leaves empty), then tells the child listeners. */
    @SuppressWarnings("unchecked")
    static void write(List<String> path, Object value) {
        Object stored = normalize(value);
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = ROOT;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                if (stored == null) {
                    return; // nothing there to delete
                }
                next = new TreeMap<String, Object>(Query.KEY_ORDER);
                node.put(key, next);
            }
            parents.add(node);
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (stored == null) {
            node.remove(last);
        } else {
            node.put(last, stored);
        }
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            node = parents.get(i);
            node.remove(path.get(i));
        }
        for (ChildListening listening : CHILD_LISTENERS) {
            listening.update();
        }
    }

    static void addChildListener(Query query, ChildEventListener listener) {
        ChildListening listening = new ChildListening(query, listener);
        CHILD_LISTENERS.add(listening);
        listening.update();
    }

    static void removeChildListener(ChildEventListener listener) {
        for (int i = CHILD_LISTENERS.size() - 1; i >= 0; i--) {
            if (CHILD_LISTENERS.get(i).listener == listener) {
                CHILD_LISTENERS.remove(i);
            }
        }
    }

    /** Delivers a callback on the main thread, as Firebase does. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A child listener with the children it was last told about, in query order. */
    private static final class ChildListening {
        private final Query query;
        private final ChildEventListener listener;
        private Map<String, Object> seen = new LinkedHashMap<>();

        ChildListening(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Posts a removal, addition or change for each child that differs from what was seen. */
        @SuppressWarnings("unchecked")
        void update() {
            Object result = query.read();
            Map<String, Object> now = result instanceof Map ? (Map<String, Object>) result : new LinkedHashMap<String, Object>();
            Map<String, Object> before = seen;
            seen = now;
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    final DataSnapshot snapshot = snapshot(e);
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                final DataSnapshot snapshot = snapshot(e);
                final String previousChildName = previous;
                if (!before.containsKey(e.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previousChildName));
                } else if (!before.get(e.getKey()).equals(e.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previousChildName));
                }
                previous = e.getKey();
            }
        }

        private DataSnapshot snapshot(Map.Entry<String, Object> child) {
            return new DataSnapshot(query.ref().child(child.getKey()), child.getValue());
        }
    }
}
