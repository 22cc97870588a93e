/*
 * Sets the media gain for whichever process is active: 8 for processes whose name contains the
 * project's package prefix and 15 for all others, applied through SettingManager only when the
 * process differs from the last one seen. The last process name is static and shared by all
 * callers. setSystemVolExtra is a separate direct path that sets a stream volume through
 * AudioManager.
 */
package com.solvatro.midware.OriginalScreen;

import android.media.AudioManager;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

public class OriginalScreenVolumeMng {
    private static String mStrLastProcess = "";

    private static OriginalScreenVolumeMng mOriginalScreenVolumeMng;
    private static final int VOL_APPS = 15;
    private static final int VOL_BHD = 8;


    public static OriginalScreenVolumeMng getInstance() {
        synchronized (OriginalScreenVolumeMng.class) {
            if (mOriginalScreenVolumeMng == null) {
                mOriginalScreenVolumeMng = new OriginalScreenVolumeMng();
            }
            return mOriginalScreenVolumeMng;
        }
    }


    /**
     * True when the device info string contains the fixed model id; setOriginalScreenVol then
     * returns immediately.
     */
    public boolean isNoNaviVolMng() {
        if (Util.getDeviceInfo().contains("N52"))
            return true;
        return false;
    }


    /**
     * 设置APP音量
     *
     * @param audioManager AudioManager
     * @param toBeVol      是否去调用setSystemVol
     * @param processName  进程名称
     */
    public void setOriginalScreenVol(AudioManager audioManager, boolean toBeVol, String processName) {
        if (isNoNaviVolMng())
            return;

        // Early returns leave mStrLastProcess unchanged, so skipped calls do not count as a
        // process switch.
        if (!toBeVol)
            return;

        // Gain changes only when the process differs from the previous call. com.solvatro processes
        // get 8, all others get 15. A null processName throws here.
        if (!processName.equals(mStrLastProcess)) {
            if (processName.contains("com.solvatro")) {
                // 调用本系统音量模块
                setSystemVol(VOL_BHD);
            } else {
                // 调用原车模块
                setSystemVol(VOL_APPS);
            }
        }
        mStrLastProcess = processName;

    }

    /**
     * Failures from setMediaGain are printed and swallowed, yet mStrLastProcess is still updated
     * by the caller.
     */
    public void setSystemVol(int vol) {
        try {
            SettingManager.getInstance().setMediaGain(vol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 is MODE_NORMAL and is set only when needed. Stream 3 is STREAM_MUSIC, and flags 0 set
     * the volume without showing any UI.
     */
    public void setSystemVolExtra(AudioManager audioManager, int vol) {
        if (audioManager.getMode() != 0) audioManager.setMode(0);
        audioManager.setStreamVolume(3, vol, 0);
    }
}
