/*
 * Turns source-request messages from the MCU command manager and from the disc service into audio
 * channel requests for the front seat. Both register methods attach the same static handler and
 * tell messages apart by the MESSAGE_ID ordinal stored in mWhat, so no request arrives until they
 * are called. Each message carries a Bundle whose "sourceID" string names a MEDIA_SOURCE_ID. MPEG
 * requests are posted with a 200 ms delay, while others are sent at once.
 */
package com.solvatro.midware.sourceManager;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class SourceSwitchCommands {
    private static final String TAG = SourceSwitchCommands.class.getName();
    private static ThreadHandler mHandler = new ThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle info = (Bundle) msg.obj;
            // msg.what is read as a MESSAGE_ID ordinal, matching the mWhat values set by the two
            // register methods below.
            Constant.MESSAGE_ID msg_ID = Constant.MESSAGE_ID.values()[msg.what];
            if (msg_ID == Constant.MESSAGE_ID.MCU_SOURCE_IND_87) {
                SolvatroLog.logInfo(SourceSwitchCommands.TAG, "received MCU_SOURCE_IND_87!||MPEG_DISC_SRC_IND_0xCC");
                String sourceIDStr = info.getString("sourceID");
                SolvatroLog.logInfo("Disc", "received MCU_SOURCE_IND_87,sourceIDStr=" + sourceIDStr);
                // A message without a "sourceID" entry requests nothing.
                if (sourceIDStr != null) {
                    if (sourceIDStr.equals("MPEG")) {
                        // MPEG is requested 200 ms later through the same handler rather than
                        // immediately; the Runnable requests MPEG itself and does not reread the
                        // string.
                        SourceSwitchCommands.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                        }, 200);
                    } else {
                        // valueOf needs the exact constant name and throws
                        // IllegalArgumentException for any other string; only the ordinal is
                        // passed on.
                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.valueOf(sourceIDStr).ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    }
                }
            } else if (msg_ID == Constant.MESSAGE_ID.MPEG_DISC_SRC_IND_0xCC) {
                String sourceIDStr2 = info.getString("sourceID");
                // Disc requests are dropped while ServiceUtils.isReverse() is true or while
                // forbidkey_butAudioKey reports true.
                if (!ServiceUtils.isReverse() && !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.forbidkey_butAudioKey()) {
                    if (ServiceUtils.canSupportMPEG()) {
                        // When isTheDiscTask holds, a return key is sent and no channel is
                        // requested.
                        if (ServiceUtils.isTheDiscTask(RunService.getGlobalContext())) {
                            ServiceUtils.keyReturn();
                            return;
                        }
                        // The backlight is turned on before the null check, so it comes on even
                        // when "sourceID" is missing.
                        Backlight.getInstance().turnOn();
                        if (sourceIDStr2 != null) {
                            if (sourceIDStr2.equals("MPEG")) {
                                SourceSwitchCommands.mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    }
                                }, 200);
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.valueOf(sourceIDStr2).ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                        }
                    } else {
                        // Without MPEG support, the user sees the no_support_disc string as a
                        // short toast and no channel is requested.
                        Toast.makeText(RunService.getGlobalContext(), RunService.getGlobalContext().getString(R.string.no_support_disc), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Registers the shared handler with McuCmdManager, tagging its messages with the
     * MCU_SOURCE_IND_87 ordinal so handleMessage takes the first branch.
     */
    public static void registMCUSourceReqNotifier() {
        MsgNotifier mcuNotifier = new MsgNotifier();
        mcuNotifier.mHandler = mHandler;
        mcuNotifier.mWhat = Constant.MESSAGE_ID.MCU_SOURCE_IND_87.ordinal();
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registMsgNotifier_0x87(mcuNotifier);
    }

    /**
     * Registers the same handler with DiscService, tagged with MPEG_DISC_SRC_IND_0xCC, so its
     * messages pass through the reverse, key-forbid and MPEG-support checks.
     */
    public static void registMpegSourceReqNotifier_32() {
        MsgNotifier mcuNotifier = new MsgNotifier();
        mcuNotifier.mHandler = mHandler;
        mcuNotifier.mWhat = Constant.MESSAGE_ID.MPEG_DISC_SRC_IND_0xCC.ordinal();
        DiscService.getDiscService(RunService.getGlobalContext()).registMsgNotifier_0xcc(mcuNotifier);
    }
}
