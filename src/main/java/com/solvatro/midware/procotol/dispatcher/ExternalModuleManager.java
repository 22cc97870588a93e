/*
 * Builds one ExternalModule per MESSAGE_PEER value into a static array indexed by the enum's
 * ordinal, then hands them out by peer. buildAllDevices must run before getModule, because the
 * array is null until it does. A peer with no matching case, or TPMS when UART TPMS support is
 * off, gets a null slot.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class ExternalModuleManager {
    /**
     * Indexed by MESSAGE_PEER ordinal and sized to the enum; individual slots may be null.
     */
    private static ExternalModule[] mExternalModule;

    private ExternalModuleManager() {
    }

    public static void buildAllDevices() {
        mExternalModule = new ExternalModule[Constant.MESSAGE_PEER.values().length];
        for (int i = 0; i < Constant.MESSAGE_PEER.values().length; i++) {
            mExternalModule[i] = createDevice(Constant.MESSAGE_PEER.values()[i]);
        }
    }

    private static ExternalModule createDevice(Constant.MESSAGE_PEER peer) {
        switch (peer) {
            case MCU:
                return DeviceMCU.getDeviceMCU();
            case MPEG:
                return DeviceMPEG.getDeviceMPEG();
            case TPMS:
                // When the check is false, control falls through to default and TPMS gets a null
                // slot.
                SolvatroLog.d("TPMS", "SHARED_KEY.TPMSORO:" + CustomerIDConstantDef.canSupportUARTTPMSORO());
                if (CustomerIDConstantDef.canSupportUARTTPMSORO()) {
                    ExternalModule deviceTPMS = DeviceTPMS.getDeviceTPMS();
                    SolvatroLog.d("TPMS", "getDeviceTPMS");
                    return deviceTPMS;
                }
            default:
                return null;
        }
    }

    public static ExternalModule getModule(Constant.MESSAGE_PEER peer) {
        ExternalModule externalModule;
        synchronized (ExternalModuleManager.class) {
            // The ordinal picks the slot filled for this peer in buildAllDevices, so the result
            // can be null.
            externalModule = mExternalModule[peer.ordinal()];
        }
        return externalModule;
    }
}
