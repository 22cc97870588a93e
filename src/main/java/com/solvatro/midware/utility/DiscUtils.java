/*
 * Shows a long toast with a localized message for disc track actions. Each action passes a string
 * resource name to showMsg, which resolves it in the com.solvatro.disc package's resources rather
 * than in this app's own.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.content.res.Resources;

import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.ToastUtls;

public class DiscUtils {
    static String TAG = DiscUtils.class.getSimpleName();

    public static void nextTrack(Context mContext) {
        showMsg(mContext, "s_next_track");
    }

    public static void prevTrack(Context mContext) {
        showMsg(mContext, "s_prev_track");
    }

    public static void playTrack(Context mContext) {
        showMsg(mContext, "s_play");
    }

    public static void pauseTrack(Context mContext) {
        showMsg(mContext, "s_pause");
    }

    /**
     * Looks the string up by resource name in the com.solvatro.disc package. Flag 3 is
     * CONTEXT_INCLUDE_CODE|CONTEXT_IGNORE_SECURITY. An empty or null name shows nothing.
     */
    public static void showMsg(Context context, String name) {
        if (!"".equals(name)) {
            if (name != null) {
                try {
                    // createPackageContext throws NameNotFoundException when that package is not
                    // installed; the catch prints it and no toast appears.
                    Resources mRes = context.createPackageContext("com.solvatro.disc", 3).getResources();
                    // getIdentifier returns 0 for an unknown name, and getString(0) then throws
                    // Resources.NotFoundException, so a missing string also ends in the catch with
                    // no toast.
                    int identifier = mRes.getIdentifier(name, "string", "com.solvatro.disc");
                    StringBuilder sb = new StringBuilder();
                    sb.append("identifier ");
                    sb.append(identifier);
                    SolvatroLog.d(TAG, sb.toString());
                    ToastUtls.showLongText(context, mRes.getString(identifier));
                } catch (Exception mException) {
                    mException.printStackTrace();
                }
            }
        }
    }
}
