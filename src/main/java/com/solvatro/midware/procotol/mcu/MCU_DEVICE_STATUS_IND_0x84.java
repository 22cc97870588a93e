/*
 * Pushes peripheral status reports from the MCU to registered notifiers as an int array under
 * "result", the same form as the GetMcuDeviceStatus reply. One lazily created instance holds the
 * notifier list. The constructor is private and registNotifier is an instance method, so callers
 * reach it through getInstance. Each new notifier is also registered for the 0x84 report id.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;

import java.util.ArrayList;

/** 获得外设状态信息变化后，通知处理器请求处理 {@link GetMcuDeviceStatus} */
public final class MCU_DEVICE_STATUS_IND_0x84 extends ReportHandler {

    private String TAG = MCU_DEVICE_STATUS_IND_0x84.class.getSimpleName();

    /**
     * A per-instance list, unlike the static one in MCU_AUDIO_IND_0x8A; it is shared only because
     * getInstance hands out the one instance.
     */
    private final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

    private static MCU_DEVICE_STATUS_IND_0x84 mGetMCUDevStateIND;

    private MCU_DEVICE_STATUS_IND_0x84() {
    }

    protected static MCU_DEVICE_STATUS_IND_0x84 getInstance() {
        synchronized (MCU_DEVICE_STATUS_IND_0x84.class) {
            if (mGetMCUDevStateIND == null) {
                mGetMCUDevStateIND = new MCU_DEVICE_STATUS_IND_0x84();
            }
            return mGetMCUDevStateIND;
        }
    }

    @Override
    public void notifyResponse(MessageBase mb) {
        Bundle bundle = parseResponse(mb);
        // Parsed once, and the same Bundle, possibly null, is posted to every notifier with its
        // own what code.
        for (MsgNotifier msg : MLIST) {
            msg.mHandler.sendMessage(msg.mHandler.obtainMessage(msg.mWhat, bundle));
        }
    }

    @Override
    public Bundle parseResponse(MessageBase mb) {

        int[] data = mb.getParaDataIntArray();

        // A missing payload yields a null Bundle.
        if (data == null) return null;
        Bundle bundle = new Bundle();
        //将收到的msg数据存起来
        bundle.putIntArray("result", data);
        return bundle;

    }

    protected void registNotifier(MsgNotifier msg) {
        // Locks on the instance, which is the same object every caller gets from getInstance.
        synchronized (this) {
            if (!MLIST.contains(msg)) {
                MLIST.add(msg);
                getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_DEVICE_STATUS_IND_84, msg);
            }
        }
    }
}
