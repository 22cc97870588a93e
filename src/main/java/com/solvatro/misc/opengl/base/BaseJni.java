/*
 * Static wrapper around JniVehicle's native calls: opening and closing the source, reading data
 * and config into buffers the caller supplies, and the surface created, changed and draw
 * callbacks. Each call holds the BaseJni class lock, so no two of these native calls run at once
 * from different threads. For example, a draw on the GL thread waits while another thread is
 * inside getData.
 */
package com.solvatro.misc.opengl.base;

import com.solvatro.misc.jni.JniVehicle;

public class BaseJni {

    /**
     * 打开
     *
     * @return 是否成功
     */
    public static boolean open() {
        synchronized (BaseJni.class) {
            return JniVehicle.open();
        }
    }

    /**
     * 获取数据
     *
     * @param rawData 数据缓冲区
     * @return 结果,缓冲区为null时返回-1
     */
    public static int getData(byte[] rawData) {
        synchronized (BaseJni.class) {
            if (rawData != null) {
                return JniVehicle.getData(rawData);
            }
            // A null buffer never reaches native code; -1 is returned instead.
            return -1;
        }
    }

    /**
     * 关闭
     */
    public static void  close() {
        synchronized (BaseJni.class) {
            JniVehicle.close();
        }
    }

    /**
     * 获取配置信息
     *
     * @return 结果,缓冲区为null时返回-1
     */
    public static int getConfig(int[] rawData) {
        synchronized (BaseJni.class) {
            if (rawData != null) {
                return JniVehicle.getConfig(rawData);
            }
        }
        // The same -1 for a null buffer, returned after the lock is released.
        return -1;

    }

    /**
     * surface_changed
     * @param width width
     * @param height height
     */
    public static void on_surface_changed(int width, int height) {
        synchronized (BaseJni.class) {
            JniVehicle.on_surface_changed(width, height);
        }
    }

    /**
     * surface_created
     */
    public static void on_surface_created() {
        synchronized (BaseJni.class) {
            JniVehicle.on_surface_created();
        }
    }

    /**
     * draw_frame
     */
    public static void on_draw_frame() {
        synchronized (BaseJni.class) {
            JniVehicle.on_draw_frame();
        }
    }

}
