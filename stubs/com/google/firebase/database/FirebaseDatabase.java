/*
 * Stand-in for the Firebase Realtime Database client, whose server can't be had here: one
 * in-memory tree per process, holding maps, strings, longs, doubles and booleans.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private Object root;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return DataSnapshot.toData(node);
    }

    /** Replaces the node at path; null removes it, and parents left empty go with it. */
    synchronized void write(List<String> path, Object data) {
        root = put(root, path, 0, data);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object data) {
        if (depth == path.size()) {
            return data;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, data);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }
}
