/*
 * Driver for the TEF6686 tuner path. Most calls pass unchanged to static natives on
 * JniTuner_TEF6686Util and return their results. Boot-code download works differently: it posts
 * message 2 to the radio_c singleton and does no download itself. The coefficient download and
 * reset do no hardware work at all. I2C_DeviceDriver creates this class when the configured tuner
 * type is 4.
 */
package com.solvatro.midware.radioasp_device;

import com.solvatro.midware.jni.JniTuner_TEF6686Util;
import com.solvatro.midware.radio._6686.radio_c;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class AspRadio6686Control implements I2C_DeviceDriverInterface {
    public boolean isInit = false;

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int aspWrite(byte[] info, int infoLength) {
        return JniTuner_TEF6686Util.aspWrite(info, infoLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadBootCode() {
        // Locks on this instance around the post. No other method in the class takes this lock, so
        // it only serialises concurrent downloadBootCode calls on the same object.
        synchronized (this) {
            SolvatroLog.d("qq_TEF6686Handler", "Runnable downloadBootCode");
            // Hands the boot step to radio_c as message 2. This method neither waits for nor
            // inspects what radio_c does with it.
            radio_c.getInstance().PostMessage(2);
        }
        // The result is false whatever happens after the post. A caller cannot use it to learn
        // whether the boot code loaded.
        return false;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadCustomizedCoeffs() {
        // Reports success with no work done, so callers treat the coefficient step as complete for
        // this chip.
        return true;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getCameraSignal() {
        return JniTuner_TEF6686Util.getCameraSignal();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getRdsReq() {
        return JniTuner_TEF6686Util.getRdsReq();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cRead(byte[] addressByte, int addressLength, byte[] readByte, int readLength) {
        return JniTuner_TEF6686Util.i2cRead(addressByte, addressLength, readByte, readLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cWrite(byte[] info, int infoLength) {
        return JniTuner_TEF6686Util.i2cWrite(info, infoLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void reset() {
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setCameraIn(int info) {
        return JniTuner_TEF6686Util.setCameraIn(info);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void setDigitalAmplifierInit() {
        JniTuner_TEF6686Util.setDigitalAmplifierInit();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setTvOut(int info) {
        return JniTuner_TEF6686Util.setTvOut(info);
    }
}
