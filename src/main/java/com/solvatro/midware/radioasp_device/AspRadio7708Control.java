/*
 * Driver for the 7708 tuner. It forwards hardware calls to JniTunerUtil natives. Boot code and
 * coefficients load from fixed files under /system/etc. Each path is turned into a NUL-terminated
 * byte array and passed to the native loader, whose boolean becomes the result. Every path byte is
 * logged under the "zzz" tag.
 */
package com.solvatro.midware.radioasp_device;

import android.util.Log;

import com.solvatro.midware.jni.JniTunerUtil;

public class AspRadio7708Control implements I2C_DeviceDriverInterface {
    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void reset() {
        JniTunerUtil.reset();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void setDigitalAmplifierInit() {
        // Passes -1 as the amplifier-init argument. The 6686 and 7707 drivers instead call a
        // native that takes no argument.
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
        Log.d("zzz", "downloadBootCode START");
        byte[] path = "/system/etc/TunerBoot7708.dat".getBytes();
        // "/system/etc/TunerBoot7708.dat" has 29 characters. The array gets 30 slots so that byte
        // 29 can hold the terminating 0 the native side reads.
        byte[] path_jni = new byte[(path.length + 1)];
        for (int i = 0; i < path.length; i++) {
            // Writes one log line per path byte as a decimal value, which is 29 lines for this
            // path.
            Log.d("zzz", "downloadBootCode path:[" + i + "] == " + path[i]);
            path_jni[i] = (byte) path[i];
        }
        path_jni[path.length] = 0;
        // "END" is logged before the native download runs, so it does not mean the download
        // finished or succeeded.
        Log.d("zzz", "downloadBootCode END");
        // The native loader's boolean is returned without being logged.
        return JniTunerUtil.downloadBootCode(path_jni);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadCustomizedCoeffs() {
        Log.d("zzz", "downloadCustomizedCoeffs START");
        // The coefficient file path is also 29 characters long and is copied into a 30-byte array
        // ending in 0.
        byte[] path = "/system/etc/TunerCoff7708.dat".getBytes();
        byte[] path_jni = new byte[(path.length + 1)];
        for (int i = 0; i < path.length; i++) {
            Log.d("zzz", "downloadCustomizedCoeffs path:[" + i + "] == " + path[i]);
            path_jni[i] = (byte) path[i];
        }
        path_jni[path.length] = 0;
        Log.d("zzz", "downloadCustomizedCoeffs END");
        return JniTunerUtil.downloadCustomizedCoeffs(path_jni);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cWrite(byte[] info, int addressLength) {
        return JniTunerUtil.i2cWrite(info, addressLength);
    }
}
