/*
 * Starts the protocol layer: builds the peer devices, starts request dispatch, response dispatch
 * and response packaging threads for each eligible peer, then starts the sync-timeout wake timer.
 * The two MCU helpers each send one command, pause 10 ms and return true, or false if anything
 * throws.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ReqSyncTimeoutWake;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class procotolProcessService {
    private static final String TAG = procotolProcessService.class.getName();

    public static boolean mcuInitSystemReady() {
        // Returns false only if the command throws or the sleep is interrupted; it does not wait
        // for the MCU's reply.
        try {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).reportMPUDevStatus();
            Thread.sleep(10);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean requestMcuVersion() {
        try {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getVersion();
            Thread.sleep(10);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void runProcotolService() {
        // This must come first, since the packaging threads started below fetch their module from
        // ExternalModuleManager.
        ExternalModuleManager.buildAllDevices();
        for (int i = 0; i < Constant.MESSAGE_PEER.values().length; i++) {
            Constant.MESSAGE_PEER peer = Constant.MESSAGE_PEER.values()[i];
            // This matches createDevice: TPMS has a module only when the same flag is true, so no
            // threads start for a peer without one.
            if (peer != Constant.MESSAGE_PEER.TPMS || CustomerIDConstantDef.canSupportUARTTPMSORO()) {
                ReqDispatching.runReqDispatchingThread(peer);
                RspDispatching.runRspDispatchingThread(peer);
                RspPackaging.runRspPackageThread(peer);
            }
        }
        ReqSyncTimeoutWake.runReqSyncTimeoutWakeTimer();
        SolvatroLog.w(TAG, "ProcotolService started...");
    }
}
