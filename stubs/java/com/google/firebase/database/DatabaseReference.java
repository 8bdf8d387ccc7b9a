// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-process database
// kept by Query. setValue stores a bean as a tree of its bean properties (see toPlain).
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    private static long lastKey;

    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String s : pathString.split("/")) if (!s.isEmpty()) p.add(s);
        return new DatabaseReference(p);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastKey = Math.max(System.currentTimeMillis() * 1000, lastKey + 1);
            return child(String.format("-%015x", lastKey));
        }
    }

    public void setValue(Object value) {
        write(path, toPlain(value));
    }

    /**
     * Strings and booleans are kept, whole numbers become Long, float/double become Double, enums
     * their name, collections lists, maps and beans TreeMaps (a bean by its public getX()/isX()
     * getters, property name from prop). Nulls, empty maps and empty lists are not stored.
     */
    static Object toPlain(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Float || o instanceof Double) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object e : (Collection<?>) o) l.add(toPlain(e));
            return l.isEmpty() ? null : l;
        }
        TreeMap<String, Object> m = new TreeMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) putValue(m, String.valueOf(e.getKey()), toPlain(e.getValue()));
        } else {
            for (Method g : o.getClass().getMethods()) {
                String n = g.getName();
                Class<?> t = g.getReturnType();
                int k = n.startsWith("get") ? 3 : n.startsWith("is") && (t == boolean.class || t == Boolean.class) ? 2 : 0;
                if (k == 0 || n.length() == k || g.getParameterTypes().length > 0 || Modifier.isStatic(g.getModifiers())
                        || g.getDeclaringClass() == Object.class) continue;
                try {
                    putValue(m, prop(n.substring(k)), toPlain(g.invoke(o)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return m.isEmpty() ? null : m;
    }

    private static void putValue(Map<String, Object> m, String key, Object value) {
        if (value != null) m.put(key, value);
    }

    /** Property name of getX/setX: X with its leading capitals lower-cased (Type -> type, RSRP -> rsrp). */
    static String prop(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }
}
