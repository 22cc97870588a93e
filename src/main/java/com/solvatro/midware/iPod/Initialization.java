/*
 * Probes a connected device once per second by writing a fixed request frame and reading the
 * reply, then hands control to one of the accessory's authentication paths.
 * startInitializationTask replaces any earlier executor with a fresh single-thread scheduler that
 * runs InitializationTask with no initial delay. Each run writes the request, polls the native
 * read up to 16 times, and compares the reply, after the USB protocol head, byte for byte against
 * the request. Every decision path calls cancelInitializationTask, so the schedule keeps repeating
 * only when a run returns early because its write or read failed.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Initialization {
    private static final String TAG = "Initialization";
    public static final boolean IS_BACKWARD_COMPATIBLE_IAP1 = false;

    private byte[] mReqSupportiAP2Command = {(byte)0xFF, (byte)0x55, (byte)0x02, (byte)0x00, (byte)0xEE, (byte)0x10};
    private byte[] mRequestIdentifyCommand = {(byte)0x55, (byte)0x02, (byte)0x00, (byte)0x00, (byte)0xFE};
    private byte[] mStartIDPSCommand = {(byte)0x55, (byte)0x04, (byte)0x00, (byte)0x02, (byte)0x04, (byte)0xEE, (byte)0x08};
    private byte[] mNotBackwardCompatibleCommand = {(byte)0xFF, (byte)0x55, (byte)0x0E, (byte)0x00, (byte)0x13, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xEB};

    private ScheduledExecutorService mInitializationExecutor = null;
    private InitializationTask mInitializationTask = null;

    private Accessory mAccessory = null;

    private int mCountSupportRequestIdentify = 0;
    private int mFailedTime = 0;

    public Initialization(Accessory accessory) {
        mAccessory = accessory;
    }

    /**
     * shutdownNow stops later scheduled runs and interrupts a running one. Nulling the field lets
     * repeated cancels, including those made from the task's own thread, skip the shutdown.
     */
    void cancelInitializationTask() {
        Trace.d(TAG, "cancelInitializationTask!");
        if (mInitializationExecutor != null) {
            mInitializationExecutor.shutdownNow();
            mInitializationExecutor = null;
        }
    }

    public void startInitializationTask() {
        Trace.d(TAG, "startInitializationTask!");
        cancelInitializationTask();

        mCountSupportRequestIdentify = 0;
        // A fresh executor is built on every start because an executor that has been shut down
        // cannot accept new tasks.
        mInitializationExecutor = Executors.newSingleThreadScheduledExecutor();
        mInitializationTask = new InitializationTask();
        // Runs start at time zero with a 1000 ms period. On the single thread, a run that takes
        // longer than the period delays the next run rather than overlapping it.
        mInitializationExecutor.scheduleAtFixedRate(mInitializationTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private boolean writeCommand(byte[] buffer) {
        // Only a negative result from iPodWrite counts as failure; zero or any positive count is
        // treated as success.
        int ret = mAccessory.getFunctionMode().iPodWrite(buffer);
        if (ret < 0) {
            Trace.e(TAG, "send initial command failed, ret:" + ret);
            return false;
        }
        return true;
    }

    private class InitializationTask implements Runnable {
        @Override
        public void run() {
            Trace.d(TAG, "Start Initialization!");
            {
                boolean supportsIAP2;
                int readCnt = -1;
                byte[] readBuffer = new byte[1024];
                boolean ret = writeCommand(mReqSupportiAP2Command);
                if (!ret) {
                    Trace.i(TAG, "write command failed!");
                    return;
                }
                byte[] recvBuffer = null;
                boolean supportIAP = false;

                int tryCount = 16;
                // Polls at most 16 times and stops at the first read of at least 2 bytes. For
                // example, reads of 0, 1 and 6 stop after the third. If all 16 reads stay below 2,
                // readCnt keeps the last value.
                do {
                    Trace.i(TAG, "begin read response:" + (tryCount - 1));
                    readCnt = IPodDataTransfer.jni_ipod_read(readBuffer, 1024);
                    Trace.i(TAG, "readCnt=" + readCnt);
                } while (--tryCount > 0 && readCnt < 2);

                // A negative count aborts this run, which leaves the schedule running. A count of
                // 0 or 1 passes this check and then fails the length test below, so it counts as
                // not supporting iAP2.
                if (readCnt < 0 || readCnt > readBuffer.length) {
                    Trace.i(TAG, "read response failed!");
                    return;
                }
                recvBuffer = new byte[readCnt];
                System.arraycopy(readBuffer, 0, recvBuffer, 0, readCnt);
                // Example: with offset 2 and an 8-byte reply, bytes 2..7 are compared with the
                // 6-byte request.
                int offset = mAccessory.getFunctionMode().getUsbProtocolHeadLength();
                // the device echoes the request command back when it supports iAP2
                out:{
                    // Keeps i + offset inside recvBuffer for every i in the loop that follows.
                    if (offset < 0 || recvBuffer.length - offset < mReqSupportiAP2Command.length) {
                        supportsIAP2 = supportIAP;
                        break out;
                    }
                    for (int i = 0; i < mReqSupportiAP2Command.length; i++) {
                        if (recvBuffer[i + offset] != mReqSupportiAP2Command[i]) {
                            supportsIAP2 = supportIAP;
                            break out;
                        }
                    }
                    supportsIAP2 = true;
                }


                if (!supportsIAP2 && IS_BACKWARD_COMPATIBLE_IAP1) {
                    Trace.i(TAG, "not Support iAP2, Start iAP Authentication!");
                    // Cancels before the hand-off so no further probe writes follow once
                    // authentication has begun.
                    cancelInitializationTask();
                    mAccessory.setMFiProtocol((byte) 1);
                    mAccessory.startiAPAuthentication();
                } else if (!supportsIAP2) {
                    // The write result is only logged. State 5 is set and the task is cancelled
                    // whether or not the write succeeded.
                    boolean written = writeCommand(mNotBackwardCompatibleCommand);
                    Trace.i(TAG, "not Support iAP, write not backward compatible command ret=" + written);
                    mAccessory.setAuthenticationState(5);
                    cancelInitializationTask();
                } else {
                    Trace.i(TAG, "Support iAP2, Start iAP2 Authentication!");
                    cancelInitializationTask();
                    mAccessory.setMFiProtocol((byte) 2);
                    mAccessory.startIAP2Authentication();
                }
            }
        }

    }

}
