/*
 * Lazily creates one shared CanbusManager and starts the canbus listeners chosen by two integer
 * settings read through DefaultSharedUtil. Each listener it constructs binds its service and
 * registers with the MCU command manager.
 */
package com.solvatro.midware.canbus;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public final class CanbusManager {
    public static final String CAN_BUS_INFO = "canbusInfo";
    public static final String CAN_BUS_INFO_A8 = "canbusInfo_A8";
    public static final String CAN_BUS_INFO_RESULT = "result";
    private static final String TAG = CanbusManager.class.getSimpleName();
    private static CanbusManager mCanbusManager;

    private CanbusManager() {
    }

    public static CanbusManager getCanbusManager() {
        CanbusManager canbusManager;
        // The class lock covers both the null check and the assignment, so two concurrent first
        // callers cannot create two instances.
        synchronized (CanbusManager.class) {
            if (mCanbusManager == null) {
                mCanbusManager = new CanbusManager();
            }
            canbusManager = mCanbusManager;
        }
        return canbusManager;
    }

    public void startMsgListener(Context context) {
        try {
            int isUseNewCamera = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_CAMERA.getKey());
            Log.i(TAG, "startMsgListener: kpm, isUseNewCamera:" + isUseNewCamera);
            // Example: camera 0 and app 1 start the radar listener plus CanbusMsgListener alone;
            // camera 1 and app 0 start only the report-version, car-info and air listeners.
            if (isUseNewCamera == 0) {
                new CanbusRadarPanelListener(context).startListener();
            }
            int isUseNewApp = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey());
            Log.i(TAG, "startMsgListener: kpm, isUseNewApp:" + isUseNewApp);
            if (isUseNewApp == 1) {
                new CanbusMsgListener(context).startListener();
                return;
            }
            new CanbusReportVerListener(context).startListener();
            new CanbusCarInfoPanelListener(context).startListener();
            new CanbusAirPanelListener(context).startListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
