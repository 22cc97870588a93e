/*
 * Implements the MCU settings command interface for this protocol set. Key sensitivity requests
 * and registrations pass straight to ReqKeySensitivity and ReportKeySensitivity, and incoming
 * settings bytes are ignored. The original-car key swap flags live in two bits of byte 3 of the
 * shared ServiceUtils.Init_0x0c array. The setters store a preference, change the bit, send the
 * whole array to the MCU and then persist it, and the getters read the persisted copy back.
 */
package com.solvatro.midware.procotol.mcu32;

import android.app.DefaultSharedUtil;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.mcu.ReportKeySensitivity;
import com.solvatro.midware.procotol.mcu.ReqKeySensitivity;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class SettingsCmd_32 implements McuCmdManager.SettingsMcuCmd {
    @Override
    public void setSettingsValue(byte[] data) {
    }

    @Override
    public void ReqKeyInfoValue(byte len, byte[] data) {
        ReqKeySensitivity.reportCanbusInfo(len,data);
    }

    @Override
    public void registReportKeySensitivityNotifier(MsgNotifier msgNotifier) {
        ReportKeySensitivity.registMsgNotifier(msgNotifier);

    }

    @Override
    public void setCanbuKeySwap(boolean upDn, boolean track) {
        // Both bits change before the single send, so the MCU receives one message carrying both
        // swaps. An exception stops the remaining steps, so a preference that was already written
        // stays even if the send or the save never happens.
        try {
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey(), upDn);
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey(), track);
            // Bit 1 carries the up/down swap and bit 0 the track swap, which are the same indices
            // the getters read back.
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 1, upDn);
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 0, track);
            ReqSetSysSetting set = new ReqSetSysSetting();
            set.setSysSetting(ServiceUtils.Init_0x0c);
            /**
             * 存储设置
             */
            ServiceUtils.SaveByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCanbusSwapKeyPrevNext(boolean track) {
        try {
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_TRACK.getKey(), track);
            // Only bit 0 changes, and bit 1 keeps whatever the shared array already holds in
            // memory.
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 0, track);
            ReqSetSysSetting set = new ReqSetSysSetting();
            set.setSysSetting(ServiceUtils.Init_0x0c);
            /**
             * 存储设置
             */
            ServiceUtils.SaveByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCanbusSwapKeyUpDn(boolean upDn) {
        try {
            DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.SWAP_ORIGINAL_CAR_KEY_UP_DN.getKey(), upDn);
            // Only bit 1 changes, and the track bit stays as it was.
            ServiceUtils.Init_0x0c[3] = Util.setByteWithBit(ServiceUtils.Init_0x0c[3], 1, upDn);
            ReqSetSysSetting set = new ReqSetSysSetting();
            set.setSysSetting(ServiceUtils.Init_0x0c);
            /**
             * 存储设置
             */
            ServiceUtils.SaveByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
        } catch (Exception e) {
            e.printStackTrace();
        }    }

    @Override
    public boolean getCanbusSwapKeyPrevNext() {
        try {
            // The getters read the persisted array rather than the in-memory Init_0x0c. Any
            // exception, including an index error on an array shorter than four bytes, returns
            // false.
            byte[] initByte = ServiceUtils.GetByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
            return Util.getIntByteWithBit(initByte[3], 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean getCanbusSwapKeyUpDn() {
        try {
            byte[] initByte = ServiceUtils.GetByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
            return Util.getIntByteWithBit(initByte[3], 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
