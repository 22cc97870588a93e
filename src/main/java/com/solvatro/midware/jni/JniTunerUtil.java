/*
 * Wraps each tuner, amplifier, camera-input and device-control call of JniTuner in a static method
 * that catches any Error the call throws, prints its stack trace and returns a fixed failure value
 * instead. That value is -1 for int results and false for boolean results, and void methods simply
 * return. Exceptions that are not Errors still reach the caller. The int overload of
 * setDigitalAmplifierInit does more than forward: it builds a nine-byte packet from a shared
 * setting and passes it through the byte[] overload. setCameraIn and setTvOut also log their
 * argument before forwarding.
 */
package com.solvatro.midware.jni;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class JniTunerUtil {
    private static final String TAG = "JniTunerUtil";

    public static int bu32107Write(byte[] data, int length) {
        try {
            // The result is passed through unchanged, so a -1 returned by JniTuner and the -1 from
            // the catch below look the same to the caller.
            return JniTuner.bu32107Write(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int bu32107Read(byte[] writeData, int writeLength, byte[] readData, int readLength) {
        try {
            return JniTuner.bu32107Read(writeData, writeLength, readData, readLength);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int si4730Write(byte[] data, int length) {
        try {
            return JniTuner.si4730Write(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int si4730Read(byte[] data, int length) {
        try {
            return JniTuner.si4730Read(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int spiWrite(byte[] data, int length) {
        try {
            return JniTuner.spiWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int aspWrite(byte[] data, int length) {
        try {
            return JniTuner.aspWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setCHIP7026Init(int value) {
        try {
            return JniTuner.setCHIP7026Init(value);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Overload choice matters here. A byte argument lands in this method and goes straight to
     * JniTuner. An int argument, such as the literal 1, picks the int overload below, which
     * ignores the value and sends the built packet instead.
     */
    public static void setDigitalAmplifierInit(byte value) {
        try {
            JniTuner.setDigitalAmplifierInit(value);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void setDigitalAmplifierInit() {
        try {
            JniTuner.setDigitalAmplifierInit();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    // The argument is ignored; the init sequence depends only on the amplifier power setting.
    public static void setDigitalAmplifierInit(int mode) {
        // Every byte of this nine-byte packet is fixed except data[2], the only one chosen at run
        // time.
        byte[] data = new byte[9];
        data[0] = Byte.MIN_VALUE;
        data[1] = 0;
        // A stored DIGITAL_AMPLIFIER_POWER of exactly 1 gives data[2] = -32, and any other stored
        // value, such as 0 or 2, gives -64.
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
        // This call resolves to the byte[] overload in this class, so an Error from JniTuner is
        // caught there rather than here.
        setDigitalAmplifierInit(data);
    }

    public static void setDigitalAmplifierInit(byte[] data) {
        try {
            JniTuner.setDigitalAmplifierInit(data);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static int i2cWrite(byte[] data, int length) {
        try {
            return JniTuner.i2cWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int i2cRead(byte[] writeData, int writeLength, byte[] readData, int readLength) {
        try {
            return JniTuner.i2cRead(writeData, writeLength, readData, readLength);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The boolean wrappers report a caught Error as false, the same result as an unsuccessful
     * download.
     */
    public static boolean downloadBootCode(byte[] code) {
        try {
            return JniTuner.downloadBootCode(code);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean downloadCustomizedCoeffs(byte[] coeffs) {
        try {
            return JniTuner.downloadCustomizedCoeffs(coeffs);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getCameraSignal() {
        try {
            return JniTuner.getCameraSignal();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setCameraIn(int vin) {
        StringBuilder sb = new StringBuilder();
        sb.append("[setCameraIn]vin:");
        sb.append(vin);
        // The argument is logged before the call, so it appears in the log even when the call then
        // fails with an Error.
        Log.d(TAG, sb.toString());
        try {
            return JniTuner.setCameraIn(vin);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setTvOut(int vin) {
        StringBuilder sb = new StringBuilder();
        sb.append("[setTvOut]vin:");
        sb.append(vin);
        Log.d(TAG, sb.toString());
        try {
            return JniTuner.setTvOut(vin);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setN3CameraColor(int brightness, int contrast, int saturation) {
        try {
            return JniTuner.setN3CameraColor(brightness, contrast, saturation);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean openDevice() {
        try {
            return JniTuner.openDevice();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The void wrappers give the caller no sign that an Error was caught, and only the printed
     * stack trace records it.
     */
    public static void closeDevice() {
        try {
            JniTuner.closeDevice();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        try {
            JniTuner.reset();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static int getRdsReq() {
        try {
            return JniTuner.getRdsReq();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }
}
