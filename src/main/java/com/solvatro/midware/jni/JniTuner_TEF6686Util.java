/*
 * Gives a set of JniTuner_TEF6686 native calls static wrappers that catch any Error the call
 * throws and print its stack trace. Each wrapper then returns -1 for int results or false for
 * boolean results, and void wrappers simply return. Because the first use of JniTuner_TEF6686 runs
 * the library load, a failed load reaches the caller as that failure value rather than as a thrown
 * Error. Non-Error exceptions are not caught.
 */
package com.solvatro.midware.jni;

public class JniTuner_TEF6686Util {
    public static int si4730Write(byte[] data, int length) {
        try {
            // A native -1 and a caught Error both come back as -1, so callers cannot tell the two
            // apart from the result alone.
            return JniTuner_TEF6686.si4730Write(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int si4730Read(byte[] data, int length) {
        try {
            return JniTuner_TEF6686.si4730Read(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int spiWrite(byte[] data, int length) {
        try {
            return JniTuner_TEF6686.spiWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int aspWrite(byte[] data, int length) {
        try {
            return JniTuner_TEF6686.aspWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Void wrappers give no return signal, so after a caught Error the caller carries on as if the
     * call had run.
     */
    public static void setDigitalAmplifierInit() {
        try {
            JniTuner_TEF6686.setDigitalAmplifierInit();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static int i2cWrite(byte[] data, int length) {
        try {
            return JniTuner_TEF6686.i2cWrite(data, length);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int i2cRead(byte[] writeData, int writeLength, byte[] readData, int readLength) {
        try {
            return JniTuner_TEF6686.i2cRead(writeData, writeLength, readData, readLength);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * A false result covers both a download the native side rejected and an Error thrown during
     * the call.
     */
    public static boolean downloadBootCode(byte[] code) {
        try {
            return JniTuner_TEF6686.downloadBootCode(code);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean downloadCustomizedCoeffs(byte[] coeffs) {
        try {
            return JniTuner_TEF6686.downloadCustomizedCoeffs(coeffs);
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getCameraSignal() {
        try {
            return JniTuner_TEF6686.getCameraSignal();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The vin value is forwarded unchanged, and unlike JniTunerUtil.setCameraIn this wrapper
     * writes no log line first.
     */
    public static int setCameraIn(int vin) {
        try {
            return JniTuner_TEF6686.setCameraIn(vin);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setTvOut(int vin) {
        try {
            return JniTuner_TEF6686.setTvOut(vin);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * A false result also appears when the library could not be loaded, so on its own it does not
     * mean the device refused to open.
     */
    public static boolean openDevice() {
        try {
            return JniTuner_TEF6686.openDevice();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeDevice() {
        try {
            JniTuner_TEF6686.closeDevice();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        try {
            JniTuner_TEF6686.reset();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static int getRdsReq() {
        try {
            return JniTuner_TEF6686.getRdsReq();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }
}
