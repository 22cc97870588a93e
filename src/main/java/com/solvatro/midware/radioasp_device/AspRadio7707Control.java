/*
 * Driver for the 7707 tuner. Reset, amplifier init, camera, TV-out, RDS, I2C and ASP calls go
 * straight to JniDabUtil natives. For boot code and coefficients, the driver first chooses a file
 * path using TunerStar's mCheckTuner7707type. It then copies the path into a NUL-terminated byte
 * array and has the native layer load it. The type flag is read at each call, so whatever value
 * TunerStar holds at that moment picks the file.
 */
package com.solvatro.midware.radioasp_device;

import android.util.Log;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.radio_new.TunerStar;

public class AspRadio7707Control implements I2C_DeviceDriverInterface {
    /**
     * The _EB file variants replace the plain ones only when mCheckTuner7707type equals 1. Any
     * other value keeps the plain paths.
     */
    private static final String BOOTCODE_PATH = "/system/etc/TunerBoot.dat";
    private static final String BOOTCODE_PATH_EB = "/system/etc/TunerBoot7707_EB.dat";
    private static final String TAG = "AspRadio7707Control";
    private static final String TUNERCOFF_PATH = "/system/etc/TunerCoff.dat";
    private static final String TUNERCOFF_PATH_EB = "/system/etc/TunerCoff7707_EB.dat";

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void reset() {
        JniDabUtil.reset();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void setDigitalAmplifierInit() {
        JniDabUtil.setDigitalAmplifierInit();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getCameraSignal() {
        return JniDabUtil.getCameraSignal();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setCameraIn(int info) {
        return JniDabUtil.setCameraIn(info);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setTvOut(int info) {
        return JniDabUtil.setTvOut(info);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getRdsReq() {
        return JniDabUtil.getRdsReq();
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cRead(byte[] addressByte, int addressLength, byte[] readByte, int readLength) {
        return JniDabUtil.i2cRead(addressByte, addressLength, readByte, readLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int aspWrite(byte[] info, int infoLength) {
        return JniDabUtil.aspWrite(info, infoLength);
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadBootCode() {
        Log.d(TAG, "downloadBootCode START");
        // String.getBytes uses the platform default charset. These ASCII-only paths therefore give
        // one byte per character.
        byte[] path = BOOTCODE_PATH.getBytes();
        if (TunerStar.getInstance().mCheckTuner7707type == 1) {
            Log.d(TAG, "downloadBootCode BOOTCODE_PATH_EB");
            path = BOOTCODE_PATH_EB.getBytes();
        }
        // One extra slot leaves room for a trailing 0, which native code needs to find the end of
        // a C string. For example, "/system/etc/TunerBoot.dat" has 25 characters, so path_jni has
        // 26 bytes and index 25 holds 0.
        byte[] path_jni = new byte[(path.length + 1)];
        for (int i = 0; i < path.length; i++) {
            path_jni[i] = (byte) path[i];
        }
        path_jni[path.length] = 0;
        Log.d(TAG, "downloadBootCode path define in so : [path] = " + path.toString());
        // The native call's boolean is both logged and returned, so failure reaches the caller as
        // false.
        boolean result = JniDabUtil.downloadBootCode(path_jni);
        Log.d(TAG, "downloadBootCode END : " + (result ? "OK" : "FAILD"));
        return result;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadCustomizedCoeffs() {
        Log.d(TAG, "downloadCustomizedCoeffs START");
        byte[] path = TUNERCOFF_PATH.getBytes();
        if (TunerStar.getInstance().mCheckTuner7707type == 1) {
            path = TUNERCOFF_PATH_EB.getBytes();
        }
        // The same NUL-terminated copy is made here. The _EB coefficient path has 32 characters,
        // so it becomes 33 bytes with byte 32 set to 0.
        byte[] path_jni = new byte[(path.length + 1)];
        for (int i = 0; i < path.length; i++) {
            path_jni[i] = (byte) path[i];
        }
        path_jni[path.length] = 0;
        Log.d(TAG, "downloadCustomizedCoeffs path define in so : [path] = " + path.toString());
        boolean result = JniDabUtil.downloadCustomizedCoeffs(path_jni);
        Log.d(TAG, "downloadCustomizedCoeffs END : " + (result ? "OK" : "FAILD"));
        return result;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cWrite(byte[] info, int addressLength) {
        // The second argument goes to the native write unchanged as the byte count.
        return JniDabUtil.i2cWrite(info, addressLength);
    }
}
