/*
 * Driver for the 7786 tuner. It forwards hardware calls to JniTunerUtil natives, the same ones the
 * 7708 driver uses. During boot-code download, a shared boolean setting chooses between an
 * analog-audio file and an I2S file, and the chosen path is passed to native code as
 * NUL-terminated bytes. The coefficient download does nothing and reports success.
 */
package com.solvatro.midware.radioasp_device;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class AspRadio7786Control implements I2C_DeviceDriverInterface {
    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void reset() {
        JniTunerUtil.reset();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void setDigitalAmplifierInit() {
        JniTunerUtil.setDigitalAmplifierInit(-1);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getCameraSignal() {
        return JniTunerUtil.getCameraSignal();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setCameraIn(int s) {
        return JniTunerUtil.setCameraIn(s);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setTvOut(int tvType) {
        return JniTunerUtil.setTvOut(tvType);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getRdsReq() {
        return JniTunerUtil.getRdsReq();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cRead(byte[] addressByte, int addressLength, byte[] readByte, int readLength) {
        return JniTunerUtil.i2cRead(addressByte, addressLength, readByte, readLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int aspWrite(byte[] info, int infoLength) {
        return JniTunerUtil.aspWrite(info, infoLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadBootCode() {
        Log.d("AspRadio7786Control", "downloadBootCode START");
        byte[] path = "/system/etc/TunerBoot7786.dat".getBytes();
        // Reads the MPURADIOTUNERAUDIOANALOG flag each time a download runs. If it is true, the
        // default file is kept; if it is false, the _I2S file is used.
        boolean alu = DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERAUDIOANALOG.getKey());
        if (!alu) {
            path = "/system/etc/TunerBoot7786_I2S.dat".getBytes();
        }
        // The NUL-terminated copy comes to 30 bytes for the 29-character default path. For the
        // 33-character _I2S path it comes to 34 bytes.
        byte[] path_jni = new byte[(path.length + 1)];
        for (int i = 0; i < path.length; i++) {
            path_jni[i] = (byte) path[i];
        }
        path_jni[path.length] = 0;
        Log.d("AspRadio7786Control", "downloadBootCode END");
        return JniTunerUtil.downloadBootCode(path_jni);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadCustomizedCoeffs() {
        // Reports success with no coefficient file loaded.
        return true;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cWrite(byte[] info, int addressLength) {
        return JniTunerUtil.i2cWrite(info, addressLength);
    }
}
