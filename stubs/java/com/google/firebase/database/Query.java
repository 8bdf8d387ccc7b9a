// Stand-in for Firebase Realtime Database's Query. Holds the in-process database: one static tree
// of nodes that are never changed once built (TreeMap<String,Object> for objects, ArrayList for
// lists, String/Boolean/Long/Double leaves). A write replaces the nodes along its path; a listener
// is called when the (filtered) value it watches is no longer equal to what it was.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class Query {
    private static Object root;
    private static final List<Object[]> LISTENERS = new ArrayList<>();
    final List<String> path;
    private final String orderBy, equal;

    Query(List<String> path, String orderBy, String equal) {
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    public Query orderByChild(String name) {
        return new Query(path, name, equal);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    /** Calls back at once with the current value and again after every change of the subtree. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (Query.class) {
            LISTENERS.add(new Object[]{this, listener});
            post(listener, new DataSnapshot(value(root)));
        }
        return listener;
    }

    static synchronized void write(List<String> path, Object value) {
        Object old = root;
        root = put(root, path, 0, value);
        for (Object[] l : LISTENERS) {
            Query q = (Query) l[0];
            Object v = q.value(root);
            if (!Objects.equals(q.value(old), v)) post((ValueEventListener) l[1], new DataSnapshot(v));
        }
    }

    private static Object get(Object node, List<String> path) {
        for (String k : path) node = node instanceof Map ? ((Map<String, Object>) node).get(k) : null;
        return node;
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> m = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    private Object value(Object root) {
        Object v = get(root, path);
        if (orderBy != null && equal != null && v instanceof Map) {
            TreeMap<String, Object> f = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
                if (equal.equals(get(e.getValue(), Arrays.asList(orderBy.split("/"))))) f.put(e.getKey(), e.getValue());
            v = f;
        }
        return v;
    }

    private static void post(ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
