package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Stand-in for the Firebase realtime database snapshot, which is not served (the callers name it
 * by its letter name): a copy of the value at one location, taken when the listener is called.
 * Values are what the tree holds: String, Long, Double, Boolean or a Map of children.
 */
public class a_2 {

    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** True when the location holds a value. */
    public boolean a() {
        return value != null;
    }

    /** The raw value: String, Long, Double, Boolean, a Map of children, or null. */
    public Object b() {
        return value;
    }

    /**
     * The value converted to the given class: scalars are converted to the class's type, a Map of
     * children fills a new instance (made with its no-argument constructor) field by field; keys
     * without a field are skipped. Null when there is no value.
     */
    public <T> T a(Class<T> valueType) {
        return convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number number = (Number) value;
            if (boxed == Long.class) return (T) Long.valueOf(number.longValue());
            if (boxed == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (boxed == Double.class) return (T) Double.valueOf(number.doubleValue());
            if (boxed == Float.class) return (T) Float.valueOf(number.floatValue());
            if (boxed == Short.class) return (T) Short.valueOf(number.shortValue());
            if (boxed == Byte.class) return (T) Byte.valueOf(number.byteValue());
        }
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Map && !type.isPrimitive() && !type.isInterface()) {
            return toObject((Map<String, Object>) value, type);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    private static <T> T toObject(Map<String, Object> children, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Map.Entry<String, Object> child : children.entrySet()) {
                Field field = findField(type, child.getKey());
                if (field == null) {
                    continue;
                }
                Object converted = convert(child.getValue(), field.getType());
                if (converted == null && field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                field.set(instance, converted);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " cannot be made from the stored value", e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
