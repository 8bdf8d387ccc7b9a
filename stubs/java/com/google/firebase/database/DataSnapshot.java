// Stand-in for Firebase Realtime Database's DataSnapshot: one node of the in-process database (see
// Query). getValue builds a bean back through its public setters.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> l = new ArrayList<>();
        if (value instanceof Map) for (Object v : ((Map<?, ?>) value).values()) l.add(new DataSnapshot(v));
        if (value instanceof List) for (Object v : (List<?>) value) l.add(new DataSnapshot(v));
        return l;
    }

    public <T> T getValue(Class<T> type) {
        try {
            return (T) convert(value, type);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Numbers are converted to the target's number type, maps and lists are rebuilt element by
     * element (interfaces become LinkedHashMap/ArrayList), and any other class is created with its
     * no-arg constructor and filled by calling each public setX(one argument) whose property is
     * stored, converting to the setter's parameter type.
     */
    private static Object convert(Object v, Type t) throws ReflectiveOperationException {
        if (v == null) return null;
        ParameterizedType pt = t instanceof ParameterizedType ? (ParameterizedType) t : null;
        Class<?> c = pt != null ? (Class<?>) pt.getRawType() : t instanceof Class ? (Class<?>) t : Object.class;
        Type[] args = pt != null ? pt.getActualTypeArguments() : new Type[]{Object.class, Object.class};
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            if (c == byte.class || c == Byte.class) return n.byteValue();
            return c == String.class ? n.toString() : n;
        }
        if (c.isEnum()) return Enum.valueOf((Class) c, (String) v);
        if (!(v instanceof Map || v instanceof List)) return v;
        if (v instanceof List) {
            Collection<Object> l = c.isInterface() || c == Object.class ? new ArrayList<>() : (Collection<Object>) c.newInstance();
            for (Object e : (List<?>) v) l.add(convert(e, args[0]));
            return l;
        }
        Map<String, Object> m = (Map<String, Object>) v;
        if (c == Object.class || Map.class.isAssignableFrom(c)) {
            Map<Object, Object> r = c.isInterface() || c == Object.class ? new LinkedHashMap<>() : (Map<Object, Object>) c.newInstance();
            for (Map.Entry<String, Object> e : m.entrySet()) r.put(e.getKey(), convert(e.getValue(), args[args.length - 1]));
            return r;
        }
        Constructor<?> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        Object bean = k.newInstance();
        for (Method s : c.getMethods()) {
            String n = s.getName();
            if (n.length() > 3 && n.startsWith("set") && s.getParameterTypes().length == 1 && !Modifier.isStatic(s.getModifiers())) {
                Object x = m.get(DatabaseReference.prop(n.substring(3)));
                if (x != null) s.invoke(bean, convert(x, s.getGenericParameterTypes()[0]));
            }
        }
        return bean;
    }
}
