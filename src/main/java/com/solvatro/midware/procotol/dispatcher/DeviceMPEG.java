/*
 * Drives a uart-connected MPEG module as an ExternalModule: outgoing byte messages are written
 * straight to the port, and incoming bytes are reassembled into frames that begin with 0x5A 0xA5
 * followed by a one-byte payload length. A single lazily created instance owns the port handle and
 * the static reassembly buffers; getDeviceMPEG must be called before use, and closeDeviceMPEG
 * releases the port. getResponseMsg blocks in getMPEGMsg, which calls readMPEGMsg repeatedly. Each
 * of those calls reads at most once through readMPEGData, which itself polls the port until bytes
 * arrive, and leftover bytes are kept in mMsgUnHandledData for the next call.
 */
package com.solvatro.midware.procotol.dispatcher;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MessageMpeg;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DeviceMPEG implements ExternalModule {
    private static final String TAG = DeviceMPEG.class.getName();
    private static DeviceMPEG mDeviceMPEG = null;

    /**
     * Capacity of mMsgUnHandledData. Each uart read asks for at most half of MSG_MAX_SIZE (512
     * bytes), so one read always fits in mReadDataBuf.
     */
    private static int MSG_BUFFER_SIZE = 1024;
    private static int MSG_MAX_SIZE = 1024;

    /**
     * Handle returned by uartOpen and passed to every read, write and close; it is set to -1 once
     * the port is closed.
     */
    private static int mMPEGDev;

    // mReadDataBuf holds the bytes of the latest uart read
    private static byte[] mReadDataBuf;
    // mMsgUnHandledData is a buffer of bytes still to be processed
    private static byte[] mMsgUnHandledData;
    // mUnHandledDataLen is the number of pending bytes in mMsgUnHandledData
    private static int mUnHandledDataLen;

    /**
     * Private, so instances come only from getDeviceMPEG. The port is opened only when
     * canSupportMPEG() allows it, while the buffers are always allocated and the pending count
     * starts at zero.
     */
    private DeviceMPEG() {
        if (CustomerIDConstantDef.canSupportMPEG()) {
            mMPEGDev = JniBodaUtil.uartOpen(JniBodaUtil.UART_MPEG);
            JniBodaUtil.uartSetup(mMPEGDev, 115200, 'N', 8, 1);
        }
        mMsgUnHandledData = new byte[MSG_BUFFER_SIZE];
        mUnHandledDataLen = 0;
        mReadDataBuf = new byte[MSG_MAX_SIZE];
    }

    /**
     * Closes the port and drops the singleton under the class lock, so the next getDeviceMPEG
     * builds a fresh instance that opens the port again. If no instance exists, nothing happens.
     */
    public static void closeDeviceMPEG() {
        synchronized (DeviceMPEG.class) {
            if (null != mDeviceMPEG) {
                JniBodaUtil.uartClose(mMPEGDev);
                mMPEGDev = -1;
                mDeviceMPEG = null;
            }
        }
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first callers share
     * one port.
     */
    public static DeviceMPEG getDeviceMPEG() {
        synchronized (DeviceMPEG.class) {
            if (null == mDeviceMPEG) {
                mDeviceMPEG = new DeviceMPEG();
            }
            return mDeviceMPEG;
        }
    }

    /**
     * Logs a received message at info level and a sent one at debug level, both as hex; null input
     * is ignored.
     */
    private void printOneMsg(boolean isRead, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (isRead) {
            SolvatroLog.i(TAG, "get :" + FgeString.bytes2HexString(bytes, bytes.length));
        } else {
            SolvatroLog.d(TAG, "send:" + FgeString.bytes2HexString(bytes, bytes.length));
        }
    }

    /**
     * Blocks until the driver returns a positive count, retrying every 50 ms, and asks for at most
     * half the buffer per read. Any exception, including interruption of the sleep, yields -1,
     * which callers treat as no data.
     */
    private int readMPEGData(byte[] buffer) {
        int realDataLen = -1;
        try {
            while ((realDataLen = JniBodaUtil.uartRead(mMPEGDev, buffer, (buffer.length / 2))) <= 0) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            return -1;
        }
        return realDataLen;
    }

    /**
     * Tries to extract one complete message from the MPEG uart stream.
     * Performs at most one read; returns null if no complete message is available yet.
     */
    private byte[] readMPEGMsg() {
        // pos is always 0: messages are always taken from the start of the buffers, and leftovers
        // are always moved back to the start.
        int pos = 0;
        try {
            // No unprocessed bytes pending
            if (0 == mUnHandledDataLen) {
                int dataReadLen = readMPEGData(mReadDataBuf);
                if (dataReadLen <= 0) {
                    return null;
                }
                // Header not complete yet
                if (3 > dataReadLen) {
                    SolvatroLog.i(TAG, "3 > dataRead.length.  dataRead.length:" + dataReadLen);
                    // The partial header is parked in the pending buffer, so the next call takes
                    // the pending-bytes path and appends to it.
                    mUnHandledDataLen = dataReadLen;
                    System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, pos, dataReadLen);
                    return null;
                }
                // Message starts with the 0x5A 0xA5 header
                if (0x5A == (mReadDataBuf[0] & 0xFF)
                        && 0xA5 == (mReadDataBuf[1] & 0xFF)) {
                    int len;
                    // The length byte is signed in Java, so negative values are shifted by 256.
                    // For example, 0xC8 reads as -56 and becomes 200, giving msgLen 203 (3 header
                    // bytes plus the payload).
                    if (mReadDataBuf[2] >= 0) {
                        len = mReadDataBuf[2];
                    } else {
                        len = mReadDataBuf[2] + 256;
                    }
                    int msgLen = 3 + len;
                    // A zero length byte is treated as corrupt, and the rest of this read is
                    // discarded by resetting the pending count.
                    if (3 == msgLen) {
                        SolvatroLog.e(TAG, "mMsgUnHandledData  data  error:msgLen == 3");
                        mUnHandledDataLen = 0;
                        return null;
                    }
                    if (msgLen == dataReadLen) {
                        mUnHandledDataLen = 0;
                        byte[] readDataTemp = new byte[msgLen];
                        System.arraycopy(mReadDataBuf, pos, readDataTemp, pos, msgLen);
                        return readDataTemp;
                    }
                    if (msgLen > dataReadLen) {
                        SolvatroLog.i(TAG, "msgLen > dataRead.length.");
                        mUnHandledDataLen = dataReadLen;
                        System.arraycopy(mReadDataBuf, pos, mMsgUnHandledData, pos, dataReadLen);
                        return null;
                    }
                    // More than one message arrived. For example, header 5A A5 03 in a 10-byte
                    // read gives msgLen 6, so six bytes are returned and the remaining four become
                    // the pending bytes.
                    if (msgLen < dataReadLen) {
                        mUnHandledDataLen = (dataReadLen - msgLen);
                        System.arraycopy(mReadDataBuf, msgLen, mMsgUnHandledData, pos, mUnHandledDataLen);
                        byte[] readDataTemp = new byte[msgLen];
                        System.arraycopy(mReadDataBuf, pos, readDataTemp, pos, msgLen);
                        return readDataTemp;
                    }
                } else {
                    SolvatroLog.e(TAG, "read  data  format error:" + FgeString.bytes2HexString(mReadDataBuf, dataReadLen));
                    // Without a valid header only the first byte is dropped and the rest is kept,
                    // so realignment proceeds one byte per call until 0x5A 0xA5 reaches the front.
                    System.arraycopy(mReadDataBuf, 1, mMsgUnHandledData, pos, (dataReadLen - 1));
                    mUnHandledDataLen = (dataReadLen - 1);
                    return null;
                }
            } else {// Unprocessed bytes pending
                if (mUnHandledDataLen < 3) {
                    // Header not complete yet
                    SolvatroLog.i(TAG, "mUnHandledDataLen < 3,mUnHandledDataLen:" + mUnHandledDataLen);
                    // Nothing can be parsed yet, so this call only reads and appends, then returns
                    // null for getMPEGMsg to try again.
                    int dataReadLen = readMPEGData(mReadDataBuf);
                    if (dataReadLen <= 0) {
                        return null;
                    }
                    // Append received data to the pending buffer
                    System.arraycopy(mReadDataBuf, pos, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                    mUnHandledDataLen = (mUnHandledDataLen + dataReadLen);

                    return null;
                }
                // Message starts with the 0x5A 0xA5 header
                if (0x5A == (mMsgUnHandledData[0] & 0xFF)
                        && 0xA5 == (mMsgUnHandledData[1] & 0xFF)) {
                    int len;
                    if (mMsgUnHandledData[2] >= 0) {
                        len = mMsgUnHandledData[2];
                    } else {
                        len = mMsgUnHandledData[2] + 256;
                    }
                    int msgLen = 3 + len;
                    if (3 == msgLen) {
                        SolvatroLog.e(TAG, "mMsgUnHandledData  data  error:msgLen == 3,data:"
                                + FgeString.bytes2HexString(mMsgUnHandledData, mUnHandledDataLen));
                        mUnHandledDataLen = 0;
                        return null;
                    }
                    if (msgLen == mUnHandledDataLen) {
                        mUnHandledDataLen = 0;
                        byte[] readDataTemp = new byte[msgLen];
                        System.arraycopy(mMsgUnHandledData, pos, readDataTemp, pos, msgLen);
                        return readDataTemp;
                    }
                    // The pending bytes hold only part of the message. One more read is appended
                    // and the frame is checked again on the next call, so a long message may need
                    // several calls.
                    if (msgLen > mUnHandledDataLen) {
                        SolvatroLog.i(TAG, "msgLen > mUnHandledDataLen. msgLen:" + msgLen);
                        int dataReadLen = readMPEGData(mReadDataBuf);
                        if (dataReadLen <= 0) {
                            return null;
                        }
                        System.arraycopy(mReadDataBuf, pos, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                        mUnHandledDataLen = (mUnHandledDataLen + dataReadLen);
                        return null;
                    } else if (msgLen < mUnHandledDataLen) {
                        SolvatroLog.i(TAG, "msgLen < mUnHandledDataLen. msgLen:" + msgLen);
                        // The count is reduced first so that it already gives the number of
                        // trailing bytes to move down. For example, 20 pending bytes with msgLen 6
                        // leave 14.
                        mUnHandledDataLen = (mUnHandledDataLen - msgLen);
                        byte[] readDataTemp = new byte[msgLen];
                        // Copy the message currently being processed
                        System.arraycopy(mMsgUnHandledData, pos, readDataTemp, pos, msgLen);
                        // Move the remaining bytes to the front
                        System.arraycopy(mMsgUnHandledData, msgLen, mMsgUnHandledData, pos, mUnHandledDataLen);
                        return readDataTemp;
                    }
                } else {
                    // The pending bytes are copied out for the log, then written back without the
                    // leading byte, so the header search restarts one position later.
                    byte[] unhandled = new byte[mUnHandledDataLen];
                    System.arraycopy(mMsgUnHandledData, pos, unhandled, pos, mUnHandledDataLen);
                    SolvatroLog.e(TAG, "mMsgUnHandledData  data  format error:" + FgeString.bytes2HexString(unhandled, unhandled.length));
                    // Drop the first byte
                    System.arraycopy(unhandled, 1, mMsgUnHandledData, pos, (mUnHandledDataLen - 1));
                    mUnHandledDataLen = (mUnHandledDataLen - 1);
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a caught exception; the caller treats the result as no message and tries
        // again.
        return null;
    }

    /**
     * Blocks until a complete message is assembled, polling readMPEGMsg every 10 ms. The instance
     * lock keeps concurrent readers from interleaving on the shared reassembly buffers. Returns
     * null only when an exception escapes the loop.
     */
    public byte[] getMPEGMsg() {
        synchronized (DeviceMPEG.this) {
            try {
                byte[] bytes;
                while ((bytes = readMPEGMsg()) == null) {
                    Thread.sleep(10);
                }
                printOneMsg(true, bytes);
                return bytes;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Static lock for writes, separate from the instance lock used by getMPEGMsg, so a send need
     * not wait for a blocked read.
     */
    private static Object mLock = new Object();

    /**
     * Tries the write up to three times and stops at the first non-negative result. If all three
     * attempts fail, the failure is logged and the method returns without signalling the caller.
     */
    public void sendMPEGMsg(byte[] bytes) {
        synchronized (mLock) {
            try {
                printOneMsg(false, bytes);
                int ret = -1;
                for (int i = 0; i < 3; i++) {
                    ret = JniBodaUtil.uartWrite(mMPEGDev, bytes, bytes.length);
                    if (0 <= ret) {
                        break;
                    }
                    SolvatroLog.e(TAG, "jni_spidev_write_data result error.");
                }
                if (0 > ret) {
                    SolvatroLog.e(TAG, "jni_spidev_write_data write date fail.");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendMessageData(byte[] bytes) {
        sendMPEGMsg(bytes);
    }

    /**
     * Blocks until the next incoming message arrives and wraps its raw bytes in a MessageMpeg.
     */
    @Override
    public MessageBase getResponseMsg() {
        MessageMpeg responMsg = new MessageMpeg(getMPEGMsg());
        return responMsg;
    }

    /**
     * Builds an outgoing MessageMpeg from the message id and register id; nothing is sent here.
     */
    @Override
    public MessageBase getRequestMsg(Constant.MESSAGE_ID msgID, int registerID) {
        return new MessageMpeg(msgID, registerID);
    }
}
