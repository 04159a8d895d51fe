// Stands in for Firebase Realtime Database's DataSnapshot: a location's value copied when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value is a map (children in query order, or key order below it), a leaf, or null when the
 * location holds nothing. getValue() gives maps for objects, never lists.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : Query.segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) child.getKey()), child.getValue()));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt; or null. */
    public Object getValue() {
        return value;
    }

    /** The value as the given type: beans through public fields and setters, numbers and strings converted. */
    public <T> T getValue(Class<T> valueType) {
        // Jackson maps the bean here, so Firebase's @PropertyName and @Exclude are not honoured,
        // unlike the SDK's own mapper.
        return value == null ? null : FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
