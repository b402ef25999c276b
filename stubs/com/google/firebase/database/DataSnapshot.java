/*
 * Stand-in for the Firebase Realtime Database SDK's DataSnapshot: the value of one node at one
 * moment.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String segment : path.split("/")) {
            Object node = snapshot.value instanceof Map ? ((Map<?, ?>) snapshot.value).get(segment) : null;
            snapshot = new DataSnapshot(segment, node);
        }
        return snapshot;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public <T> T getValue(Class<T> valueType) {
        // This stub only casts, so asking for a bean class throws ClassCastException, while the
        // Firebase SDK maps the children onto that class's properties.
        return valueType.cast(value);
    }
}
