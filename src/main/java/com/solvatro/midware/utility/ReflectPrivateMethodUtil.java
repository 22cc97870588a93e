/*
 * Looks up and calls methods by name through reflection, private ones included. getMethod searches
 * the class's declared methods, then its public ones, then repeats up the superclass chain. The
 * invoke overloads fill in empty parameter types and arguments, make the found method accessible,
 * call it, and wrap any failure in a RuntimeException.
 */
package com.solvatro.midware.utility;

import java.lang.reflect.Method;

public class ReflectPrivateMethodUtil {

    /**
     * Returns null once the chain ends without a match; invoke then fails at setAccessible, and
     * that NullPointerException comes back wrapped in a RuntimeException.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes)
            throws Exception {
        try {
            return cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                return cls.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException ne) {
                if (cls.getSuperclass() != null)
                    return getMethod(cls.getSuperclass(), name, parameterTypes);
                else
                    return null;
            }
        }
    }

    /**
     * All three overloads synchronize on the class, so reflective calls through this helper run
     * one at a time.
     */
    synchronized public static Object invoke(Object obj, String methodName) {
        return invoke(obj, methodName, new Class[] {});
    }
    synchronized public static Object invoke(Object obj, String methodName, Class<?>[] parameterTypes) {
        return invoke(obj, methodName, parameterTypes, new Object[] {});
    }
    synchronized public static Object invoke(Object obj, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            Class<?> cls = obj.getClass();
            Method method = getMethod(cls, methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(obj, parameters);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
