package com.solvatro.midwareproxy.screen.utils;

import android.graphics.Bitmap;

import com.solvatro.midwareproxy.utils.BitmapUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Prepares a boot logo: the picture is scaled to the screen size of the orientation, turned by
 * the orientation's angle and written as the 24-bit BMP that the bootloader shows.
 */
public class ImageUtil {
    private static final String TAG = ImageUtil.class.getSimpleName();

    /**
     * Writes bitmap, scaled to width x height and rotated by degree, to destPath and returns
     * destPath. The bitmap passed in may be recycled.
     */
    public static String toCopyImage(Bitmap bitmap, int width, int height, String destPath, int degree) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap for " + destPath);
        }
        Bitmap scaled = BitmapUtils.getInstance().scaleBitmap(bitmap, width, height);
        if (degree % 360 != 0) {
            scaled = BitmapUtils.getInstance().rotateBitmap(scaled, degree);
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new BufferedOutputStream(new FileOutputStream(dest));
        try {
            writeBmp(scaled, out);
        } finally {
            out.close();
        }
        SolvatroLog.d(TAG, "toCopyImage " + destPath + " " + scaled.getWidth() + "x" + scaled.getHeight());
        return destPath;
    }

    /** BITMAPFILEHEADER + BITMAPINFOHEADER, then the rows bottom-up in BGR, each padded to 4 bytes. */
    private static void writeBmp(Bitmap bitmap, OutputStream out) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rowSize = (w * 3 + 3) & ~3;
        int imageSize = rowSize * h;
        byte[] header = new byte[54];
        header[0] = 'B';
        header[1] = 'M';
        putInt(header, 2, 54 + imageSize);
        putInt(header, 10, 54);
        putInt(header, 14, 40);
        putInt(header, 18, w);
        putInt(header, 22, h);
        header[26] = 1;
        header[28] = 24;
        putInt(header, 34, imageSize);
        out.write(header);
        int[] pixels = new int[w];
        byte[] row = new byte[rowSize];
        for (int y = h - 1; y >= 0; y--) {
            bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = pixels[x];
                row[x * 3] = (byte) c;
                row[x * 3 + 1] = (byte) (c >> 8);
                row[x * 3 + 2] = (byte) (c >> 16);
            }
            out.write(row);
        }
    }

    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }
}
