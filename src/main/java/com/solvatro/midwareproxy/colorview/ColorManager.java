package com.solvatro.midwareproxy.colorview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The colour the user picked for the MultiColor views, kept as a colour string ("#RRGGBB") in
 * Settings.System under POINT_SAVE_COLOR. Views register a callback while attached and get each
 * new colour on the main thread.
 */
public class ColorManager {
    public static final String POINT_SAVE_COLOR = "point_save_color";
    public static final String DEFAULT_COLOR = "#FFFFFF";
    private static ColorManager sInstance;
    private final HashMap<ColorChangeCallback, ContentObserver> mObservers = new HashMap<>();
    private ContentResolver mResolver;

    public interface ColorChangeCallback {
        void ColorChange(String colors);
    }

    public static ColorManager getInstance() {
        synchronized (ColorManager.class) {
            if (sInstance == null) {
                sInstance = new ColorManager();
            }
            return sInstance;
        }
    }

    private ColorManager() {
    }

    /** The saved colour; DEFAULT_COLOR when none was saved. */
    public String getPointSaveColor(Context context) {
        String color = Settings.System.getString(context.getContentResolver(), POINT_SAVE_COLOR);
        return TextUtils.isEmpty(color) ? DEFAULT_COLOR : color;
    }

    public void initRegisterContentObserver(final Context context, final ColorChangeCallback callback) {
        synchronized (mObservers) {
            if (callback == null || mObservers.containsKey(callback)) {
                return;
            }
            mResolver = context.getContentResolver();
            ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    callback.ColorChange(getPointSaveColor(context));
                }
            };
            mObservers.put(callback, observer);
            mResolver.registerContentObserver(Settings.System.getUriFor(POINT_SAVE_COLOR), false, observer);
        }
    }

    public void removeRegisterContentObserver(ColorChangeCallback callback) {
        synchronized (mObservers) {
            ContentObserver observer = mObservers.remove(callback);
            if (observer != null && mResolver != null) {
                mResolver.unregisterContentObserver(observer);
            }
        }
    }
}
