/*
 * Sends a fixed six-byte frame to the MCU through SettingManager.reqMcuKey to open or close an
 * external 360 camera, but only when the stored EXTERNAL_360_CAM setting equals 2; otherwise calls
 * do nothing. getInstance returns one lazily created shared instance.
 */
package com.solvatro.midware.park;

import android.app.DefaultSharedUtil;
import android.os.RemoteException;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

public class External360CamCmds {
    static External360CamCmds mExternal360CamCmds;

    public static External360CamCmds getInstance() {
        synchronized (External360CamCmds.class) {
            if (mExternal360CamCmds == null) {
                mExternal360CamCmds = new External360CamCmds();
            }
        }

        return mExternal360CamCmds;
    }

    public void cmdOpenCloseCam(boolean open) {
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.EXTERNAL_360_CAM.getKey()) == 2) {
            try {
                byte[] cmd;
                if (open) {
                    // The open and close frames differ only in the fifth byte. A RemoteException
                    // from the request is printed and not rethrown.
                    cmd = new byte[]{((byte)200), ((byte)5), ((byte)0), ((byte)255), ((byte)2), ((byte)251)};
                }
                else {
                    cmd = new byte[]{((byte)200), ((byte)5), ((byte)0), ((byte)255), ((byte)3), ((byte)251)};
                }

                SettingManager.getInstance().reqMcuKey(cmd);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
