/*
 * Reads a named public field of cls by reflection, from object or, for a static field, ignoring
 * object; each failure is printed and swallowed.
 */
package com.solvatro.midwareproxy.utils;

import java.lang.reflect.Field;

public class ReflectionTools {


    /**
     * Returns false both for a false field and on any failure, so the two cannot be told apart.
     */
    public static Boolean getFieldBoolean(Object object, Class cls, String filed) {
        boolean value = false;
        try {
            Field name = cls.getField(filed);
            value = name.getBoolean(object);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static Integer getFieldInteger(Object object, Class cls, String filed) {
        int value = 0;
        try {
            Field name = cls.getField(filed);
            value = name.getInt(object);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null on failure, unlike the false of getFieldBoolean.
        return null;
    }
}
