/*
 * Native DSP link contract: a reset, and a buffer exchange that returns the native call's int
 * result.
 */
package com.solvatro.midware.audio.dsp.nativecontrol;

public interface IDspNativeControl {
    void dspReset();

    int dspTransfer(byte[] txBuffer, byte[] rxBuffer, int length);
}
