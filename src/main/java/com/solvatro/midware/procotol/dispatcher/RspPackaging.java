/*
 * Runs one thread per peer that pulls response messages from the peer's ExternalModule and passes
 * checksum-valid ones to that peer's ResponseList, where RspDispatching picks them up. Messages
 * that fail the checksum are logged with their raw bytes and dropped. The loop never ends, and
 * exceptions are printed so the thread keeps running.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.ResponseList;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RspPackaging extends Thread {
    private static final String TAG = RspPackaging.class.getName();
    private Constant.MESSAGE_PEER mPeer;

    private RspPackaging(Constant.MESSAGE_PEER peer) {
        super(TAG + ":" + peer.toString());
        this.mPeer = peer;
    }

    public static void runRspPackageThread(Constant.MESSAGE_PEER peer) {
        SolvatroLog.i(TAG, "runRspPackageThread start:" + peer.toString());
        new RspPackaging(peer).start();
    }

    public void run() {
        ResponseList responseList = ResponseList.getResponseList(this.mPeer);
        while (true) {
            try {
                // This relies on ExternalModuleManager.buildAllDevices having run;
                // runProcotolService calls it before starting these threads.
                MessageBase rspMsg = ExternalModuleManager.getModule(this.mPeer).getResponseMsg();
                if (rspMsg.checkSum()) {
                    responseList.addResponse(rspMsg);
                } else {
                    SolvatroLog.e(TAG, "msg checksum error,peer:" + rspMsg.getPeer().toString() + " data: " + FgeString.bytes2HexString(rspMsg.getRawData(), rspMsg.getRawData().length));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
