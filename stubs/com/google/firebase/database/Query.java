// Stands in for Firebase Realtime Database's Query: orders and filters the children of one location.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * With no orderByChild the children run in key order and startAt / endAt / equalTo bound keys;
 * with orderByChild they run by the value at that child path (ties by key) and the bounds apply to
 * that value. A null bound means none.
 */
public class Query {
    /** Keys that are 32-bit integers first, numerically, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInteger(a);
            Integer y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    final List<String> path;
    private final List<String> orderByChild;
    private final Object start;
    private final Object end;

    Query(List<String> path, List<String> orderByChild, Object start, Object end) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.start = start;
        this.end = end;
    }

    public Query orderByKey() {
        return new Query(path, null, start, end);
    }

    /**
     * Calling an orderBy method again replaces the earlier order, unlike Firebase, which throws
     * when two orderBy calls are combined.
     */
    public Query orderByChild(String childPath) {
        return new Query(path, segments(childPath), start, end);
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, value, value);
    }

    /**
     * With no orderByChild the bound is compared as text, so equalTo(5) compares "5.0" and matches
     * no key "5". Firebase instead throws, since key queries take only string bounds.
     */
    public Query equalTo(double value) {
        return new Query(path, orderByChild, value, value);
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderByChild, value, value);
    }

    /**
     * Calling startAt, endAt or equalTo again overwrites the bound, unlike Firebase, which throws
     * when a bound is set twice.
     */
    public Query startAt(String value) {
        return new Query(path, orderByChild, value, end);
    }

    public Query endAt(String value) {
        return new Query(path, orderByChild, start, value);
    }

    /** Posts one snapshot of what the query sees now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(ref(), read());
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    /** Posts the current children in query order, then each later addition, change and removal. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.addChildListener(this, listener);
        return listener;
    }

    /** Stops the child listener: it hears no later change. */
    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.removeChildListener(listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(path);
    }

    /**
     * A copy of what the query sees: a leaf as it is, or the children that pass the bounds in
     * query order (null when none do).
     */
    @SuppressWarnings("unchecked")
    Object read() {
        Object node = FirebaseDatabase.read(path);
        if (!(node instanceof Map)) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            Object sortValue = sortValue(child);
            if ((start == null || compare(sortValue, start) >= 0) && (end == null || compare(sortValue, end) <= 0)) {
                children.add(child);
            }
        }
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int byValue = orderByChild == null ? 0 : compareValues(sortValue(a), sortValue(b));
                return byValue != 0 ? byValue : KEY_ORDER.compare(a.getKey(), b.getKey());
            }
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            result.put(child.getKey(), copy(child.getValue()));
        }
        return result.isEmpty() ? null : result;
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        if (orderByChild == null) {
            return child.getKey();
        }
        Object value = child.getValue();
        for (String key : orderByChild) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    private int compare(Object sortValue, Object bound) {
        return orderByChild == null ? KEY_ORDER.compare((String) sortValue, String.valueOf(bound)) : compareValues(sortValue, bound);
    }

    /** Firebase's order of values: null, false, true, numbers, strings, then objects (all equal). */
    static int compareValues(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) {
            return byKind;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    private static Integer asInteger(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? Integer.valueOf((int) n) : null;
    }

    /** A deep copy, so a snapshot keeps the value it was taken with. */
    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            copy.put(child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    /** The keys of a path; empty segments (leading, trailing or double slashes) are skipped. */
    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
