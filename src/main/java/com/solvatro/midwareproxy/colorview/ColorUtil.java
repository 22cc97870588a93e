package com.solvatro.midwareproxy.colorview;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Recolours a drawable in the picked colour while keeping its shading: each pixel's brightness is
 * taken and multiplied by the colour; alpha stays.
 */
public class ColorUtil {
    private static ColorUtil sInstance;

    public static ColorUtil getInstance() {
        synchronized (ColorUtil.class) {
            if (sInstance == null) {
                sInstance = new ColorUtil();
            }
            return sInstance;
        }
    }

    private ColorUtil() {
    }

    public void BackGroundChangeColor(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                0.299f * r, 0.587f * r, 0.114f * r, 0, 0,
                0.299f * g, 0.587f * g, 0.114f * g, 0, 0,
                0.299f * b, 0.587f * b, 0.114f * b, 0, 0,
                0, 0, 0, 1, 0});
        drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
