package com.garnorio.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Writes the field declared by owner under name on target, even when it is private.
     */
    public static void setField(Object target, Class<?> owner, String name, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
