/*
 * Static entry points for MPEG requests. getNotifier packs a handler, a what code, a message id
 * and parameter bytes into an MpegMsgNotifier. sendMpegReq and the doMpeg methods pass that
 * notifier to MpegAsyncHandler, whose constructor sends at once, so the reply comes back through
 * the notifier. sendMpegSimpleReq and doMpegReportTsPos send without a notifier through
 * MpegReqSimpleHandler. The wrappers at the end delegate to dedicated request classes.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.mpeg.MpegMsgNotifier;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * <p><pre>
 * 所有的命令入口类。
 * </pre>
 */
public class MpegCommands
{
    /**
     * 获取 MpegMsgNotifier 实例
     *
     * @param handler MPEG 应用层处理handler
     * @param what    MPEG 应用层处理 what
     * @param msgId   MESSAGE_ID
     * @param params  参数
     * @return MpegMsgNotifier 实例
     */
    public static MpegMsgNotifier getNotifier(ThreadHandler handler, int what, Constant.MESSAGE_ID msgId, byte[] params)
    {
        // params is stored by reference, not copied. It may be null, which later sends an empty
        // parameter block.
        MpegMsgNotifier notifier = new MpegMsgNotifier();
        notifier.mHandler = handler;
        notifier.mWhat = what;
        notifier.data = params;
        notifier.msgId = msgId;

        return notifier;
    }

    public static void sendMpegReq(MpegMsgNotifier notifier)
    {
        // The handler object is discarded; sending happens inside its constructor, so the request
        // goes out as a side effect.
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegInit(MpegMsgNotifier notifier)
    {
        // Same path as sendMpegReq; the message actually sent comes from notifier.msgId, not from
        // this method's name.
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegMonitorReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegDeviceStatusReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegPlayStatusReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegPlayInfoReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegId3InfoReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegVersionReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegKeyControlReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void doMpegPlayListNameReq(MpegMsgNotifier notifier)
    {
        new MpegAsyncHandler(notifier);
    }

    public static void sendMpegSimpleReq(Constant.MESSAGE_ID msgId, byte[] bytes)
    {
        // Sends without a notifier, so no reply reaches the caller through this path.
        new MpegReqSimpleHandler(msgId, bytes);
    }

    public static void doMpegReportTsPos(Constant.MESSAGE_ID msgId, byte[] bytes)
    {
        // Identical to sendMpegSimpleReq; the caller supplies the message id.
        new MpegReqSimpleHandler(msgId, bytes);
    }


    //-------------------------------------高清经过封装方法----------------------------------------
    public static String mpegInit()
    {
        return new ReqMpegInit().mpegInit();
    }


    public static void enterDiscSrc32(boolean isEnter)
    {
        // Each wrapper here builds a fresh request object per call and keeps no state between
        // calls.
        new ReqMpegSwitch2DvdSrc().EnterDvdSrc(isEnter);
    }

    /**
     * 获取ID3 信息
     *
     * @param notifier 回调
     */
    public static void getID3(MsgNotifier notifier)
    {
        new ReqGetID3().getID3(notifier);
    }

    /**
     * 更新DVD系统设置
     */
    public static void setDvdSettings32(byte[] params)
    {
        new ReqMpegDvdSettings().seDvdSysSettings(params);
    }

    public static void setTrayTime32(byte[] params)
    {
        new ReqMpegTrayTime().setMpegTrayTime(params);
    }


    public static void setPlayPosition(int position)
    {
        new ReqSetPlayPosition().setPlayPosition(position);
    }

    public static void setPlayLanguage(byte language)
    {
        new ReqMpegLanguage().setPlayLanguage(language);
    }

}
