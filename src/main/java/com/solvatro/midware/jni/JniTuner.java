/*
 * Binds native functions from the JniTuner library: writes and reads on the i2c, spi, asp, bu32107
 * and si4730 entry points, device open and close, boot code and coefficient download, camera pin
 * control and amplifier setup. The only Java logic builds the nine-byte amplifier frame from a
 * shared setting and passes it to the byte-array native overload. Load and link Errors are not
 * caught here.
 */
package com.solvatro.midware.jni;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class JniTuner {
    static {
        System.loadLibrary("JniTuner");
    }

    public static native int i2cWrite(byte[] w_buf, int w_len);

    public static native int i2cRead(byte[] w_buf, int w_len, byte[] r_buf, int r_len);

    public static native int aspWrite(byte[] w_buf, int w_len);

    public static native int spiWrite(byte[] w_buf, int w_len);

    public static native int setTvOut(int tvout);

    public static native int bu32107Write(byte[] w_buf, int w_len);
    public static native int bu32107Read(byte[] w_buf, int w_len, byte[] r_buf, int r_len);

    public static native int si4730Write(byte[] w_buf, int w_len);

    public static native int si4730Read(byte[] w_buf, int w_len);

    public static native int getCameraSignal();

    public static native int setCameraIn(int id);

    public static native int getRdsReq();

    public static native void reset();

    public static native boolean openDevice();

    public static native void closeDevice();

    public static native boolean downloadCustomizedCoeffs(byte[] buf);

    public static native boolean downloadBootCode(byte[] buf);

    public static native int setN3CameraColor(int id, int bright, int contrast);

    public static native int setCHIP7026Init(int mode);

    /**
     * Overloads are chosen by argument type. A byte[] or a byte picks a native version and a call
     * with no arguments picks the third native one, while an int argument, even a plain literal
     * like 1, picks the Java builder below.
     */
    public static native void setDigitalAmplifierInit(byte[] data);

    public static native void setDigitalAmplifierInit(byte data);

    public static native void setDigitalAmplifierInit();

    public static void setDigitalAmplifierInit(int speedMode) {
        // 固定的9字节初始化参数,第3字节取决于功放功率设置
        byte[] data = new byte[9];
        // The (byte) casts keep values above 0x7f inside byte range; 0x80, for example, becomes
        // -128.
        data[0] = (byte) 0x80;
        data[1] = 0x00;
        // A stored value of 1 gives the frame 80 00 e0 fc 40 00 00 00 01. Any other value, 0
        // included, gives 80 00 c0 fc 40 00 00 00 01.
        int tmp = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DIGITAL_AMPLIFIER_POWER.getKey());
        if (tmp == 1) {
            data[2] = (byte) 0xe0;
        } else {
            data[2] = (byte) 0xc0;
        }
        data[3] = (byte) 0xfc;
        data[4] = (byte) 0x40;
        data[5] = (byte) 0x00;
        data[6] = (byte) 0x00;
        data[7] = (byte) 0x00;
        data[8] = (byte) 0x01;
        setDigitalAmplifierInit(data);
    }
}
