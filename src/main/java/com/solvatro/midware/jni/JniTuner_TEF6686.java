/*
 * Declares the native tuner, amplifier, camera and device functions backed by the JniTuner_TEF6686
 * library, which the static initializer loads when the class is first used. The int overload of
 * setDigitalAmplifierInit is plain Java: it builds a nine-byte amplifier packet from a shared
 * setting and hands it to the native byte[] overload.
 */
package com.solvatro.midware.jni;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class JniTuner_TEF6686 {
    public static native int aspWrite(byte[] data, int length);

    public static native int bu32107Read(byte[] writeData, int writeLength, byte[] readData, int readLength);

    public static native int bu32107Write(byte[] data, int length);

    public static native void closeDevice();

    public static native boolean downloadBootCode(byte[] code);

    public static native boolean downloadCustomizedCoeffs(byte[] coeffs);

    public static native int getCameraSignal();

    public static native int getRdsReq();

    public static native int i2cRead(byte[] writeData, int writeLength, byte[] readData, int readLength);

    public static native int i2cWrite(byte[] data, int length);

    public static native boolean openDevice();

    public static native void reset();

    public static native int setCHIP7026Init(int value);

    public static native int setCameraIn(int vin);

    public static native void setDigitalAmplifierInit();

    public static native void setDigitalAmplifierInit(byte value);

    public static native void setDigitalAmplifierInit(byte[] data);

    public static native int setTvOut(int vin);

    public static native int si4730Read(byte[] data, int length);

    public static native int si4730Write(byte[] data, int length);

    public static native int spiWrite(byte[] data, int length);

    static {
        // If loading fails, class initialization throws UnsatisfiedLinkError, and any later use of
        // the class throws NoClassDefFoundError. Both are Errors, which the wrapper methods in
        // JniTuner_TEF6686Util catch.
        System.loadLibrary("JniTuner_TEF6686");
    }

    // The argument is ignored; the init sequence depends only on the amplifier power setting.
    public static void setDigitalAmplifierInit(int mode) {
        byte[] data = new byte[9];
        data[0] = Byte.MIN_VALUE;
        data[1] = 0;
        // Only a stored value of exactly 1 selects -32 for data[2], and every other value selects
        // -64.
        if (1 == DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DIGITAL_AMPLIFIER_POWER.getKey())) {
            data[2] = -32;
        } else {
            data[2] = -64;
        }
        data[3] = -4;
        data[4] = 64;
        data[5] = 0;
        data[6] = 0;
        data[7] = 0;
        data[8] = 1;
        setDigitalAmplifierInit(data);
    }
}
