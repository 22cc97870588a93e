/*
 * Decides whether DTV touch points may be sent: the front seat's current source must be DTV and
 * the factory DTV module setting must be one of the accepted codes.
 */
package com.solvatro.midwareproxy.utils;

import android.os.RemoteException;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

public class DTVModuleUtils {
    public static boolean cansendDTVTouchPoint() {
        boolean canSendDTVTouchPoint = false;
        if (SourceSwitchManager.getSourceSwitchManager().getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV && isDTVTouchPoint()) {
            canSendDTVTouchPoint = true;
        }
        return canSendDTVTouchPoint;
    }

    /**
     * A RemoteException leaves the code at -1, which counts as not allowed; only codes 0, 3 and 4
     * return true.
     */
    public static boolean isDTVTouchPoint() {
        int dtvModule = -1;
        boolean isCanSend = false;
        try {
            dtvModule = SettingManager.getInstance().getFactoryDtvModule();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (dtvModule == 0 || dtvModule == 3 || dtvModule == 4) {
            isCanSend=true;
        }
        return isCanSend;
    }
}
