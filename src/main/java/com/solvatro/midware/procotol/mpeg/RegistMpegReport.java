/*
 * Registers listeners for MPEG report messages and decodes each report into its raw parameter
 * bytes under "param". Each regist method binds one fixed message id to a notifier through
 * registMsgNotifier, while registReport takes any id from the caller. These methods only call
 * registMsgNotifier; none sends a request.
 */
package com.solvatro.midware.procotol.mpeg;

import android.os.Bundle;

import com.solvatro.midware.mpeg.MpegReportHandler;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;

public class RegistMpegReport extends MpegReportHandler
{
    @Override
    public Bundle parseResponse(MessageBase msg)
    {
        Bundle bundle = new Bundle();
        // Passes the bytes unparsed, so each listener decodes the layout of its own report id.
        bundle.putByteArray("param", msg.getParaData());
        return bundle;
    }

    /**
     * MPEG 设备状态
     */
    public static void regist0x83(MsgNotifier notifier)
    {
        // Each method name carries the hexadecimal suffix of the message id it registers.
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_IND_83, notifier);
    }

    public static void regist0x8A(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_PLAY_STATUS_IND_8A, notifier);
    }

    public static void regist0x8C(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_PLAY_INFO_IND_8C, notifier);
    }

    public static void regist0x8E(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_ID3_INFO_IND_8E, notifier);
    }

    public static void regist0x88(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_TS_POS_IND_88, notifier);
    }

    public static void regist0x90(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_IND_90, notifier);
    }

    public static void regist0x92(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_PLAYLIST_NAME_IND_92, notifier);
    }

    public static void regist0xF2(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_HOST_IND_F2, notifier);
    }

    public static void regist0x94(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_UPGRADE_IND_94, notifier);
    }

    public static void regist0xB1(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_VIDEO_DISP_INFO_IND_B1, notifier);
    }

    public static void regist0x9A(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_DIVX_REG_STATUS_INT_9A, notifier);
    }

    public static void regist0xCD(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_HEART_BEAT_0xCD, notifier);
    }

    public static void registReport(Constant.MESSAGE_ID id, MsgNotifier notifier)
    {
        // Use for ids without a dedicated method; it performs the same registration as the fixed
        // ones.
        registMsgNotifier(id, notifier);
    }

    public static void regist0x2A(MsgNotifier notifier)
    {
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_MESSAGE_IND_2A, notifier);
    }

    public static void regist0x9F(MsgNotifier notifier)
    {
        // The id constant here is named with REQ rather than IND, yet it is registered in the same
        // way as the report ids.
        registMsgNotifier(Constant.MESSAGE_ID.MPEG_COMM_STATUS_REQ_9F, notifier);
    }
}
