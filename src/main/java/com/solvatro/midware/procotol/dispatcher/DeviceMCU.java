/*
 * Owns the serial link to the MCU as a lazily created singleton and turns its byte stream into
 * frames. Each frame starts with 0x5A 0xA5 and has a length byte; the whole frame is that length
 * plus 3 bytes. getMCUMsg blocks and calls readMCUMsg until a whole frame is ready; readMCUMsg
 * reads through readMCUData and keeps leftover bytes in the shared static stash mMsgUnHandledData
 * across calls. printOneMsg then logs the frame and hands selected frames to the inner canbus and
 * original-screen handlers. sendMCUMsg writes frames under a separate lock, so a blocked reader
 * does not hold up writers.
 */
package com.solvatro.midware.procotol.dispatcher;

import android.app.DefaultSharedUtil;
import android.content.Intent;
import android.os.SystemProperties;

import com.solvatro.midware.OriginalScreen.DispatchProtocal;
import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MessageMCU;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DeviceMCU implements ExternalModule {
    private static final String TAG = DeviceMCU.class.getName();
    private static int MSG_BUFFER_SIZE = 1024; // 默认不更改
    private static int MSG_MAX_SIZE = 1024;// 默认不更改
    private static int mMcuDev; // 用于 将自定义 MCU 和 HAL 通讯的 驱动节点
    private static byte[] mMsgUnHandledData; // 存储未处理的的数据
    private static byte[] mReadDataBuf; // 读取数据时，存储读取来的数据
    private static int mUnHandledDataLen; // 未处理的数据的长度
    private static DeviceMCU mDeviceMCU = null;
    /**
     * Guards only sendMCUMsg; reads synchronize on the instance instead, so one thread can send
     * while another waits for input.
     */
    private static Object mLock = new Object();
    /**
     * Set through setUpgrade; while true, sendMCUMsg drops every frame except the upgrade
     * commands.
     */
    private static boolean isUpgrade = false;

    /**
     * Opens the MCU port at 115200 baud, no parity, 8 data bits, 1 stop bit, and starts with an
     * empty stash, so bytes buffered before a close are not carried over.
     */
    private DeviceMCU() {
        mMcuDev = JniBodaUtil.uartOpen(JniBodaUtil.UART_MCU);
        JniBodaUtil.uartSetup(mMcuDev,115200,'N',8,1);
        mMsgUnHandledData = new byte[MSG_BUFFER_SIZE];
        mUnHandledDataLen = 0;
        mReadDataBuf = new byte[MSG_MAX_SIZE];
    }

    /**
     * Closes the port and clears the singleton under the class lock that getDeviceMCU also takes,
     * so the next getDeviceMCU reopens the port with fresh buffers.
     */
    public static void closeDeviceMCU() {
        synchronized (DeviceMCU.class) {
            if (mDeviceMCU != null) {
                JniBodaUtil.uartClose(mMcuDev);
                mMcuDev = -1;
                mDeviceMCU = null;
            }
        }

    }

    /**
     * Creates the instance on the first call, which opens the port; later calls return the same
     * object until closeDeviceMCU runs.
     */
    public static DeviceMCU getDeviceMCU() {
        synchronized (DeviceMCU.class) {
            if (mDeviceMCU == null) {
                mDeviceMCU = new DeviceMCU();
            }
            return mDeviceMCU;
        }

    }

    /**
     * Logs a frame as received (get true) or sent and may broadcast it; received frames that match
     * known headers are also routed onward.
     */
    private void printOneMsg(boolean get, byte[] msgData) {
        if (msgData == null)
            return;
        StringBuilder msg_payload = new StringBuilder();
        for (int i = 0; i < msgData.length - 2; i++) {
            msg_payload.append(" ");
            msg_payload.append(msgData[i + 2]);
        }
        int candebugtype =  SystemProperties.getInt("vendor.solvatro.candebugtype", 0);
        Intent candebugdata;
         if(get){
                 SolvatroLog.i(TAG, "get :" + FgeString.bytes2HexString(msgData,msgData.length));
              // The raw frame is broadcast only when vendor.solvatro.candebugtype is above 0, tagged
              // with direction "get" or "send".
              if(candebugtype>0){
            	 candebugdata =  new Intent();
    	        candebugdata.setAction("com.solvatro.candebugdata");
    	        candebugdata.putExtra("direction","get");
    	        candebugdata.putExtra("data",msgData);
    	        RunService.getGlobalContext().sendBroadcast(candebugdata);
               }

             // Matches frames with length byte 0x44, that is 0x44 + 3 = 71 bytes, followed by A8
             // 02 02; the bytes from index 6 up to but not including the last one, 64 bytes for a
             // 71-byte frame, go to the inner canbus handler.
             if(msgData[0]==(byte)0x5A&&msgData[1]==(byte)0xA5&&msgData[2]==(byte)0x44&&msgData[3]==(byte)0xA8&&msgData[4]==(byte)0x02&&msgData[5]==(byte)0x02){
         		byte[] data=new byte[msgData.length-7];
        		System.arraycopy(msgData,6, data, 0, msgData.length-7);
                SolvatroLog.i("INNER_CANBOX_DATA_LONG", "get :" + FgeString.bytes2HexString(msgData,msgData.length));
                SolvatroLog.i("canbox_Can_write", "get :" + FgeString.bytes2HexString(data,data.length));
         		InnerCanbusDataTransfer.getInstance().HandleInnerCanbus(data);
         	}
         	else if(msgData[0]==(byte)0x5A&&msgData[1]==(byte)0xA5&&msgData[2]==(byte)0x04&&msgData[3]==(byte)0xA8&&msgData[4]==(byte)0x02&&msgData[5]==(byte)0x00){
        		InnerCanbusDataTransfer.getInstance().sendEnd(RunService.getGlobalContext());
         	}
             // Apart from the checks above, every 0x5A 0xA5 frame also goes to the original-screen
             // dispatcher when that shared setting is on. Its exceptions are printed here so they
             // do not reach getMCUMsg, where they would turn the frame into null.
             if(msgData[0]==(byte)0x5A&&msgData[1]==(byte)0xA5&&DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())){
         		try{
                  DispatchProtocal.getInstance().HandleOrinal(msgData);
         		}
         		catch(Exception ex){
         			ex.printStackTrace();
         		}
         	}
        } else{
            SolvatroLog.d(TAG, "send:" + FgeString.bytes2HexString(msgData,msgData.length));
            if(candebugtype>0){
           	 candebugdata =  new Intent();
   	        candebugdata.setAction("com.solvatro.candebugdata");
   	        candebugdata.putExtra("direction","send");
   	        candebugdata.putExtra("data",msgData);
   	        RunService.getGlobalContext().sendBroadcast(candebugdata);
              }
        }
    }

    /**
     * Polls the port every 50 ms, asking for at most half the buffer (512 bytes at the default
     * size), until a positive count arrives; zero or negative results count as no data. Any
     * exception, an interrupt during the sleep included, returns -1.
     */
    private int readMCUData(byte[] buff) {
        int tempDataLen = 0;
        try {
            while (true) {
                tempDataLen = JniBodaUtil.uartRead(mMcuDev, buff, buff.length/2);
                if (tempDataLen > 0) {
                    break;
                }
                Thread.sleep(50);
            }
            return tempDataLen;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns one complete frame or null, where null only means no frame is ready yet, so callers
     * loop. With an empty stash it parses a fresh read; otherwise it parses the stash and reads
     * more only when the stash is too short.
     */
    private byte[] readMCUMsg() {
        byte[] msgData = null;
        int messageLen = 0;
        try {
            if (mUnHandledDataLen == 0) { // 没有未处理的数据
                int dataReadLen = readMCUData(mReadDataBuf);
                if (dataReadLen <= 0)
                    return null;

                // Fewer than 3 bytes cannot include the length byte, so they are stashed for the
                // next call.
                if (3 > dataReadLen) {
                    SolvatroLog.i(TAG, "3 > dataRead.length.  dataRead.length:" + dataReadLen);
                    mUnHandledDataLen = dataReadLen;
                    System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, 0, dataReadLen);
                    return null;
                }

                if (mReadDataBuf[0] == (byte) 0x5A && mReadDataBuf[1] == (byte) 0xA5) { // 首位H 是 0xA5的情况下
                    // The length byte is signed in Java, so negative values get 256 added: 0xC8
                    // reads as -56 and gives -56 + 256 + 3 = 203 bytes.
                    if (mReadDataBuf[2] >= 0) {
                        messageLen = mReadDataBuf[2] + 3;
                    } else {
                        messageLen = mReadDataBuf[2] + 256 + 3;
                    }

                    // A zero length byte drops everything read, since no payload can follow.
                    if (messageLen == 3) {
                        SolvatroLog.e(TAG, "mMsgUnHandledData  data  error:msgLen == 3");
                        mUnHandledDataLen = 0;
                        return null;
                    }

                    if (messageLen == dataReadLen) {
                        mUnHandledDataLen = 0;
                        msgData = new byte[messageLen];
                        System.arraycopy(mReadDataBuf, 0, msgData, 0, messageLen);
                        return msgData;
                    } else if (messageLen > dataReadLen) {
                        SolvatroLog.i(TAG, "msgLen > dataRead.length.");
                        mUnHandledDataLen = dataReadLen;
                        System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, 0, dataReadLen);
                        return null;
                    } else if (messageLen < dataReadLen) {
                        mUnHandledDataLen = dataReadLen - messageLen;
                        System.arraycopy(mReadDataBuf, messageLen, mMsgUnHandledData, 0, dataReadLen - messageLen);
                        msgData = new byte[messageLen];
                        System.arraycopy(mReadDataBuf, 0, msgData, 0, messageLen);
                        return msgData;
                    }

                } else {
                    // Without the header only the first byte is dropped and the rest stashed, so
                    // later calls scan forward one byte at a time until a header lines up.
                    SolvatroLog.e(TAG, "read  data  format error:" + FgeString.bytes2HexString(mReadDataBuf, dataReadLen));
                    System.arraycopy(mReadDataBuf, 1, mMsgUnHandledData, 0, dataReadLen - 1);
                    mUnHandledDataLen = dataReadLen - 1;
                }

                return null;
            } else {
                // Appends a fresh read to a stash too short to show its length, then returns null
                // so the next call parses it again.
                if (mUnHandledDataLen < 3) {
                    SolvatroLog.i(TAG, "mUnHandledDataLen < 3,mUnHandledDataLen:" + mUnHandledDataLen);
                    int dataReadLen = readMCUData(mReadDataBuf);
                    if (dataReadLen <= 0)
                        return null;

                    System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                    mUnHandledDataLen += dataReadLen;

                    return null;
                }

                if (mMsgUnHandledData[0] == (byte) 0x5A && mMsgUnHandledData[1] == (byte) 0xA5) { // 首位H 是 0xA5的情况下
                    if (mMsgUnHandledData[2] >= 0) {
                        messageLen = mMsgUnHandledData[2] + 3;
                    } else {
                        messageLen = mMsgUnHandledData[2] + 256 + 3;
                    }

                    if (messageLen == 3) {
                        SolvatroLog.e(TAG, "mMsgUnHandledData  data  error:msgLen == 3,data:" + FgeString.bytes2HexString(mMsgUnHandledData, mUnHandledDataLen));
                        mUnHandledDataLen = 0;
                        return null;

                    } else if (messageLen == mUnHandledDataLen) {
                        mUnHandledDataLen = 0;
                        msgData = new byte[messageLen];
                        System.arraycopy(mMsgUnHandledData, 0, msgData, 0, messageLen);
                        return msgData;
                    } else if (messageLen > mUnHandledDataLen) {
                        SolvatroLog.i(TAG, "msgLen > mUnHandledDataLen. msgLen:" + messageLen);
                        int dataReadLen = readMCUData(mReadDataBuf);
                        if (dataReadLen <= 0)
                            return null;

                        System.arraycopy(mReadDataBuf, 0, mMsgUnHandledData, mUnHandledDataLen, dataReadLen);
                        mUnHandledDataLen += dataReadLen;
                        return null;
                    } else if (messageLen < mUnHandledDataLen) {
                        SolvatroLog.i(TAG, "msgLen < mUnHandledDataLen. msgLen:" + messageLen);
                        mUnHandledDataLen -= messageLen;
                        msgData = new byte[messageLen];
                        System.arraycopy(mMsgUnHandledData, 0, msgData, 0, messageLen);
                        // Shifts the remainder to the front of the stash, so index 0 is always the
                        // start of the next candidate frame.
                        System.arraycopy(mMsgUnHandledData, messageLen, mMsgUnHandledData, 0, mUnHandledDataLen);
                        return msgData;
                    }

                } else {
                    // Copies the stash first, so the one-byte left shift reads from a separate
                    // array.
                    byte[] errotData = new byte[mUnHandledDataLen];
                    System.arraycopy(mMsgUnHandledData, 0, errotData, 0, mUnHandledDataLen);
                    SolvatroLog.e(TAG, "mMsgUnHandledData  data  format error:" + FgeString.bytes2HexString(errotData, errotData.length));
                    System.arraycopy(errotData, 1, mMsgUnHandledData, 0, mUnHandledDataLen - 1);
                    mUnHandledDataLen -= 1;
                }
            }


        } catch (Exception e) {
            // Any exception is printed and treated like no frame ready, so null is returned.
            e.printStackTrace();
        }

        msgData = null;
        return msgData;
    }

    public static void setUpgrade(boolean isUpgrade) {
        DeviceMCU.isUpgrade = isUpgrade;
    }

    /**
     * 获取单独 一条数据，
     */
    public byte[] getMCUMsg() {
        // Blocks the caller until a frame is parsed, retrying every 10 ms; the instance lock keeps
        // two readers from consuming the shared stash at once. An interrupt during the pause, or
        // an exception from printOneMsg, yields null.
        synchronized (this) {
            byte[] msgData = null;
            try {
                do {
                    msgData = readMCUMsg();
                    if (msgData != null) {
                        break;
                    } else {
                        Thread.sleep(10);
                    }
                } while (true);
                printOneMsg(true, msgData);
            } catch (Exception e) {
                msgData = null;
            }
            return msgData;
        }

    }

    @Override
    public MessageBase getRequestMsg(Constant.MESSAGE_ID msgId, int payloadLen) {
        return new MessageMCU(msgId, payloadLen);
    }

    @Override
    public MessageBase getResponseMsg() {
        // Blocks in getMCUMsg until a frame arrives.
        MessageBase msgResponse = new MessageMCU(getMCUMsg());
        return msgResponse;
    }

    /**
     * 发送一条 消息;
     */
    public void sendMCUMsg(byte[] msgData) {
        synchronized (mLock) {
            try {
                int sendTrryNum = 3;
                // During an upgrade only frames whose byte 3 is 0x14 to 0x17 are written; any
                // other frame is logged and dropped without writing.
                if (!isUpgrade) {
                }else{
                    // 升级期间只允许发送升级相关的消息
                    if( msgData[3] == 0x14 || msgData[3] == 0x15 || msgData[3] == 0x16 || msgData[3] == 0x17 ){
                    }else{
                        SolvatroLog.e(TAG, "not upgrade msg:-----------" + FgeString.bytes2HexString(msgData,msgData.length));
                        return;
                    }
                }

                // The frame is logged and broadcast before writing, so it appears even when every
                // write attempt fails.
                printOneMsg(false, msgData);
                int result = -1;
                // Tries up to three writes; the first non-negative result ends the send after a 10
                // ms pause, and three negative results log a failure.
                for (int i = 0; i < sendTrryNum; i++) {
                    result = JniBodaUtil.uartWrite(mMcuDev, msgData,msgData.length);
                    if (result < 0) {
                        SolvatroLog.e(TAG, "jni_spidev_write_data result error.");
                    } else {
                        Thread.sleep(10);
                        return;

                    }

                }
                SolvatroLog.e(TAG, "jni_spidev_write_data write date fail.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void sendMessageData(byte[] msgData) {
        // Delegates to sendMCUMsg, so the upgrade filter and retry rules apply to every send made
        // through the module interface.
        sendMCUMsg(msgData);
    }


}
