/*
 * Decodes the MCU's MPEG upgrade indication into a Bundle with an upgrade state and a version
 * string, and keeps the latest values in the instance fields. registRptMpegUpgrade builds a fresh
 * instance and subscribes the notifier to the indication, and parseResponse then turns each
 * payload into the two keys.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.mpeg.util.MpegUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RptMpegUpgrade extends ReportHandler {
    private static final String TAG = "RptMpegUpgrade";

    public static final String KEY_UPGRADE_STATE = "mpeg_upgrade_state";
    public static final String KEY_UPGRADE_FILE_VERSION = "mpeg_upgrade_file_version";

    /**
     * Only these two values can appear, because parseResponse keeps bit 0 of the first payload
     * byte and masks off every other bit.
     */
    public static final byte UPGRADE_STATE_CANCEL = (byte)0x00;
    public static final byte UPGRADE_STATE_READY = (byte)0x01;

    private byte mUpgradeState = (byte)0x00;
    private String mUpgradeFileVersion = null;

    private RptMpegUpgrade(){
    }

    protected static void registRptMpegUpgrade(MsgNotifier notifier){
        RptMpegUpgrade rptMpegUpgrade = new RptMpegUpgrade();

        rptMpegUpgrade.addReportHandler(
                Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_IND,
                notifier);
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        byte[] data = response.getParaData();
        if (data == null){
            SolvatroLog.e(TAG, "param data is null!");
            return null;
        }
        Bundle msg = new Bundle();

        // With a first byte of 0x03 the mask gives 0x01 (READY), and with 0x02 it gives 0x00
        // (CANCEL).
        byte stateTmp = (byte)(data[0] & 0x01);
        mUpgradeState = stateTmp;
        msg.putByte(KEY_UPGRADE_STATE, stateTmp);

        int position = 0;
        // Payload bytes 1 to 8 follow the state byte, and slot i receives data[i + 1]. Bytes widen
        // with sign extension, so 0xFF is stored as -1 before getMPEGVerCode builds the string.
        int[] upgradeFileVersion = new int[8];
        while (position < 8)
        {
            int position2 = position + 1;
            upgradeFileVersion[position] = data[position2];
            position = position2;
        }
        mUpgradeFileVersion = MpegUtil.getMPEGVerCode(upgradeFileVersion);
        msg.putString(KEY_UPGRADE_FILE_VERSION, mUpgradeFileVersion);
        return msg;
    }
}
