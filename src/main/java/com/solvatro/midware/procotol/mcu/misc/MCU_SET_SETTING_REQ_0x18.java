/*
 * Builds the MCU_SET_SETTING_18 requests through one eagerly created shared instance. Each setter
 * writes a sub-command byte first and then its fields. It sends asynchronously, so the reply
 * reaches the caller's MsgNotifier. In every setter, the payload count given to requestInit
 * matches the number of bytes written. Replies go through parseResponse, which ignores the message
 * body.
 */
package com.solvatro.midware.procotol.mcu.misc;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

public class MCU_SET_SETTING_REQ_0x18 extends ReqAsyncHandler {
    /**
     * Created when the class loads; the private constructor means every caller shares this one
     * object.
     */
    private static MCU_SET_SETTING_REQ_0x18 instance = new MCU_SET_SETTING_REQ_0x18();
    private static String TAG = MCU_SET_SETTING_REQ_0x18.class.getName();

    private MCU_SET_SETTING_REQ_0x18() {
    }

    protected static MCU_SET_SETTING_REQ_0x18 getMCU_SET_SETTING_REQ_0x18() {
        return instance;
    }

    /**
     * Sub-command 11, then 1 or 0 for the on/off flag, then the three colour bytes, five bytes in
     * all.
     */
    protected void SetColorLed(boolean bONOFFLED, byte Led_Color_R, byte Led_Color_G, byte Led_Color_B, MsgNotifier msgNotifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 5);
        writeParaData((byte) 11);
        writeParaData((byte) (bONOFFLED ? 1 : 0));
        writeParaData(Led_Color_R);
        writeParaData(Led_Color_G);
        writeParaData(Led_Color_B);
        sendRequest(msgNotifier);
    }

    /**
     * Same sub-command 11 layout as SetColorLed, but the second byte is the caller's lightType in
     * place of the on/off flag.
     */
    protected void SetColorLedwithType(byte lightType, byte Led_Color_R, byte Led_Color_G, byte Led_Color_B, MsgNotifier msgNotifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 5);
        writeParaData((byte) 11);
        writeParaData(lightType);
        writeParaData(Led_Color_R);
        writeParaData(Led_Color_G);
        writeParaData(Led_Color_B);
        sendRequest(msgNotifier);
    }

    /**
     * Sub-command 2 followed by the seven date and time bytes passed through unchanged, eight
     * bytes in all.
     */
    protected void SetDateTime(byte mYear, byte mMonth, byte mDay, byte mHour, byte mMinute, byte mSecond, byte mWeek, MsgNotifier msgNotifier) {
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 8);
        writeParaData((byte) 2);
        writeParaData(mYear);
        writeParaData(mMonth);
        writeParaData(mDay);
        writeParaData(mHour);
        writeParaData(mMinute);
        writeParaData(mSecond);
        writeParaData(mWeek);
        sendRequest(msgNotifier);
    }

    @Override
    public Bundle parseResponse(MessageBase messageBase) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("response", true);
        return bundle;
    }

    /**
     * The payload order is sub-command 10, CAN ID high byte, CAN ID low byte, baud code,
     * boxFunction, then canChannel. This differs from the order of the parameters.
     */
    void setSelectCarCanTypeInfo(int canBaudRate, int canId, int canChannel, int boxFunction, MsgNotifier msgNotifier) {
        int baudrate;
        requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SET_SETTING_18, 6);
        writeParaData((byte) 10);
        // Big-endian split of the lower 16 bits of canId; for example, 0x1A2 is written as 0x01
        // then 0xA2.
        writeParaData((byte) ((canId >> 8) & 255));
        writeParaData((byte) (canId & 255));
        // Maps the rate to a one-byte code. 38400 and any unlisted rate both give 0, so 57600 is
        // sent exactly as 38400 would be.
        switch (canBaudRate) {
            case 9600:
                baudrate = 1;
                break;
            case 19200:
                baudrate = 2;
                break;
            case 38400:
                baudrate = 0;
                break;
            case 115200:
                baudrate = 3;
                break;
            default:
                baudrate = 0;
                break;
        }
        writeParaData((byte) baudrate);
        writeParaData((byte) boxFunction);
        writeParaData((byte) canChannel);
        sendRequest(msgNotifier);
    }
}
