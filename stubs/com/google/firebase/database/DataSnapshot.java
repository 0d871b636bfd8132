/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a copy of one node.
 * Beans are stored as the map of their public fields and getters, and built back through their
 * no-argument constructor, public fields and setters.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        try {
            return type.cast(fromData(value, type));
        } catch (ReflectiveOperationException e) {
            // Conversion errors surface here as IllegalArgumentException, whereas the real
            // Firebase client throws DatabaseException.
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }

    /** A deep copy of value as tree data: maps in key order and plain values; empty maps are null. */
    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    putData(map, String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        putData(map, field.getName(), field.get(value));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    String property = propertyName(method);
                    if (property != null) {
                        putData(map, property, method.invoke(value));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't store " + value.getClass().getName(), e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putData(Map<String, Object> map, String key, Object value) {
        Object data = toData(value);
        if (data != null) {
            map.put(key, data);
        }
    }

    private static String propertyName(Method method) {
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length > 0
                || Modifier.isStatic(method.getModifiers()) || name.equals("getClass")) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    private static Object fromData(Object data, Class<?> type) throws ReflectiveOperationException {
        if (data == null) {
            return null;
        }
        if (type == long.class || type == Long.class) {
            return ((Number) data).longValue();
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) data).intValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) data).doubleValue();
        }
        if (type == boolean.class || type == String.class || type.isInstance(data)) {
            return data;
        }
        Object bean = type.getConstructor().newInstance();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            String key = (String) entry.getKey();
            Field field = publicField(type, key);
            if (field != null) {
                field.set(bean, fromData(entry.getValue(), field.getType()));
                continue;
            }
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            for (Method method : type.getMethods()) {
                // This stub silently skips a key that has neither a public field nor a
                // one-argument setter; the real client logs a warning for it.
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    method.invoke(bean, fromData(entry.getValue(), method.getParameterTypes()[0]));
                    break;
                }
            }
        }
        return bean;
    }

    private static Field publicField(Class<?> type, String name) {
        try {
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
