/*
 * Receives raw DAB frames from the native side and routes each by its byte 2. Both constructors
 * register the instance through JniDabUtil.setEvent so that onMessage is called. Frames with byte
 * 2 equal to 0x29 and byte 9 equal to 1, 4 or 6 report two values as radio info 23, and may switch
 * the tuner into tune-frequency mode. Frames whose bytes 4 to 6 are 0x72, 0 and 0x51 report their
 * text as radio info 24. All other accepted frames are copied into Dab_driver's receive buffer and
 * passed to Dab_function's work-mode and then power-mode handlers.
 */
package com.solvatro.midware.radio_new;

import android.util.Log;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.radio_new.procotol.IDabAutoNotiListener;
import com.solvatro.midware.radio_new.procotol.IDabNotiListener;
import com.solvatro.midware.radio_new.procotol.IDabRespListener;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class DabMessage implements JniDabUtil.IDabEvent{

    private final static String TAG = "onMessage";

    IDabRespListener mRespListener;
    IDabNotiListener mNotiListener;
    IDabAutoNotiListener mAutoNotiListener;

    public  DabMessage(IDabNotiListener NotiListener, IDabRespListener RespListener, IDabAutoNotiListener AutoNotiListener) {
        this.mNotiListener = NotiListener;
        this.mRespListener = RespListener;
        this.mAutoNotiListener = AutoNotiListener;

        JniDabUtil.setEvent(this);

    }

    public  DabMessage() {
        Log.i(" JniDabUtil11", "==DabMessage==");
        JniDabUtil.setEvent(this);

    }


    @Override
    public void onMessage(byte[] data,int dataLen)
    {
        // Bytes up to index 5 are read below. A dataLen outside 0 to data.length is rejected so
        // that the later arraycopy stays within data.
        if (data == null || data.length < 6)
            return;
        if (dataLen < 0 || dataLen > data.length)
            return;

        switch (data[2]){
            case (byte)0x29:
            case (byte)0x30:
            case (byte)0x31:
                break;
            default:
                return;

        }
        if (data.length < 6)
            return;

        Log.i(" JniDabUtil11", "Get data(Dab) = " + Util.bytes2HexString(data, dataLen));


        if(data[2] == 0x29)
        {
            if (data.length < 18)
                return;

            if((0x01 == data[9]) || (0x04 == data[9]) || (0x06 == data[9]))
            {
                Log.i(TAG,"Message_Buffer = " + Util.bytes2HexString(data, data.length));
                Log.i(TAG,"MessageList[1] = " + data[12]);

                // InforList[0] is 6 minus byte 12, so a byte 12 of 2 gives 4. InforList[1] is
                // built from bytes 14 to 17 by GetU32Data.
                Dab_function.InforList[0] = (int)(6 - data[12]);
                Dab_function.InforList[1] = Dab_function.GetU32Data(data[14],data[15],data[16],data[17]);

                RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(23,Dab_function.InforList);

                // Byte 19 is read only when the frame is long enough. When it is 3 or 7 with byte
                // 9 equal to 4, EnIdx is set to 0xFF (255) before the work mode changes.
                if((0x04 == data[9]) && (data.length > 19) && ((0x03 == data[19]) || (0x07 == data[19])))
                {

                    Dab_function.getInstance().DabTuned.LandIdx.EnIdx = (int)0xFF;
                    Dab_function.getInstance().SetDabWorkMode(Dab_function.demWorkModeDef.DAB_WM_TUNE_FREQ);
                }
            }
        }
        else if((data[4] == (byte)0x72) && (data[5] == 0) && (data.length > 6) && (data[6] == 0x51))
        {
            if (data.length < 8)
                return;
            // The length counts the locator and charset bytes before the text (as ExtractDls
            // takes it).
            int TextLen = (data[7] & 0xFF) - 2;
            // A length byte below 2 gives a negative count, so the frame is dropped. For example
            // 0x0A gives eight text bytes, data[10..17], which needs a frame of at least 18 bytes.
            if (TextLen < 0)
                return;
            if (data.length < 10 + TextLen)
                return;
            byte[] TempText = new byte[TextLen];

            for(int i=0; i<TextLen; i++)
            {
                TempText[i] = data[10 + i];
            }
            // new String decodes the bytes with the platform default charset.
            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(24,new String(TempText));
            Log.i(TAG,new String(TempText));

        }
        else
        {
            if (data.length > 132)
                return;
            // Fresh buffers are created for every frame. RX_Buffer's 132 bytes match the length
            // guard above, and Message_Buffer restarts as 128 zeroed ints.
            Dab_driver.getInstance().STECI_Data.RX_Buffer = new byte[132];
            Dab_driver.getInstance().MW_Data.Message_Buffer = new int[128];

            System.arraycopy(data, 0, Dab_driver.getInstance().STECI_Data.RX_Buffer, 0, dataLen);
            Dab_driver.getInstance().STECI_Data.RX_Buffer_Counts = data.length;
            Dab_function.getInstance().DAB_WorkMode_Proc();
            Dab_function.getInstance().DAB_PowMode_Proc();

        }

    }

}
