/*
 * Declares static native entry points implemented in the JniVehicle library, which the static
 * initializer loads when the class is first initialized.
 */
package com.solvatro.misc.jni;

public class JniVehicle {

    public native static boolean open();

    public native static int getConfig(int[] array);

    public native static void close();

    public native static int getData(byte[] array);

    public native static void on_surface_created();

    public native static void on_draw_frame();

    public native static void on_surface_changed(int width, int height);

    static {
        System.loadLibrary("JniVehicle");
    }
}
