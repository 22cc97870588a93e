/*
 * Sends MCU_SET_SETTING_18 requests through one shared instance. Each setter opens a request,
 * writes a leading sub-command byte and its fields, then sends it asynchronously with the caller's
 * MsgNotifier. parseResponse turns any reply into a Bundle holding response=true.
 */
package com.solvatro.midware.procotol.mcu32.misc;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class MCU_SET_SETTING_REQ_0x18 extends ReqAsyncHandler
{
    private static String TAG = MCU_SET_SETTING_REQ_0x18.class.getName();
    
    /**
     * The only instance, created eagerly. The private constructor keeps callers on
     * getMCU_SET_SETTING_REQ_0x18, so every setter shares this handler's request state.
     */
    private static MCU_SET_SETTING_REQ_0x18 instance = new MCU_SET_SETTING_REQ_0x18();
    
    private MCU_SET_SETTING_REQ_0x18(){}
    
    protected static MCU_SET_SETTING_REQ_0x18 getMCU_SET_SETTING_REQ_0x18()
    {
        return instance;
    }
    
    /**
     * Sends sub-command 0x0B followed by 0x01 for on or 0x00 for off, then the R, G, B bytes. That
     * makes five bytes, as passed to requestInit.
     */
    protected void SetColorLed(boolean bOnOff, byte nR, byte nG, byte nB, MsgNotifier msgFeedBack)
    {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 5);
        writeParaData((byte) 0x0B);
        writeParaData((byte) (bOnOff ? 0x01 : 0x00));
        writeParaData(nR);
        writeParaData(nG);
        writeParaData(nB);
        
        sendRequest(msgFeedBack);
    }
    
    //添加notifier，调用Bundle parseResponse(MessageBase msg)中的侦听请求
    protected void SetColorLedwithType(byte bColorId, byte nR, byte nG, byte nB, MsgNotifier msgFeedBack)
    {
        // Uses the same 0x0B sub-command as SetColorLed, but the second byte carries bColorId as
        // given instead of an on/off flag.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 5);
        writeParaData((byte) 0x0B);
        writeParaData(bColorId);
        writeParaData(nR);
        writeParaData(nG);
        writeParaData(nB);
        
        sendRequest(msgFeedBack);
    }
    
    protected void SetDateTime(byte year, byte mon, byte day, byte hour, byte min, byte sec, byte week, MsgNotifier msgFeedBack)
    {
        // Sub-command 0x02 is followed by seven date-time bytes, which gives the count of 8. The
        // bytes are passed through unchecked, so range is up to the caller.
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 8);
        writeParaData((byte) 0x02);
        writeParaData(year);  // year
        writeParaData(mon);   // month
        writeParaData(day);   // day
        writeParaData(hour);  // hour
        writeParaData(min);   // minute
        writeParaData(sec);   // second
        writeParaData(week);  // week
        
        sendRequest(msgFeedBack);
    }
    
    @Override
    public Bundle parseResponse(MessageBase msg)
    {
        // The message content is not read, so every reply yields the same Bundle with
        // response=true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("response", true);

        return bundle;
    }

    /**
     * Sends six bytes: sub-command 0x0A, stdCanId high then low byte, a baud code, then the low
     * bytes of extCanId and mcuCanResponse. For example, stdCanId 0x7DF is written as 0x07, 0xDF.
     */
    void setSelectCarCanTypeInfo(int baudrateInt, int stdCanId, int extCanId, int mcuCanResponse, MsgNotifier msgFeedBack){
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 6);
        writeParaData((byte) 0x0A);
        byte writeParaData0;
        writeParaData0 = (byte) ((stdCanId >> 8) & 0xFF);
        writeParaData(writeParaData0);
        writeParaData0 = (byte) ((stdCanId) & 0xFF);
        writeParaData(writeParaData0);
        //CAN波特率参数
        int writeParaData1 = 0;
        // The baud code is 1 for 9600, 2 for 19200 and 3 for 115200. Any other rate falls through
        // with the code left at 0.
        switch(baudrateInt) {
            case 9600:
                writeParaData1 = 1;
                break;
            case 19200:
                writeParaData1 = 2;
                break;
            case 115200:
                writeParaData1 = 3;
                break;
        }

        writeParaData((byte) writeParaData1);

        // Only the low eight bits of extCanId are sent, unlike stdCanId, which is split over two
        // bytes.
        writeParaData((byte) extCanId);

        writeParaData((byte) mcuCanResponse);

        sendRequest(msgFeedBack);
    }
}
