/*
 * Finds fields and methods by name through reflection. It searches the class, then its
 * superclasses, then the interfaces the class itself implements, and returns null rather than
 * throwing when nothing matches. Members found on the class chain are made accessible, so private
 * ones can be used.
 */
package com.baidu.common.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Class<?> forName(String clzName) throws ClassNotFoundException {
        return Class.forName(clzName);
    }

    public static Field getField(Class<?> clz, String fieldName) {
        Field field;
        // getDeclaredField sees members of any visibility but only on one class, hence the walk up
        // getSuperclass until it reaches null.
        for (Class<?> c = clz; c != null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Ignore
            }
        }

        // Only clz's own interfaces are scanned, not those of its superclasses. The loop does not
        // stop at a match, so the last interface declaring the name wins.
        Class<?>[] intfclzs = clz.getInterfaces();
        field = null;
        for (Class<?> intfclz : intfclzs) {
            try {
                field = intfclz.getField(fieldName);
            } catch (NoSuchFieldException e) {
                // Ignore
            }
        }

        return field;
    }

    /**
     * When no field matches, getField returns null and readField throws NullPointerException.
     */
    public static Object getFieldValue(Class<?> clz, Object object, String fieldName) throws IllegalAccessException {
        Field field = getField(clz, fieldName);
        return readField(field, object);
    }

    public static Object readField(Field field, Object object) throws IllegalAccessException {
        return field.get(object);
    }

    public static Method getMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) {
        Method method;
        for (Class<?> c = clz; c != null; c = c.getSuperclass()) {
            try {
                // parameterTypes must match the declared types exactly; no overload resolution or
                // boxing is applied.
                method = c.getDeclaredMethod(methodName, parameterTypes);
                setAccessibleSafely(method, true);
                return method;
            } catch (NoSuchMethodException e) {
                // Ignore
            }
        }

        Class<?>[] intfclzs = clz.getInterfaces();
        method = null;
        for (Class<?> intfclz : intfclzs) {
            try {
                method = intfclz.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Ignore
            }
        }

        return method;
    }

    public static void setAccessibleSafely(AccessibleObject accessibleObject, boolean accessible) {
        if (accessibleObject.isAccessible() == accessible) {
            return;
        }
        accessibleObject.setAccessible(accessible);
    }
}
