package com.solvatro.midware.radio_new;

import android.util.Log;

import com.solvatro.midware.jni.JniDabUtil;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

/**
 * The link to the DAB module on SPI. A middleware command (MW_Data.Command_Buffer, 4 header bytes
 * and 16 data bytes, as Dab_mw_applilayer builds it) goes out in one frame; a frame from the
 * module (STECI_Data.RX_Buffer, put there by DabMessage) is taken apart into MW_Data.
 *
 * Frame: byte 0-1 reserved (0), byte 2 the logical unit (LUN 0x30 middleware, 0x31 data, 0x29
 * auto-notification), byte 3 the length of the message that follows (at most 128 bytes).
 */
public class Dab_driver {
    private static final String TAG = "Dab_driver";
    public static final int LUN_MW = 0x30;
    public static final int LUN_DATA = 0x31;
    public static final int LUN_AUTO_NOTI = 0x29;
    public static final int HEADER_LEN = 4;
    public static final int COMMAND_LEN = 20;

    private static Dab_driver mDab_driver;

    public MWDataDef MW_Data = new MWDataDef();
    public STECIDataDef STECI_Data = new STECIDataDef();

    public static class MWDataDef {
        /**
         * The last message received, one unsigned byte per entry.
         */
        public int[] Message_Buffer = new int[128];
        public int Message_Buffer_counts;
        public byte[] Command_Buffer = new byte[128];
        public int LunCode;
        public boolean NoCommand = true;
        public boolean ReceivedData;
        public boolean TransmittedData;
        public int Errors;
        public int[] STECI_Errors = new int[6];
    }

    public static class STECIDataDef {
        public byte[] RX_Buffer = new byte[HEADER_LEN + 128];
        public int RX_Buffer_Counts;
    }

    public static synchronized Dab_driver getInstance() {
        if (mDab_driver == null) {
            mDab_driver = new Dab_driver();
        }
        return mDab_driver;
    }

    /**
     * Sends the pending command, if any.
     */
    public synchronized void MiddlewareLayer_Send() {
        if (MW_Data.NoCommand) {
            return;
        }
        byte[] frame = new byte[HEADER_LEN + COMMAND_LEN];
        frame[2] = (byte) LUN_MW;
        frame[3] = (byte) COMMAND_LEN;
        System.arraycopy(MW_Data.Command_Buffer, 0, frame, HEADER_LEN, COMMAND_LEN);
        Log.i(TAG, "send " + Util.bytes2HexString(frame, frame.length));
        MW_Data.TransmittedData = JniDabUtil.spiWrite(frame, frame.length) >= 0;
        if (!MW_Data.TransmittedData) {
            MW_Data.Errors++;
        }
        MW_Data.NoCommand = true;
    }

    /**
     * Takes the frame waiting in RX_Buffer, once: its LUN and message go to MW_Data and
     * ReceivedData is set. Without a frame ReceivedData stays false.
     */
    public synchronized void MiddlewareLayer_Receive() {
        int counts = STECI_Data.RX_Buffer_Counts;
        if (counts < HEADER_LEN) {
            MW_Data.ReceivedData = false;
            return;
        }
        STECI_Data.RX_Buffer_Counts = 0;
        byte[] rx = STECI_Data.RX_Buffer;
        int len = Math.min(Math.min(rx[3] & 0xFF, counts - HEADER_LEN), MW_Data.Message_Buffer.length);
        MW_Data.LunCode = rx[2] & 0xFF;
        for (int i = 0; i < len; i++) {
            MW_Data.Message_Buffer[i] = rx[HEADER_LEN + i] & 0xFF;
        }
        MW_Data.Message_Buffer_counts = len;
        MW_Data.ReceivedData = true;
    }
}
