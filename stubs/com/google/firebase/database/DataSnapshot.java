// Stand-in for Firebase Realtime Database's DataSnapshot, written for this project.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;   // null, a leaf, or a node (Map) owned by this snapshot
    private final String orderBy; // child path the children are ordered by, or null for key order

    DataSnapshot(Object value, String orderBy) {
        this.value = value;
        this.orderBy = orderBy;
    }

    /** null, the leaf value, or a fresh Map of the node. */
    public Object getValue() {
        // Always gives a Map for a node in this stub. Firebase Realtime Database instead returns a
        // List when a node's keys look like sequential array indices.
        return FirebaseDatabase.copy(value);
    }

    /** null, the leaf converted to type, or a new bean of type filled from the node. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(at(value, path), null);
    }

    /** Children in key order, or by the orderByChild value when this snapshot came from such a query. */
    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        final Map<String, Object> node = FirebaseDatabase.asNode(value);
        List<String> keys = new ArrayList<>(node.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (orderBy != null) {
                    int c = compareValues(at(node.get(a), orderBy), at(node.get(b), orderBy));
                    if (c != 0) {
                        return c;
                    }
                }
                return compareKeys(a, b);
            }
        });
        List<DataSnapshot> out = new ArrayList<>();
        for (String key : keys) {
            out.add(new DataSnapshot(node.get(key), null));
        }
        return out;
    }

    private static Object at(Object node, String path) {
        for (String key : FirebaseDatabase.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    // ---- ordering ----

    private static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** null, false, true, numbers, strings, then nodes. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return ra < rb ? -1 : 1;
        }
        if (a instanceof Long && b instanceof Long) {
            return ((Long) a).compareTo((Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        return v instanceof String ? 4 : 5;
    }

    // ---- conversion ----

    private static Object convert(Object v, Class<?> type) {
        if (v == null) {
            return null;
        }
        Class<?> t = boxed(type);
        if (v instanceof Map) {
            if (t == Object.class || t.isAssignableFrom(java.util.HashMap.class)) {
                return FirebaseDatabase.copy(v);
            }
            return toBean(FirebaseDatabase.asNode(v), t);
        }
        if (t.isInstance(v)) {
            return v;
        }
        if (t == String.class) {
            // Any leaf is turned into a String here. Firebase's own mapper fails when a String is
            // asked for and the stored value is, say, a Long.
            return String.valueOf(v);
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == Long.class) return n.longValue();
            if (t == Integer.class) return n.intValue();
            if (t == Double.class) return n.doubleValue();
            if (t == Float.class) return n.floatValue();
            if (t == Short.class) return n.shortValue();
            if (t == Byte.class) return n.byteValue();
        }
        // Firebase reports conversion failures as a DatabaseException, not an
        // IllegalArgumentException as this stub does.
        throw new IllegalArgumentException("Can't convert " + v.getClass().getName() + " to " + type.getName());
    }

    private static Class<?> boxed(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == long.class) return Long.class;
        if (t == int.class) return Integer.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    /** A new bean whose setters or fields are matched to the node's keys without regard to case. */
    private static Object toBean(Map<String, Object> node, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : node.entrySet()) {
                Method setter = findSetter(type, "set" + e.getKey());
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = findField(type, e.getKey());
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException ex) {
            // As above, Firebase signals a failure to build a bean with a DatabaseException.
            throw new IllegalArgumentException("Can't make a " + type.getName() + " from the data", ex);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == 1
                        && !Modifier.isStatic(m.getModifiers())) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (f.getName().equalsIgnoreCase(name) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    return f;
                }
            }
        }
        return null;
    }
}
