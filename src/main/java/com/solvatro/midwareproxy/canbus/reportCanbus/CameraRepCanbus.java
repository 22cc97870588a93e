/*
 * Tells the canbus service when a camera view opens or closes. On the LEXUS_QIZHI_SIMPLE can type,
 * it first sends original-screen commands: it sets the camera visual status (2 on open, 0 on
 * close) and issues cmd_0x83. It then uses MyCanbusInferface.sendMsg to call cameraInfoChange or
 * cameraDestroy on the ICanbusInterface service. One shared instance comes from getInstance.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.setting.SettingManager;

public class CameraRepCanbus {
    static CameraRepCanbus mRadio = new CameraRepCanbus();

    private static byte[] reportCanbusAtvInfo = {1, 3, 48, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The instance is created at class load, so the lock only guards rebuilding it if the field
     * was set to null.
     */
    public static CameraRepCanbus getInstance() {
        CameraRepCanbus cameraRepCanbus;
        synchronized (CameraRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new CameraRepCanbus();
            }
            cameraRepCanbus = mRadio;
        }
        return cameraRepCanbus;
    }

    public void reportCanbusInfo(Context context) {
        // Original-screen commands go out only when a SettingManager instance exists and the can
        // type matches. The service callback below runs in every case.
        if (SettingManager.getInstance() != null && Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE) {
            QzOringinalScreenCmdSnd.getInstance().setCamVisualStatus(context, (byte) 2);
            QzOringinalScreenCmdSnd.getInstance().cmd_0x83(context);
            SystemClock.sleep(50);
            QzOringinalScreenCmdSnd.getInstance().cmdEnterCamFront();
        }

        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface mService) throws Exception {
                mService.cameraInfoChange();
            }
        });
    }

    /**
     * Mirrors reportCanbusInfo with visual status 0 and no front-camera command.
     */
    public void reportDestroyCanbusInfo(Context context) {
        if (SettingManager.getInstance() != null && Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE) {
            Log.e("mThreadQzOriginalScreennew", "050505");
            QzOringinalScreenCmdSnd.getInstance().setCamVisualStatus(context, (byte) 0);
            QzOringinalScreenCmdSnd.getInstance().cmd_0x83(context);
        }

        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface mService) throws Exception {
                mService.cameraDestroy();
            }
        });

    }


}
