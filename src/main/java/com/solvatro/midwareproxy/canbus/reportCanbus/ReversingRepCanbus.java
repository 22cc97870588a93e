/*
 * Tells QzOringinalScreenCmdSnd whether the camera view is showing, and only for the
 * LEXUS_QIZHI_SIMPLE CAN type; every other type does nothing. reportCanbusInfo sets the camera
 * status to 0x01 and reportDestroyCanbusInfo sets it to 0x00. Each then calls cmd_0x83, so the
 * status is in place before that call.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;

import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.setting.SettingManager;

public class ReversingRepCanbus {
    static ReversingRepCanbus mRadio = new ReversingRepCanbus();

    /**
     * Returns the shared instance, which is built eagerly; it is rebuilt under the class lock only
     * if it is null.
     */
    public static ReversingRepCanbus getInstance() {
        synchronized (ReversingRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new ReversingRepCanbus();
            }
            return mRadio;
        }
    }

    private static byte[] reportCanbusAtvInfo = new byte[]{0x01, 0x03, 0x30, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,};

    public void reportCanbusInfo(Context context) {
        // Nothing is sent when SettingManager has no instance.
        if (SettingManager.getInstance() != null) {
            switch (Util.getCantype()) {
                case LEXUS_QIZHI_SIMPLE:
                    QzOringinalScreenCmdSnd.getInstance().setCamVisualStatus(context, (byte) 0x01);
                    QzOringinalScreenCmdSnd.getInstance().cmd_0x83(context);
                    break;
                default:
                    break;
            }
        }
    }

    public void reportDestroyCanbusInfo(Context context) {
        if (SettingManager.getInstance() != null) {
            switch (Util.getCantype()) {
                case LEXUS_QIZHI_SIMPLE:
                    QzOringinalScreenCmdSnd.getInstance().setCamVisualStatus(context, (byte) 0x00);
                    QzOringinalScreenCmdSnd.getInstance().cmd_0x83(context);
                    break;
                default:
                    break;
            }
        }
    }
}
