/*
 * Lazily creates a single process-wide IDspNativeControl whose backend is chosen by the DSP board
 * type. PX6P boards send transfers and resets through JniSPIUtil, and every other board uses
 * JniDabUtil. The null check, the creation and the read of the field all happen under the class
 * monitor, so concurrent first callers get the same instance. The board type is read only when the
 * instance is first built, so a later change cannot switch the backend.
 */
package com.solvatro.midware.audio.dsp.nativecontrol;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.jni.JniSPIUtil;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;

public class DspNativeControl {
    private static final String TAG = "DspNativeControl";
    /**
     * Null until the first getInstance call, then holds the chosen backend for the rest of the
     * process.
     */
    private static IDspNativeControl sDspNativeControl;

    public static IDspNativeControl getInstance() {
        IDspNativeControl iDspNativeControl;
        // The check and assignment hold the class monitor; the nested block re-enters that same
        // monitor.
        synchronized (DspNativeControl.class) {
            if (sDspNativeControl == null) {
                synchronized (DspNativeControl.class) {
                    // The board type is consulted only on this first creation.
                    if (Hardware_Platform.getInstance().getDSPBoardType() == HardwareConstant.HARDWARD_PLATFORM_DSP_BOARD.PX6P) {
                        sDspNativeControl = new IDspNativeControl() { // from class: com.solvatro.midware.audio.dsp.nativecontrol.DspNativeControl.1
                            @Override // com.solvatro.midware.audio.dsp.nativecontrol.IDspNativeControl
                            public int dspTransfer(byte[] txBuffer, byte[] rxBuffer, int length) {
                                return JniSPIUtil.dspTransfer(txBuffer, rxBuffer, length);
                            }

                            @Override // com.solvatro.midware.audio.dsp.nativecontrol.IDspNativeControl
                            public void dspReset() {
                                JniSPIUtil.dspReset();
                            }
                        };
                    } else {
                        sDspNativeControl = new IDspNativeControl() { // from class: com.solvatro.midware.audio.dsp.nativecontrol.DspNativeControl.2
                            @Override // com.solvatro.midware.audio.dsp.nativecontrol.IDspNativeControl
                            public int dspTransfer(byte[] txBuffer, byte[] rxBuffer, int length) {
                                return JniDabUtil.dspTransfer(txBuffer, rxBuffer, length);
                            }

                            @Override // com.solvatro.midware.audio.dsp.nativecontrol.IDspNativeControl
                            public void dspReset() {
                                JniDabUtil.dspReset();
                            }
                        };
                    }
                }
            }
            // Copied while still under the lock so the value returned is the one just checked or
            // created.
            iDspNativeControl = sDspNativeControl;
        }
        return iDspNativeControl;
    }
}
