/*
 * Keeps camera mode and other integers in Android's system settings store behind a process-wide
 * singleton. getInstance creates it once, and every read and write then goes through the content
 * resolver of the first context passed in.
 */
package com.solvatro.midwareproxy.setting.bean;

import android.content.Context;

import com.solvatro.midwareproxy.screen.data.ScreenLogic;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Settings {
    public static String TAG = Settings.class.getSimpleName();
    static Settings mSettings;
    Context  mContext;
    int      cameraMode;
    public Settings(Context context) {
        this.mContext = context;
        this.cameraMode = getInt("cameraMode", 0);
        SolvatroLog.d(TAG + "_setInt", "");
    }

    /**
     * Locking on the class lets only one instance be built; the context argument of later calls is
     * ignored.
     */
    public static Settings getInstance(Context context) {
        synchronized (Settings.class) {
            if (mSettings == null) {
                mSettings = new Settings(context);
            }
            SolvatroLog.d(TAG, "mSettings " + mSettings);
            return mSettings;
        }

    }

    /**
     * Re-reads the stored value on each call, so changes written elsewhere are seen instead of the
     * cached field.
     */
    public int getCameraMode() {
        cameraMode = getInt("cameraMode", 0);
        return cameraMode;
    }

    /**
     * Queries the store twice, once for the log line and once for the result; def comes back when
     * the name is absent.
     */
    public int getInt(String name, int def) {
        SolvatroLog.d(TAG + "_getInt", name + " , " + android.provider.Settings.System
                .getInt(mContext.getContentResolver(), name, def));
        return android.provider.Settings.System.getInt(mContext.getContentResolver(), name, def);
    }

    /**
     * Stores the mode before stopping the screen preview through ScreenLogic.
     */
    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        setInt("cameraMode", cameraMode);

        //停止屏幕预览
        ScreenLogic.getInstance(mContext).screenResponseStop();
    }

    public void setInt(String name, int value) {
        SolvatroLog.d(TAG + "_setInt", name + " , " + value);

        android.provider.Settings.System.putInt(mContext.getContentResolver(), name, value);
    }
}
