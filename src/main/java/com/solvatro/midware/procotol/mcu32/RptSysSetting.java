/*
 * Handles the MCU's 0x9A settings indication through one shared instance that keeps its own list
 * of notifiers. Each message is parsed once, and the parse also pushes the raw settings bytes to
 * SettingService and to the settings command object. The resulting Bundle is then posted to the
 * Handler of every listed notifier.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;
import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.util.ArrayList;
import java.util.Iterator;

public final class RptSysSetting extends ReportHandler {
    private static RptSysSetting mInstance = null;
    /**
     * These are the notifiers that notifyResponse posts to, and registNotifier keeps each one in
     * the list at most once.
     */
    private final ArrayList<MsgNotifier> MLIST = new ArrayList<>();

    private RptSysSetting() {
    }

    protected static RptSysSetting getInstance() {
        synchronized (RptSysSetting.class) {
            if (mInstance == null) {
                mInstance = new RptSysSetting();
            }
            return mInstance;
        }
    }

    @Override
    public void notifyResponse(MessageBase response) {
        // Parsing runs once per message, so its side effects on the settings stores also run once.
        // The same Bundle instance goes to every notifier as the message obj, paired with that
        // notifier's own what code.
        Bundle bundle = parseResponse(response);
        Iterator<MsgNotifier> it = MLIST.iterator();
        while (it.hasNext()) {
            MsgNotifier n = it.next();
            n.mHandler.sendMessage(n.mHandler.obtainMessage(n.mWhat, bundle));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        Log.i("123qrr", "RptSysSetting|response =" + Util.bytes2HexString(messageBase.getParaData(), messageBase.getParaData().length));
        Bundle bundle = new Bundle();
        bundle.putByteArray("result", ParaseMcuData.FillNewMcuData(messageBase.getParaData()));
        SettingService.getSettingService().setSettingsBytes(messageBase.getParaData());
        McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setSettingsValue(messageBase.getParaData());
        return bundle;
    }

    protected void registNotifier(MsgNotifier msgNotifier) {
        synchronized (this) {
            // contains compares with equals, so a repeated notifier is neither listed twice nor
            // registered again with the base handler.
            if (!this.MLIST.contains(msgNotifier)) {
                this.MLIST.add(msgNotifier);
                RptSysSetting.getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SETTINGS_IND_9A, msgNotifier);
            }
        }
    }
}
