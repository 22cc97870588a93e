/*
 * Loads drawables from other installed packages through one process-wide instance that keeps the
 * PackageManager of the first context passed in. getResources returns null when the package cannot
 * be found; the int getDrawable turns that into a null result, while the String one does not
 * catch.
 */
package com.solvatro.midwareproxy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 资源加载工具类，方便从其他应用包中获取资源（图片）
 */

public class ResourcesUtil {
    PackageManager packageManager;

    private static ResourcesUtil resourcesUtil;


    private ResourcesUtil(Context context) {
        packageManager = context.getPackageManager();
    }


    public static ResourcesUtil getResourcesUtil(Context context) {
        if (resourcesUtil == null)
            resourcesUtil = new ResourcesUtil(context);
        return resourcesUtil;
    }

    public Resources getResources(String package_name) {
        try {
            return packageManager.getResourcesForApplication(package_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Drawable getDrawable(String package_name, int id) {
        Resources resources = getResources(package_name);
        try {
            // Tries densities from highest to lowest, XXHIGH, XHIGH, HIGH, then LOW, and returns
            // the first drawable found; any exception, including one from a null Resources, gives
            // null.
            Drawable drawable = resources.getDrawableForDensity(id, DisplayMetrics.DENSITY_XXHIGH, null);
            if (drawable == null) {
                drawable = resources.getDrawableForDensity(id, DisplayMetrics.DENSITY_XHIGH, null);
            }
            if (drawable == null) {
                drawable = resources.getDrawableForDensity(id, DisplayMetrics.DENSITY_HIGH, null);
            }
            if (drawable == null) {
                drawable = resources.getDrawableForDensity(id, DisplayMetrics.DENSITY_LOW, null);
            }
            return drawable;
        } catch (Exception e) {
        }
        return null;
    }

    public Drawable getDrawable(String package_name, String id) {
        Resources resources = getResources(package_name);
        Log.d("ResourcesUtil", "getDrawable: " + package_name + " : " + id);
        // Looks the drawable up by name; getIdentifier gives 0 for an unknown name and getDrawable
        // then throws, which loadBg in OverrideUtil catches for configured entries.
        return resources.getDrawable(resources.getIdentifier(id, "drawable", package_name), null);
    }


}
