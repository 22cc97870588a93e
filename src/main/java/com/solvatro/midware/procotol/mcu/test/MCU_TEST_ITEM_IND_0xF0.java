/*
 * Handles MCU test-item reports: registNotifier adds a listener under the MCU_TEST_ITEM_REQ_0X70
 * id on a lazily created shared instance, and notifyResponse then routes each incoming payload by
 * its first byte. Sub-command 0x09 shows a number or raw text on the LCD through LcdManager, and
 * 0xFB rebroadcasts the whole payload as an Intent. The context, listener list and instance are
 * static, so all registrations share one handler.
 */
package com.solvatro.midware.procotol.mcu.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * [功能介绍]MCU上报测试项请求响应(MCU将测试项目请求响应数据上报MPU)
 */
public final class MCU_TEST_ITEM_IND_0xF0 extends ReportHandler {
    /**
     * Intent action used for 0xFB payloads; receivers read the bytes from the "mcu_test_item"
     * extra.
     */
    public static final String MCU_TEST_ITEM_0XF0_ACTION = "com.solvatro.action.MCU_TEST_ITEM_IND_0XF0_ACTION";
    private static Context mContext;
    /**
     * Registered notifiers; registNotifier checks this list so the same notifier is not attached
     * to the report handler twice.
     */
    private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();
    private static MCU_TEST_ITEM_IND_0xF0 mGetMCUAirConditionInfoOIND;
    private String TAG="MCU_TEST_ITEM_IND_0xF0";
    private MCU_TEST_ITEM_IND_0xF0(Context context) {
        mContext = context;
    }
    private String HexString(byte b) {
        String s = Integer.toHexString((int) b & 0xFF);
        if (s.length() == 1) {
            s = "0"+s;
        }
        return s;
    }
    /**
     * Creates the single instance under the class lock, passing along whatever is in the static
     * mContext at that moment.
     */
    private static MCU_TEST_ITEM_IND_0xF0 getInstance() {
        synchronized (MCU_TEST_ITEM_IND_0xF0.class) {
            if (mGetMCUAirConditionInfoOIND == null) {
                mGetMCUAirConditionInfoOIND = new MCU_TEST_ITEM_IND_0xF0(mContext);
            }
            return mGetMCUAirConditionInfoOIND;
        }
    }

    /**
     * Registration runs under the class lock, so the contains check and the add happen as one
     * step.
     */
    protected static void registNotifier(MsgNotifier msgNotifier) {
        synchronized (MCU_TEST_ITEM_IND_0xF0.class) {
            if (MLIST.contains(msgNotifier))
                return;
            MLIST.add(msgNotifier);
            MCU_TEST_ITEM_IND_0xF0.getInstance()
                    .addReportHandler(Constant.MESSAGE_PEER.MCU,
                            Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70,
                            msgNotifier);
        }
    }

    @Override
    public void notifyResponse(MessageBase messageBase) {
        byte[] params = messageBase.getParaData();
        Log.d(TAG,"notifyResponseparams:"+(params == null ? "null" : Util.bytes2HexString(params,params.length)));
        if (params != null) {
            // Byte 0 selects the sub-command, and for 0x09 byte 1 selects how bytes 2 onward are
            // shown.
            switch (params[0]) {
                case 0x09:
                    byte type = params[1];
                    try {
                        switch (type) {
                            case 0x01:
                                // Bytes 2 and 3 form a big-endian unsigned value padded to eight
                                // digits, e.g. 0x01 0x2C gives 1*256+44 = 300, shown as "00000300"
                                // for 800L.
                                String lcdVersion = new DecimalFormat("00000000")
                                        .format((params[2] & 0xFF) * 256 + (params[3] & 0xFF));
                                byte[] lcdInfo = lcdVersion.getBytes();
                                LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), lcdInfo), RunService.getGlobalContext(), 800L);
                                break;
                            case 0x02:
                                // Case 0x02 copies every byte after the two header bytes as the
                                // LCD text, shown for 2000L.
                                byte[] text = new byte[params.length - 2];
                                for (int i = 0; i < params.length - 2; i++) {
                                    text[i] = params[i + 2];
                                }
                                LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(),text), RunService.getGlobalContext(), 2000L);
                                break;
                        }
                    } catch (Exception e) {
                        // A payload too short for the indexes read above ends here as a logged
                        // exception, not a thrown one.
                        e.printStackTrace();
                    }
                    break;
                // The cast is required because a byte switch cannot hold 0xFB (251) as a case
                // label; it matches the signed byte -5.
                case (byte) 0xFB:
                    try {
                        Intent i = new Intent(MCU_TEST_ITEM_0XF0_ACTION);
                        i.putExtra("mcu_test_item", messageBase.getParaData());
                        RunService.getGlobalContext().sendBroadcast(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    @Override
    public Bundle parseResponse(MessageBase response) {
        return null;
    }
}
