/*
 * Drives a uart-connected TPMS module as an ExternalModule, reading fixed 8-byte frames that start
 * with 0x55 and writing outgoing bytes to the same port. A lazily created singleton owns the port
 * handle and the static reassembly buffers. getTPMSMsg blocks by looping over readTPMSMsg, which
 * performs at most one read per call and carries leftover bytes over in mMsgUnHandledData. When
 * the TPMSORO shared setting is on, construction broadcasts a start intent and starts a
 * main-looper Handler that sends initversion after one second and then every two seconds, and each
 * received frame is also broadcast. closeDeviceTPMS stops that timer and closes the port.
 */
package com.solvatro.midware.procotol.dispatcher;

import android.app.DefaultSharedUtil;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserHandle;

import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MessageMpeg;
import com.solvatro.midware.procotol.MessageTPMSORO;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class DeviceTPMS implements ExternalModule {
    private static final String TAG = DeviceTPMS.class.getName();

    private static final boolean DEBUG = false;
    private static DeviceTPMS mDeviceTPMS = null;

    private static int MSG_BUFFER_SIZE = 1024;
    private static int MSG_MAX_SIZE = 1024;

    /**
     * Port handle from uartOpen, shared by reads, writes and close; it is -1 after
     * closeDeviceTPMS.
     */
    private static int mTPMSDev;

    // mReadDataBuf holds the bytes of the latest uart read
    private static byte[] mReadDataBuf;
    // mMsgUnHandledData is a buffer of bytes still to be processed
    private static byte[] mMsgUnHandledData;
    // mUnHandledDataLen is the number of pending bytes in mMsgUnHandledData
    private static int mUnHandledDataLen;
    /**
     * Serves both the start broadcast and each per-frame broadcast; every use assigns a new
     * Intent.
     */
    private Intent intent;
    /**
     * Fixed frame written by the handler loop; it is static, so all uses share one array.
     */
    private static byte[] initversion = new byte[]{(byte) 0x55, (byte) 0x00, (byte) 0x02, (byte) 0x07, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xA5};

    /**
     * Opens the port unconditionally. The handler field is initialised before this body runs, so
     * scheduling on it here is valid. The queued message uses the what value from obtainMessage,
     * which handleMessage ignores.
     */
    private DeviceTPMS() {
        mTPMSDev = JniBodaUtil.uartOpen(JniBodaUtil.UART_TPMS);
        JniBodaUtil.uartSetup(mTPMSDev, 9600, 'N', 8, 1);
        mMsgUnHandledData = new byte[MSG_BUFFER_SIZE];
        mUnHandledDataLen = 0;
        mReadDataBuf = new byte[MSG_MAX_SIZE];
        if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.TPMSORO.getKey())){
            intent = new Intent("com.solvatro.tpmsoro.startservices");
            RunService.getGlobalContext().sendBroadcastAsUser(intent, UserHandle.ALL);
            handler.sendEmptyMessageDelayed(handler.obtainMessage().what,1000);
        }
    }

    /**
     * Removes every pending handler message first, so the periodic initversion sends stop before
     * the port handle is invalidated. It then clears the singleton so that the next getDeviceTPMS
     * reopens the port.
     */
    public static void closeDeviceTPMS() {
        synchronized (DeviceTPMS.class) {
            if (null != mDeviceTPMS) {
                mDeviceTPMS.handler.removeCallbacksAndMessages(null);
                JniBodaUtil.uartClose(mTPMSDev);
                mTPMSDev = -1;
                mDeviceTPMS = null;
            }
        }
    }

    /**
     * Lazily creates the single instance under the class lock. When TPMSORO is enabled, the first
     * call also starts the periodic send.
     */
    public static DeviceTPMS getDeviceTPMS() {
        synchronized (DeviceTPMS.class) {
            if (null == mDeviceTPMS) {
                mDeviceTPMS = new DeviceTPMS();
            }
            return mDeviceTPMS;
        }
    }

    /**
     * Has an empty body, so calls from the read and send paths log nothing.
     */
    private void printOneMsg(boolean isRead, byte[] bytes) {
    }

    /**
     * Polls the port every 50 ms until a positive count arrives, requesting at most half the
     * buffer (512 bytes). An exception yields -1, which callers treat as no data.
     */
    private int readTPMSData(byte[] buffer) {
        int realDataLen = -1;
        try {
            while ((realDataLen = JniBodaUtil.uartRead(mTPMSDev, buffer, (buffer.length / 2))) <= 0) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            return -1;
        }
        return realDataLen;
    }

    /**
     * Tries to extract one complete 8-byte frame from the TPMS uart stream.
     * Performs at most one read; returns null if no complete frame is available yet.
     */
    private byte[] readTPMSMsg() {
        try {
            // No unprocessed bytes pending
            if (0 == mUnHandledDataLen) {
                int dataReadLen = readTPMSData(mReadDataBuf);
                if (dataReadLen <= 0) {
                    return null;
                }
                // Too few bytes, keep them for the next read
                if (2 > dataReadLen) {
                    mUnHandledDataLen = dataReadLen;
                    System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, 0, dataReadLen);
                    return null;
                }
                // Frame starts with the 0x55 header
                if (0x55 == (mReadDataBuf[0] & 0xFF)) {

                    if (8 == dataReadLen) {// Exactly one frame
                        mUnHandledDataLen = 0;
                        byte[] readDataTemp = new byte[8];
                        System.arraycopy(mReadDataBuf, 0, readDataTemp, 0, 8);
                        return readDataTemp;
                    }
                    // A short frame is parked whole; the pending path appends further reads until
                    // eight or more bytes are held.
                    if (8 > dataReadLen) {
                        mUnHandledDataLen = dataReadLen;
                        System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, 0, dataReadLen);
                        return null;
                    }
                    // Extra bytes follow the frame. For example, a 13-byte read starting with 0x55
                    // returns bytes 0 to 7 and keeps the last five as pending.
                    if (8 < dataReadLen) {
                        mUnHandledDataLen = (dataReadLen - 8);
                        System.arraycopy(mReadDataBuf, 8, mMsgUnHandledData, 0, mUnHandledDataLen);
                        byte[] readDataTemp = new byte[8];
                        System.arraycopy(mReadDataBuf, 0, readDataTemp, 0, 8);
                        return readDataTemp;
                    }
                } else {
                    // With no 0x55 at the front, one byte is dropped and the rest is kept, so the
                    // stream realigns one byte per call.
                    System.arraycopy(mReadDataBuf, 1, mMsgUnHandledData, 0,
                            (dataReadLen - 1));
                    mUnHandledDataLen = (dataReadLen - 1);
                    return null;
                }
            } else {// Unprocessed bytes pending
                // Below two pending bytes nothing is parsed; this call only reads and appends,
                // then returns null so that getTPMSMsg tries again.
                if (mUnHandledDataLen < 2) {
                    int dataReadLen = readTPMSData(mReadDataBuf);
                    if (dataReadLen <= 0) {
                        return null;
                    }
                    // Append received data to the pending buffer
                    System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                    mUnHandledDataLen = (mUnHandledDataLen + dataReadLen);

                    return null;
                }
                // Frame starts with the 0x55 header
                if (0x55 == (mMsgUnHandledData[0] & 0xFF)) {
                    if (8 == mUnHandledDataLen) {// Exactly one frame
                        mUnHandledDataLen = 0;
                        byte[] readDataTemp = new byte[8];
                        System.arraycopy(mMsgUnHandledData, 0, readDataTemp, 0, 8);
                        return readDataTemp;
                    }

                    // With fewer than eight pending bytes, one more read is appended and the next
                    // call checks again, so a frame split over several reads is joined over
                    // several calls.
                    if (8 > mUnHandledDataLen) {
                        int dataReadLen = readTPMSData(mReadDataBuf);
                        if (dataReadLen <= 0) {
                            return null;
                        }
                        System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                        mUnHandledDataLen = (mUnHandledDataLen + dataReadLen);
                        return null;
                    } else if (8 < mUnHandledDataLen) {

                        // The count is reduced before copying, so it equals the number of bytes
                        // after the frame that must move to index 0. For example, 20 pending bytes
                        // leave 12.
                        mUnHandledDataLen = (mUnHandledDataLen - 8);
                        byte[] readDataTemp = new byte[8];
                        // Copy the frame currently being processed
                        System.arraycopy(mMsgUnHandledData, 0, readDataTemp, 0, 8);
                        // Move the remaining bytes to the front
                        System.arraycopy(mMsgUnHandledData, 8, mMsgUnHandledData, 0, mUnHandledDataLen);
                        return readDataTemp;
                    }
                } else {
                    // The pending bytes are copied out first, then all but the first are written
                    // back from that copy to the front of the buffer.
                    byte[] unhandled = new byte[mUnHandledDataLen];
                    System.arraycopy(mMsgUnHandledData, 0, unhandled, 0, mUnHandledDataLen);
                    // Drop the first byte
                    System.arraycopy(unhandled, 1, mMsgUnHandledData, 0, (mUnHandledDataLen - 1));
                    mUnHandledDataLen = (mUnHandledDataLen - 1);
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks until a full frame is ready, retrying readTPMSMsg every 10 ms; the instance lock
     * keeps concurrent readers off the shared buffers. If TPMSORO is enabled, the frame is also
     * broadcast to all users under the extra "message" before it is returned. An exception returns
     * null.
     */
    public byte[] getTPMSMsg() {
        synchronized (DeviceTPMS.this) {
            try {
                byte[] bytes;
                while ((bytes = readTPMSMsg()) == null) {
                    Thread.sleep(10);
                }
                printOneMsg(true, bytes);
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.TPMSORO.getKey())){
                    intent = new Intent("com.solvatro.tpmsoro.message.receiver");
                    intent.putExtra("message",bytes);
                    RunService.getGlobalContext().sendBroadcastAsUser(intent,UserHandle.ALL);
                }
                return bytes;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public void sendMessageData(byte[] bytes) {
        sendTPMSMsg(bytes);
    }

    /**
     * Static write lock, separate from the instance lock on reads, so the periodic send from the
     * main looper is not held up by a blocked getTPMSMsg.
     */
    private static Object mLock = new Object();

    /**
     * Makes up to three write attempts and stops at the first non-negative result; if all attempts
     * fail, the method returns without signalling the caller. The handler also calls it on the
     * main looper, so it can run while a read is in progress.
     */
    public void sendTPMSMsg(byte[] bytes) {
        synchronized (mLock) {
            try {
                printOneMsg(false, bytes);
                int ret;
                for (int i = 0; i < 3; i++) {
                    ret = JniBodaUtil.uartWrite(mTPMSDev, bytes, bytes.length);
                    if (0 <= ret) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks for the next 8-byte frame and wraps it in a MessageTPMSORO.
     */
    @Override
    public MessageBase getResponseMsg() {
        MessageTPMSORO responMsg = new MessageTPMSORO(getTPMSMsg());
        return responMsg;
    }

    /**
     * Builds an outgoing MessageTPMSORO from the id and register id without sending anything.
     */
    @Override
    public MessageBase getRequestMsg(Constant.MESSAGE_ID msgID, int registerID) {
        return new MessageTPMSORO(msgID, registerID);
    }
    // Resends the init version frame every 2 seconds
    Handler handler = new Handler(Looper.getMainLooper()){
        // Each tick writes initversion and schedules the next tick 2000 ms later. The loop
        // therefore runs until closeDeviceTPMS removes all callbacks and messages.
        @Override
        public void handleMessage(Message msg) {
            sendTPMSMsg(initversion);
            handler.sendEmptyMessageDelayed(handler.obtainMessage().what,2000);
        }
    };
}
