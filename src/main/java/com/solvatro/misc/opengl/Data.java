package com.solvatro.misc.opengl;

/**
 * The current video frame of the vehicle video input: its size and its pixel bytes (1.5 bytes a
 * pixel, as DataController sizes the buffer). DataController fills it, the renderer draws it.
 */
public class Data {
    private int mWidth;
    private int mHeight;
    private byte[] mData;

    public Data(int width, int height, byte[] data) {
        putData(width, height, data);
    }

    /** Takes a copy of the frame, so the reader's buffer can be refilled meanwhile. */
    public synchronized void putData(int width, int height, byte[] data) {
        mWidth = width;
        mHeight = height;
        if (data == null) {
            mData = new byte[0];
            return;
        }
        if (mData == null || mData.length != data.length) {
            mData = new byte[data.length];
        }
        System.arraycopy(data, 0, mData, 0, data.length);
    }

    /** Blanks the frame (all zero), so no stale picture shows after the input is reopened. */
    public synchronized void resetData() {
        if (mData != null) {
            java.util.Arrays.fill(mData, (byte) 0);
        }
    }

    public synchronized int getWidth() {
        return mWidth;
    }

    public synchronized int getHeight() {
        return mHeight;
    }

    public synchronized byte[] getData() {
        return mData;
    }
}
