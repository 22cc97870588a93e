package com.solvatro.midwareproxy.utils;

/**
 * Thread helpers of the LCD reports (LcdManager): a pause between two frames that an interrupt
 * only cuts short.
 */
public class ThreadUtils {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
