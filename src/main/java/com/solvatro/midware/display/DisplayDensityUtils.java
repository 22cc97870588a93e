package com.solvatro.midware.display;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.os.UserHandle;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Forces a display's density for the current user through the window manager, or clears it back
 * to the panel's own. The window manager is called on a background thread
 * (ClearDensityRunnable and SetDensityRunnable run the calls).
 */
public class DisplayDensityUtils {
    private static final String TAG = DisplayDensityUtils.class.getSimpleName();

    public static void clearForcedDisplayDensity(int displayId) {
        int userId = UserHandle.myUserId();
        AsyncTask.execute(new ClearDensityRunnable(displayId, userId));
    }

    public static void setForcedDisplayDensity(int displayId, int density) {
        int userId = UserHandle.myUserId();
        AsyncTask.execute(new SetDensityRunnable(displayId, density, userId));
    }

    static void clearForcedDisplayDensityForUser(int displayId, int userId) {
        try {
            IWindowManager wm = WindowManagerGlobal.getWindowManagerService();
            wm.clearForcedDisplayDensityForUser(displayId, userId);
        } catch (RemoteException e) {
            SolvatroLog.w(TAG, "Unable to clear forced display density setting");
        }
    }

    static void setForcedDisplayDensityForUser(int displayId, int density, int userId) {
        try {
            IWindowManager wm = WindowManagerGlobal.getWindowManagerService();
            wm.setForcedDisplayDensityForUser(displayId, density, userId);
        } catch (RemoteException e) {
            SolvatroLog.w(TAG, "Unable to save forced display density setting");
        }
    }
}
