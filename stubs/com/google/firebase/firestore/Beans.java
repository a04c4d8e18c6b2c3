/*
 * Part of the Cloud Firestore stand-in (com.google.firebase:firebase-firestore): maps stored values to the
 * caller's classes as toObject/get(field, Class) document it (public no-argument constructor, public fields or
 * setters, @PropertyName names, number conversion).
 */
package com.google.firebase.firestore;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Beans {
    private Beans() {
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) {
            if (raw.isPrimitive()) throw fail(null, raw);
            return null;
        }
        if (raw == Object.class) return value;
        if (raw == String.class && value instanceof String) return value;
        if ((raw == Boolean.class || raw == boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == Integer.class || raw == int.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) throw fail(value, raw);
                return n.intValue();
            }
            // A double outside the long range is clamped without error by longValue here, while
            // the real mapper throws an out-of-range error.
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
        }
        if (List.class.isAssignableFrom(raw) && value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(convert(o, args.length > 0 ? args[0] : Object.class));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : map.entrySet()) result.put(e.getKey(), convert(e.getValue(), args.length > 1 ? args[1] : Object.class));
                return result;
            }
            if (!raw.isPrimitive() && !raw.isArray() && !raw.getName().startsWith("java.")) return toBean(map, raw);
        }
        if (raw.isEnum() && value instanceof String) return Enum.valueOf((Class) raw, (String) value);
        throw fail(value, raw);
    }

    private static Object toBean(Map<String, Object> data, Class<?> type) {
        Constructor<?> constructor;
        try {
            constructor = type.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + type.getName() + " does not define a no-argument constructor.");
        }
        try {
            Object bean = constructor.newInstance();
            Map<String, AccessibleObject> properties = properties(type);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                // A key with no matching field or setter is skipped silently here, while the real
                // mapper logs a warning for it, or throws when the class carries
                // @ThrowOnExtraProperties.
                AccessibleObject target = properties.get(e.getKey());
                if (target instanceof Method) {
                    Method setter = (Method) target;
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                } else if (target instanceof Field) {
                    Field field = (Field) target;
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    /** Document key -> public field or setter. */
    private static Map<String, AccessibleObject> properties(Class<?> type) {
        Map<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("set") && m.getName().length() > 3
                    && m.getParameterCount() == 1) {
                setters.put(decapitalize(m.getName().substring(3)), m);
            }
        }
        Map<Method, String> keys = new HashMap<>();
        for (Map.Entry<String, Method> e : setters.entrySet()) keys.put(e.getValue(), named(e.getValue(), e.getKey()));
        for (Method m : type.getMethods()) {
            PropertyName name = m.getAnnotation(PropertyName.class);
            String getter = m.getName().startsWith("get") ? m.getName().substring(3) : m.getName().startsWith("is") ? m.getName().substring(2) : null;
            if (name != null && getter != null && m.getParameterCount() == 0) {
                Method setter = setters.get(decapitalize(getter));
                if (setter != null) keys.put(setter, name.value());
            }
        }
        Map<String, AccessibleObject> properties = new HashMap<>();
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) properties.put(named(f, f.getName()), f);
        }
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                PropertyName name = f.getAnnotation(PropertyName.class);
                if (name == null || Modifier.isPublic(f.getModifiers())) continue;
                Method setter = setters.get(f.getName());
                if (setter == null && f.getName().matches("is[A-Z].*")) setter = setters.get(decapitalize(f.getName().substring(2)));
                if (setter != null) keys.put(setter, name.value());
            }
        }
        for (Map.Entry<Method, String> e : keys.entrySet()) properties.put(e.getValue(), e.getKey());
        return properties;
    }

    private static String named(AccessibleObject member, String fallback) {
        PropertyName name = member.getAnnotation(PropertyName.class);
        return name != null ? name.value() : fallback;
    }

    private static String decapitalize(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static RuntimeException fail(Object value, Class<?> type) {
        return new RuntimeException("Failed to convert value of type "
                + (value == null ? "null" : value.getClass().getName()) + " to " + type.getName());
    }
}
