/*
 * Reads and changes two key-swap flags held in byte 54 of SettingService's settings array: bit 0
 * for prev/next and bit 1 for up/down. The getters read the bits, and give false when there are no
 * settings. The setters change the bits in place, save the flags in DefaultSharedUtil, and build
 * the FACTORY_SETTING command buffer from the current settings. They then send that buffer through
 * McuCmdManager's setSysSetting. Any exception in a setter is printed and dropped.
 */
package com.solvatro.midware.procotol.mcu;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class SettingsCmd implements McuCmdManager.SettingsMcuCmd
{
    /**
     * Points at whatever array was last fetched or set; each getter and setter fetches it again
     * from SettingService first.
     */
    byte [] mSettings = null;

    /**
     * Passes the id and request bytes straight on to ReqKeySensitivity.
     */
    public void ReqKeyInfoValue(byte id, byte[] require) {
        ReqKeySensitivity.reportCanbusInfo(id, require);
    }

    public boolean getCanbusSwapKeyPrevNext() {
        mSettings = SettingService.getSettingService().mSettings;
        if (mSettings != null){
            // Bit 0 of byte 54 is tested; a settings array shorter than 55 bytes throws.
            if ((mSettings[54] & 0x01) != 0x00)
                return true;
            else
                return false;
        }
        return false;
    }

    public boolean getCanbusSwapKeyUpDn(){
        mSettings = SettingService.getSettingService().mSettings;
        if (mSettings != null){
            // Bit 1 of byte 54 is tested, with the same 55-byte minimum.
            if ((mSettings[54] & 0x02) != 0x00)
                return true;
            else
                return false;
        }
        return false;
    }

    public void registReportKeySensitivityNotifier(MsgNotifier msgNotifier) {
        ReportKeySensitivity.registMsgNotifier(msgNotifier);
    }

    public void setCanbuKeySwap(boolean updn, boolean track){
        try {
            // The array is SettingService's own, not a copy, so the bit changes below are seen by
            // everything else that holds it.
            mSettings = SettingService.getSettingService().mSettings;
            // With no settings yet, nothing is saved or sent.
            if (mSettings == null) return;
            if (updn) {
                // Setting or clearing one bit keeps the other bits of byte 54; for example, 0x04
                // with updn true and track false becomes 0x06, then stays 0x06.
                mSettings[54] = (byte)(mSettings[54] | 0x02);
            }
            else {
                mSettings[54] = (byte)(mSettings[54] & 0xfd);
            }
            if (track) {
                mSettings[54] = (byte)(mSettings[54] | 0x01);
            }
            else {
                mSettings[54] = (byte)(mSettings[54] & 0xfe);
            }
            Log.i("setCanbuKeySwap", "mSettings[54]=" + mSettings[54]);
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey(), updn);
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey(), track);

            // The buffer is one type byte followed by the settings bytes at each FACTORY_SETTING
            // index. Indices past the end of mSettings leave a zero; for example, indices {10, 54}
            // give {type, mSettings[10], mSettings[54]}.
            byte[] buff = new byte[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
            buff[0] = SettingService.CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
            for (int i = 0; i < SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                if (SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length)
                    buff[i + 1] = mSettings[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
            }
            // The whole factory-setting group is sent, not just byte 54, so the MCU receives the
            // current value of every listed option.
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(buff, "setCanbuKeySwap");
        } catch (Exception e) {
            // Exceptions are swallowed, so the caller gets no failure signal; changes already made
            // to byte 54 and to the shared preferences stay in place.
            e.printStackTrace();
        }
    }

    public void setCanbusSwapKeyPrevNext(boolean swap) {
        try {
            Log.i("setCanbusSwapKeyPrevNext", "setCanbusSwapKeyPrevNext");
            mSettings = SettingService.getSettingService().mSettings;
            if (mSettings == null) return;
            getCanbusSwapKeyPrevNext();
            if (swap) {
                // Only bit 0 changes; 0xfe clears it and leaves bit 1 as it was.
                mSettings[54] = (byte)(mSettings[54] | 0x01);
            }
            else {
                mSettings[54] = (byte)(mSettings[54] & 0xfe);
            }
            Log.i("setCanbusSwapKeyPrevNext", "mSettings[54]=" + mSettings[54]);
            // Only the track flag is saved here; the up/down flag in the preferences is left as it
            // was.
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey(), swap);
            byte[] buff = new byte[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
            buff[0] = SettingService.CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
            for (int i = 0; i < SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                if (SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length)
                    buff[i + 1] = mSettings[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
            }
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(buff, "setCanbusSwapKeyPrevNext");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanbusSwapKeyUpDn(boolean swap) {
        try {
            mSettings = SettingService.getSettingService().mSettings;
            if (mSettings == null) return;
            getCanbusSwapKeyUpDn();
            if (swap) {
                // Only bit 1 changes; 0xfd clears it and leaves bit 0 as it was.
                mSettings[54] = (byte) (mSettings[54] | 0x02);
            } else {
                mSettings[54] = (byte) (mSettings[54] & 0xfd);
            }
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey(), swap);
            Log.i("setCanbusSwapKeyUpDn", "mSettings[54]=" + mSettings[54]);
            // This buffer is built the same way as in the other two setters, so the MCU receives
            // the full FACTORY_SETTING group.
            byte buff[] = new byte[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length + 1];
            buff[0] = SettingService.CMD18_OPTIONS_VALUE.get("FACTORY_SETTING");
            for (int i = 0; i < SettingService.CMD18_OPTIONS.get("FACTORY_SETTING").length; i++) {
                if (SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i] < mSettings.length)
                    buff[i+1] = mSettings[SettingService.CMD18_OPTIONS.get("FACTORY_SETTING")[i]];
            }
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setSysSetting(buff, "setCanbusSwapKeyUpDn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the reference without copying it; the next getter or setter replaces it with
     * SettingService's array.
     */
    public void setSettingsValue(byte [] bArray) {
        mSettings = bArray;
    }
}
