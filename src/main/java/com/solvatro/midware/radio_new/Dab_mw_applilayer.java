/*
 * Runs one request-and-reply exchange at a time with a DAB middleware through the shared MW_Data
 * buffers of Dab_driver. A DCOP_Cmd_* builder fills the 20-byte CMD_BYTE frame from a row of
 * MWCmdTable plus the caller's parameters, then passes control to MW_Comm_Thread, a state machine
 * the caller steps by calling it again and again. THREAD_START arms it, and each later pass sends
 * the frame, polls the driver for a reply and classifies that reply with ChkMsgOfCommand. A
 * notification is expected first and, for commands whose row has a response header, a response
 * after it. Resends and giving up are driven by the DabMWComm10msTimer countdown, which only
 * DAB_MW_Timer decrements, and by a wall-clock deadline measured from THREAD_START. All of this
 * state lives in fields of the one instance that getInstance returns.
 */
package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields below are state of the one exchange in flight. MW_Comm_Thread locks on the instance,
 * but the builders write CMD_BYTE and DAB_MW_Timer changes the countdown without taking that lock.
 */
public class Dab_mw_applilayer {
    public static final int AUTO_DAB_RECONFIG = 2;
    public static final int AUTO_DAB_STATUS = 1;
    public static final int AUTO_DAB_TUNER_REQUEST = 254;
    /**
     * MW_Comm_Thread writes the literal 3 rather than this constant, so changing this value alone
     * leaves the retry count as it is.
     */
    public static final int DAB_CMD_RETRY_NUM = 3;
    public static final int HAVE_LANDSCAPE_NVM = 8;
    public static final int HAVE_SHUT_DOWN = 0;
    /**
     * LIST_AUDIO_SRV and LIST_DATA_SRV are the single bits 64 and 128. REPORT_INFO_ALL_SRV has the
     * same value as LIST_AUDIO_SRV.
     */
    public static final int LIST_AUDIO_SRV = 64;
    public static final int LIST_DATA_SRV = 128;
    public static final int MAIN_DAB = 4;
    public static final int NOT_SHUT_DOWN = 4;
    /**
     * NO_AUDIO_SRV equals ~64, so ANDing with it clears only bit 6. For example, 0xC4 & -65 gives
     * 0x84.
     */
    public static final int NO_AUDIO_SRV = -65;
    /**
     * NO_DATA_SRV equals ~128, so ANDing with it clears only bit 7. For example, 0xC4 & -129 gives
     * 0x44.
     */
    public static final int NO_DATA_SRV = -129;
    public static final int NO_LANDSCAPE_NVM = 0;
    public static final int REPORT_INFO_ALL_SRV = 64;
    public static final int SECONDARY_DAB = 8;
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static Dab_mw_applilayer mDab_mw_applilayer;
    /**
     * Outgoing frame. Bytes 0-3 hold the table header (see CMD_HEAD) and bytes 4-19 hold the
     * payload (see CMD_DATA). SetCmdHead zeroes all 20 bytes before each build, and
     * Send_MW_Command copies all 20 to the driver.
     */
    byte[] CMD_BYTE = new byte[20];
    /**
     * One row per command. SetCmdHead, ChkMsgOfCommand and MW_Comm_Thread all pick the row by
     * cmd_idx.ordinal().
     */
    dstrMWCmdDef[] MWCmdTable;
    /**
     * Current state of the exchange. It survives between calls, and every pass of MW_Comm_Thread
     * returns it, except the pass that hits the 10 s deadline.
     */
    demMCTStatusDef MWCommThreStatus = demMCTStatusDef.MCT_IDLE;
    /**
     * Filled by the SetCmd*Para setters. The builders read whichever dstrMWCmdParaDef they are
     * given as an argument.
     */
    dstrMWCmdParaDef CmdParameter = new dstrMWCmdParaDef();
    /**
     * Number of sends left before the exchange gives up. It is reset to 3 at THREAD_START and at
     * each clock-driven resend, and it is decremented each time a countdown runs out.
     */
    int DabCmdRetryNumber;
    /**
     * Countdown in DAB_MW_Timer ticks. Zero means the current wait has run out.
     */
    int DabMWComm10msTimer;
    int F_DABReqPin_Change = 1;
    List RMsgStatus = new ArrayList();
    /**
     * Counts the clock-driven resends already made, from 0 to 2, so that each of the 4 s and 8 s
     * resends fires only once.
     */
    int ReReportCount = 0;
    /**
     * Start time from SystemClock.elapsedRealtime(). It stays null until the first THREAD_START,
     * so a THREAD_RUN pass before that would throw a NullPointerException when the value is
     * unboxed.
     */
    Long time;

    /**
     * Builds the 44-row table, one row per demMWCmdIdxDef constant and in the same order. A new
     * constant needs a row at the matching position, otherwise every later index points at the
     * wrong headers or past the end of the array.
     */
    public Dab_mw_applilayer() {
        // Command, notification and response headers, indexed by demMWCmdIdxDef ordinal
        MWCmdTable = new dstrMWCmdDef[]{
                new dstrMWCmdDef(148, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(148, 0, 2, 0, 22, 0, 2, 13, 0, 0, 0, 0),
                new dstrMWCmdDef(146, 0, 1, 1, 16, 0, 1, 0, 80, 0, 1, 0),
                new dstrMWCmdDef(144, 4, 4, 0, 16, 0, 4, 0, 80, 0, 4, 0),
                new dstrMWCmdDef(146, 4, 96, 5, 16, 0, 96, 0, 82, 0, 96, 6),
                new dstrMWCmdDef(146, 0, 110, 12, 16, 0, 110, 0, 80, 0, 110, 0),
                new dstrMWCmdDef(148, 4, 109, 0, 22, 0, 109, 4, 0, 0, 0, 0),
                new dstrMWCmdDef(146, 4, 97, 8, 16, 0, 97, 0, 80, 0, 97, 0),
                new dstrMWCmdDef(146, 68, 97, 9, 16, 0, 97, 0, 80, 0, 97, 0),
                new dstrMWCmdDef(146, 132, 97, 5, 16, 0, 97, 0, 80, 0, 97, 0),
                new dstrMWCmdDef(144, 4, 64, 0, 16, 0, 64, 0, 82, 0, 64, 255),
                new dstrMWCmdDef(146, 4, 65, 3, 16, 0, 65, 0, 82, 0, 65, 255),
                new dstrMWCmdDef(146, 0, 39, 3, 16, 0, 39, 0, 80, 0, 39, 0),
                new dstrMWCmdDef(146, 196, 67, 3, 16, 0, 67, 0, 82, 0, 67, 255),
                new dstrMWCmdDef(146, 4, 68, 7, 16, 0, 68, 0, 82, 0, 68, 255),
                new dstrMWCmdDef(146, 4, 68, 7, 16, 0, 68, 0, 82, 0, 68, 255),
                new dstrMWCmdDef(146, 0, 70, 3, 16, 0, 70, 0, 82, 0, 70, 255),
                new dstrMWCmdDef(178, 4, 3, 2, 48, 0, 3, 0, 114, 0, 3, 0),
                new dstrMWCmdDef(177, 4, 3, 0, 48, 0, 3, 0, 114, 0, 3, 0),
                new dstrMWCmdDef(148, 0, 69, 0, 22, 0, 69, 9, 0, 0, 0, 0),
                new dstrMWCmdDef(144, 132, 38, 0, 16, 0, 38, 0, 80, 0, 38, 0),
                new dstrMWCmdDef(176, 0, 81, 0, 48, 0, 81, 0, 114, 0, 81, 255),
                new dstrMWCmdDef(178, 4, 3, 2, 48, 0, 3, 0, 114, 0, 3, 49),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(150, 4, 128, 1, 20, 0, 128, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(150, 4, 129, 1, 20, 0, 129, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(150, 132, 129, 1, 20, 0, 129, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(148, 4, 130, 0, 22, 0, 130, 1, 0, 0, 0, 0),
                new dstrMWCmdDef(150, 0, 133, 10, 20, 0, 133, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(150, 4, 135, 1, 20, 0, 135, 0, 0, 0, 0, 0),
                new dstrMWCmdDef(144, 4, 134, 0, 16, 0, 134, 0, 82, 0, 134, 2),
                new dstrMWCmdDef(150, 128, 16, 2, 20, 0, 16, 0, 82, 0, 16, 0)};
    }

    /**
     * Three 4-byte headers kept as ints. cmd_header is sent as frame bytes 0-3, cut to the low 8
     * bits of each value. noti_header and response_header are the expected headers of the two
     * replies, and a response_header[0] of 0 marks a command that has no response stage.
     */
    class dstrMWCmdDef {
        int[] cmd_header = new int[4];
        int[] noti_header = new int[4];
        int[] response_header = new int[4];

        /**
         * Arguments come in table-column order: four command bytes, then four notification bytes,
         * then four response bytes.
         */
        public dstrMWCmdDef(int cmd0, int cmd1, int cmd2, int cmd3, int noti0, int noti1, int noti2, int noti3, int resp0, int resp1, int resp2, int resp3) {
            this.cmd_header[0] = cmd0;
            this.cmd_header[1] = cmd1;
            this.cmd_header[2] = cmd2;
            this.cmd_header[3] = cmd3;
            this.noti_header[0] = noti0;
            this.noti_header[1] = noti1;
            this.noti_header[2] = noti2;
            this.noti_header[3] = noti3;
            this.response_header[0] = resp0;
            this.response_header[1] = resp1;
            this.response_header[2] = resp2;
            this.response_header[3] = resp3;
        }
    }

    /**
     * Identifiers that the builders copy big-endian into the payload. The builder decides the
     * width: ECC, SubchannelID and ServiceCompIdx take one byte, EID takes two and ServiceID takes
     * four.
     */
    class dstrMWCmdParaDef {
        int EnsembleECC;
        int EnsembleEID;
        int Frequency;
        int ServiceCompIdx;
        int ServiceID;
        int SubchannelID;

        dstrMWCmdParaDef() {
        }
    }

    /**
     * MW_Comm_Thread acts only on MCT_IDLE, MCT_SEND, MCT_WAIT_NOTI and MCT_NOTI_OK. Any other
     * state is returned unchanged on each pass, so the other states are the final outcomes the
     * caller watches for.
     */
    enum demMCTStatusDef {
        MCT_IDLE,
        MCT_SEND,
        MCT_WAIT_NOTI,
        MCT_NOTI_OK,
        MCT_NOTI_ERR,
        MCT_NOTI_NONE,
        MCT_WAIT_RESP,
        MCT_RESP_OK,
        MCT_RESP_NONE,
        MCT_RESP_TIMEOUT,
        MCT_RESP_NODATA,
        MCT_RESP_ERR,
        MCT_DATA,
        MCT_TIMEOUT
    }

    /**
     * The ordinal of each constant is its row index in MWCmdTable.
     */
    enum demMWCmdIdxDef {
        MW_CMD_PING,
        MW_CMD_VER,
        MW_CMD_POW_UP,
        MW_CMD_POW_DN,
        MW_CMD_TuneFreq,
        MW_CMD_SetTuneTimeOut,
        MW_CMD_GetCurrEnsemble,
        MW_CMD_ServiceSelect0,
        MW_CMD_ServiceSelect1,
        MW_CMD_ServiceSelect2,
        MW_CMD_GetEnsembleList,
        MW_CMD_GetEnsembleData,
        MW_CMD_ClrEnsembleData,
        MW_CMD_GetServiceList,
        MW_CMD_GetSpeciServiceData,
        MW_CMD_GetSpeciServiceDataExtend,
        MW_CMD_GetTMCServiceList,
        MW_CMD_GetMonitorDABINfo_Start,
        MW_CMD_GetMonitorDABINfo_Stop,
        MW_CMD_GetTime,
        MW_CMD_ClearDatabase,
        MW_CMD_GetPadDLS,
        MW_CMD_DabInformation,
        MW_CMD_GetAddServiceData,
        MW_CMD_GetFIDCData,
        MW_CMD_GetMOT,
        MW_CMD_StopMOT,
        MW_CMD_GetEPG,
        MW_CMD_StopEPG,
        MW_CMD_GetEPGServiceInfo,
        MW_CMD_GetEPGprogInfoForService,
        MW_CMD_GetTPEGRaw,
        MW_CMD_StopTPEGRaw,
        MW_CMD_GetTPEG_SNI,
        MW_CMD_StopTPEG_SNI,
        MW_CMD_GetCurrFrame,
        MW_CMD_VolumeControl,
        MW_CMD_VolumeUp,
        MW_CMD_VolumeDn,
        MW_CMD_Mute,
        MW_CMD_SetErrConcealmentPara,
        MW_CMD_SetDynamicRangeCorrection,
        MW_CMD_GetMonitorDRCInfo,
        MW_CMD_SetAutoNoti
    }

    /**
     * Classification of the message in MW_Data, as returned by ChkMsgOfCommand and ChkAutoNoti.
     */
    enum demMsgStatusDef {
        MSG_NONE,
        MSG_LINK_ERR,
        MSG_NOTI,
        MSG_RESP,
        MSG_RESP_NODATA,
        MSG_NOTI_ERROR,
        MSG_RESP_ERROR,
        MSG_RESP_TIMEOUT,
        MSG_AUTONOTI,
        MSG_DATA,
        MSG_OTHER
    }

    /**
     * THREAD_START arms a new exchange. THREAD_RUN steps it and applies the 4 s, 8 s and 10 s
     * clock rules. THREAD_STOP steps the state machine without the clock rules.
     */
    enum demThreadCtrlDef {
        THREAD_START,
        THREAD_RUN,
        THREAD_STOP
    }

    /**
     * The outer lock on the class makes the null check and the creation atomic, so concurrent
     * first calls still get a single instance. That instance, with its CMD_BYTE and its state, is
     * shared by everyone who calls this.
     */
    public static Dab_mw_applilayer getInstance() {
        Dab_mw_applilayer instance;
        synchronized (Dab_mw_applilayer.class) {
            if (mDab_mw_applilayer == null) {
                synchronized (Dab_user.class) {
                    if (mDab_mw_applilayer == null) {
                        mDab_mw_applilayer = new Dab_mw_applilayer();
                    }
                }
            }
            instance = mDab_mw_applilayer;
        }
        return instance;
    }

    /**
     * Copies payload bytes 4 to 12 of whatever message is still in Message_Buffer into
     * DabFirmwareVersion. It must run after the version reply arrives and before the next send or
     * receive, because Init_MWData zeroes the buffer.
     */
    public void ExtractVerInfo() {
        for (int i = 0; i < 9; i++) {
            Dab_function.getInstance().DabFirmwareVersion[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[CMD_DATA(i)];
        }
    }

    /**
     * Header bytes sit at their own index. CMD_HEAD(1) is the second header byte, which builders
     * overwrite with head_para.
     */
    public int CMD_HEAD(int i) {
        return i;
    }

    /**
     * Payload starts after the 4-byte header. For example, CMD_DATA(0) is byte 4 and CMD_DATA(8)
     * is byte 12.
     */
    public int CMD_DATA(int i) {
        return i + 4;
    }

    /**
     * Zeroes 128 bytes of each buffer and 6 error slots. The driver's arrays must be at least that
     * long, and this runs before every send and every receive so that a stale message is never
     * classified twice.
     */
    void Init_MWData() {
        for (int i = 0; i < 128; i++) {
            Dab_driver.getInstance().MW_Data.Command_Buffer[i] = 0;
        }
        for (int i = 0; i < 128; i++) {
            Dab_driver.getInstance().MW_Data.Message_Buffer[i] = 0;
        }
        Dab_driver.getInstance().MW_Data.LunCode = 0;
        // While ReceivedData is false, both ChkMsgOfCommand and ChkAutoNoti return MSG_NONE until
        // the driver marks a new message as received.
        Dab_driver.getInstance().MW_Data.NoCommand = true;
        Dab_driver.getInstance().MW_Data.ReceivedData = false;
        Dab_driver.getInstance().MW_Data.TransmittedData = false;
        Dab_driver.getInstance().MW_Data.Errors = 0;
        for (int i = 0; i < 6; i++) {
            Dab_driver.getInstance().MW_Data.STECI_Errors[i] = 0;
        }
    }

    /**
     * Returns MSG_NONE when nothing was received, MSG_LINK_ERR when any link error slot is
     * nonzero, and otherwise checks for an auto notification (LunCode 41). It returns MSG_AUTONOTI
     * when buffer byte 2 equals code, MSG_OTHER when it does not, and MSG_NONE for any other
     * LunCode.
     */
    demMsgStatusDef ChkAutoNoti(int code) {
        if (!Dab_driver.getInstance().MW_Data.ReceivedData) {
            return demMsgStatusDef.MSG_NONE;
        }
        // Link errors are checked before the content, so a message with a nonzero error slot is
        // never matched against code.
        for (int i = 0; i < 6; i++) {
            if (Dab_driver.getInstance().MW_Data.STECI_Errors[i] != 0) {
                return demMsgStatusDef.MSG_LINK_ERR;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("TUNE_EN_WAIT_DAB_QUALITY|LunCode = ");
        sb.append(Dab_driver.getInstance().MW_Data.LunCode);
        Log.i("DabTuneEnsembleProc", sb.toString());
        if (Dab_driver.getInstance().MW_Data.LunCode == 41) {
            return Dab_driver.getInstance().MW_Data.Message_Buffer[2] == code ? demMsgStatusDef.MSG_AUTONOTI : demMsgStatusDef.MSG_OTHER;
        }
        return demMsgStatusDef.MSG_NONE;
    }

    /**
     * True only when the low three bits of buffer byte 8 (payload byte 4) are all set. For
     * example, 0x0F gives 7 and returns true, while 0x06 returns false. It reads whatever message
     * is currently in the buffer.
     */
    boolean ChkDabSignalGood() {
        return (Dab_driver.getInstance().MW_Data.Message_Buffer[8] & 7) == 7;
    }

    /**
     * Matches the message in MW_Data against the expected headers of cmd_idx and returns one
     * classification. The checks run in this order: nothing received, link errors, LunCode 48,
     * then the message type taken from the top two bits of byte 0. It only reads MW_Data and logs,
     * so calling it twice on the same buffer gives the same result.
     */
    demMsgStatusDef ChkMsgOfCommand(demMWCmdIdxDef cmd_idx) {
        byte[] right_response_header = new byte[4];
        StringBuilder sb = new StringBuilder();
        sb.append("ChkMsgOfCommand|ReceivedData is ");
        sb.append(Dab_driver.getInstance().MW_Data.ReceivedData);
        Log.i("ChkMsgOfCommand", sb.toString());
        // No data is reported before any error check, so an empty poll is simply MSG_NONE.
        if (!Dab_driver.getInstance().MW_Data.ReceivedData) {
            return demMsgStatusDef.MSG_NONE;
        }
        for (int i = 0; i < 6; i++) {
            if (Dab_driver.getInstance().MW_Data.STECI_Errors[i] != 0) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("ChkMsgOfCommand|STECI_Errors[i]!=0x00 is ");
                sb2.append(Dab_driver.getInstance().MW_Data.STECI_Errors[i] != 0);
                Log.i("ChkMsgOfCommand", sb2.toString());
                return demMsgStatusDef.MSG_LINK_ERR;
            }
        }
        Log.i("ChkMsgOfCommand", "*****************************************************************************************************");
        StringBuilder sb3 = new StringBuilder();
        sb3.append("ChkMsgOfCommand|MW_Data.Message_Buffer = ");
        sb3.append(Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer, Dab_driver.getInstance().MW_Data.Message_Buffer_counts));
        Log.i("ChkMsgOfCommand", sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("ChkMsgOfCommand|Message_Buffer_counts = ");
        sb4.append(Dab_driver.getInstance().MW_Data.Message_Buffer_counts);
        Log.i("ChkMsgOfCommand", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("ChkMsgOfCommand|Message_Buffer_counts = ");
        sb5.append(Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer, Dab_driver.getInstance().MW_Data.Message_Buffer.length));
        Log.i("ChkMsgOfCommand", sb5.toString());
        switch (Dab_driver.getInstance().MW_Data.LunCode) {
            case 48:
                Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Dab_driver.getInstance().MW_Data.LunCode = LUN_MW");
                break;
            case 49:
                Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Dab_driver.getInstance().MW_Data.LunCode = LUN_DATA");
                break;
            case 41:
                Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Dab_driver.getInstance().MW_Data.LunCode = LUN_AUTO_NOTI");
                break;
            default:
                Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Dab_driver.getInstance().MW_Data.LunCode = OTHER");
                break;
        }
        // Only LunCode 48 is matched against the table. Data (49) and auto-notification (41)
        // messages return MSG_NONE here, which MW_Comm_Thread treats as nothing having arrived
        // yet.
        if (Dab_driver.getInstance().MW_Data.LunCode != 48) {
            return demMsgStatusDef.MSG_NONE;
        }
        // Decodes the received header. msg_h0 is byte 0, the status is the upper six bits of byte
        // 1 and the length is byte 3. For example, byte 1 = 0x14 gives status 5, and 0x84 gives
        // status 33.
        byte msg_h0 = (byte) (Dab_driver.getInstance().MW_Data.Message_Buffer[0] & 255);
        byte msg_status = (byte) ((Dab_driver.getInstance().MW_Data.Message_Buffer[1] & 255) >> 2);
        byte msg_code = (byte) (((byte) (((byte) (Dab_driver.getInstance().MW_Data.Message_Buffer[1] & 3)) << 8)) + Dab_driver.getInstance().MW_Data.Message_Buffer[2]);
        byte msg_len = (byte) (Dab_driver.getInstance().MW_Data.Message_Buffer[3] & 255);
        StringBuilder sb6 = new StringBuilder();
        sb6.append("ChkMsgOfCommand|msg_h0 =");
        sb6.append(Integer.toHexString(msg_h0));
        Log.i("ChkMsgOfCommand", sb6.toString());
        // A value of 0 means a notification and 64 means a response; 128 and 192 fall through to
        // MSG_OTHER. The table's notification headers 16 and 22 give 0, and its response headers
        // 80, 82 and 114 give 64. Because msg_h0 is a signed byte, 0x90 still gives 128 here.
        int msg_type = msg_h0 & 192;
        if (msg_type == 0) {
            Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Process Notify message");
            // The expected notification header comes from the command's row, each value cut to a
            // byte so that it compares like the received bytes.
            for (int i = 0; i < 4; i++) {
                right_response_header[i] = (byte) ((byte) (MWCmdTable[cmd_idx.ordinal()].noti_header[i] & 255));
            }
            byte right_h0 = right_response_header[0];
            byte right_h1 = right_response_header[1];
            byte right_code = (byte) (((byte) (((byte) (right_response_header[1] & 3)) << 8)) + right_response_header[2]);
            byte right_len = right_response_header[3];
            StringBuilder sb7 = new StringBuilder();
            sb7.append("ChkMsgOfCommand|2222222222222222222222222222222222222222222222|msg_h0 =");
            sb7.append(msg_h0);
            Log.i("ChkMsgOfCommand", sb7.toString());
            StringBuilder sb8 = new StringBuilder();
            sb8.append("ChkMsgOfCommand|msg_status =");
            sb8.append(Util.byte2HexString(msg_status));
            Log.i("ChkMsgOfCommand", sb8.toString());
            StringBuilder sb9 = new StringBuilder();
            sb9.append("ChkMsgOfCommand|msg_status =");
            sb9.append(Util.byte2HexString(msg_status));
            Log.i("ChkMsgOfCommand", sb9.toString());
            StringBuilder sb10 = new StringBuilder();
            sb10.append("ChkMsgOfCommand|msg_h0 =");
            sb10.append(Util.byte2HexString(msg_h0));
            Log.i("ChkMsgOfCommand", sb10.toString());
            StringBuilder sb11 = new StringBuilder();
            sb11.append("ChkMsgOfCommand|right_h0 =");
            sb11.append(Util.byte2HexString(right_h0));
            Log.i("ChkMsgOfCommand", sb11.toString());
            StringBuilder sb12 = new StringBuilder();
            sb12.append("ChkMsgOfCommand|msg_code =");
            sb12.append(Util.byte2HexString(msg_code));
            Log.i("ChkMsgOfCommand", sb12.toString());
            StringBuilder sb13 = new StringBuilder();
            sb13.append("ChkMsgOfCommand|right_code =");
            sb13.append(Util.byte2HexString(right_code));
            Log.i("ChkMsgOfCommand", sb13.toString());
            StringBuilder sb14 = new StringBuilder();
            sb14.append("ChkMsgOfCommand|msg_len =");
            sb14.append(Util.byte2HexString(msg_len));
            Log.i("ChkMsgOfCommand", sb14.toString());
            StringBuilder sb15 = new StringBuilder();
            sb15.append("ChkMsgOfCommand|right_len =");
            sb15.append(Util.byte2HexString(right_len));
            Log.i("ChkMsgOfCommand", sb15.toString());
            // A notification must match the expected first byte, code and length exactly. Only
            // then does the status decide between MSG_NOTI (status 0) and MSG_NOTI_ERROR (any
            // nonzero status).
            if (msg_h0 != right_h0 || msg_code != right_code || msg_len != right_len) {
                Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|2222222222222222222222222222222222222222222222222222");
                return demMsgStatusDef.MSG_NOTI_ERROR;
            }
            StringBuilder sb16 = new StringBuilder();
            sb16.append("ChkMsgOfCommand|111111111111111111111111111111111111111111111111111|msg_status =");
            sb16.append(msg_status);
            Log.i("ChkMsgOfCommand", sb16.toString());
            return msg_status == 0 ? demMsgStatusDef.MSG_NOTI : demMsgStatusDef.MSG_NOTI_ERROR;
        } else if (msg_type == 64) {
            Log.i("ChkMsgOfCommand", "ChkMsgOfCommand|Process Response message");
            // The response branch compares against response_header instead of noti_header.
            for (int i = 0; i < 4; i++) {
                right_response_header[i] = (byte) ((byte) (MWCmdTable[cmd_idx.ordinal()].response_header[i] & 255));
            }
            byte right_h0 = right_response_header[0];
            byte right_h1 = right_response_header[1];
            byte right_code = (byte) (((byte) (((byte) (right_response_header[1] & 3)) << 8)) + right_response_header[2]);
            byte right_len = right_response_header[3];
            // When bit 1 of the received byte 0 is clear, the reply is compared with the table
            // byte with bit 1 cleared, and its length must be 0. For example, a table 0x52 becomes
            // 0x50. The status then maps 0 to MSG_RESP, 5 to MSG_RESP_TIMEOUT, 33 to
            // MSG_RESP_NODATA and any other value to MSG_RESP_ERROR.
            if ((msg_h0 & 2) != 2) {
                StringBuilder sb17 = new StringBuilder();
                sb17.append("ChkMsgOfCommand|4444444444444444444444444444444444444444444444444444|msg_h0 =");
                sb17.append(msg_h0);
                Log.i("ChkMsgOfCommand", sb17.toString());
                StringBuilder sb18 = new StringBuilder();
                sb18.append("ChkMsgOfCommand|msg_status =");
                sb18.append(Util.byte2HexString(msg_status));
                Log.i("ChkMsgOfCommand", sb18.toString());
                StringBuilder sb19 = new StringBuilder();
                sb19.append("ChkMsgOfCommand|msg_h0 =");
                sb19.append(Util.byte2HexString(msg_h0));
                Log.i("ChkMsgOfCommand", sb19.toString());
                byte right_h0_masked = (byte) (right_h0 & 253);
                StringBuilder sb20 = new StringBuilder();
                sb20.append("ChkMsgOfCommand|right_h0 =");
                sb20.append(Util.byte2HexString(right_h0_masked));
                Log.i("ChkMsgOfCommand", sb20.toString());
                StringBuilder sb21 = new StringBuilder();
                sb21.append("ChkMsgOfCommand|msg_code =");
                sb21.append(Util.byte2HexString(msg_code));
                Log.i("ChkMsgOfCommand", sb21.toString());
                StringBuilder sb22 = new StringBuilder();
                sb22.append("ChkMsgOfCommand|right_code =");
                sb22.append(Util.byte2HexString(right_code));
                Log.i("ChkMsgOfCommand", sb22.toString());
                if (msg_h0 != right_h0_masked || msg_code != right_code || msg_len != 0) {
                    StringBuilder sb23 = new StringBuilder();
                    sb23.append("ChkMsgOfCommand|return demMsgStatusDef =");
                    sb23.append(demMsgStatusDef.MSG_RESP_ERROR);
                    Log.i("ChkMsgOfCommand", sb23.toString());
                    return demMsgStatusDef.MSG_RESP_ERROR;
                } else if (msg_status == 0) {
                    StringBuilder sb24 = new StringBuilder();
                    sb24.append("ChkMsgOfCommand|return demMsgStatusDef =");
                    sb24.append(demMsgStatusDef.MSG_RESP);
                    Log.i("ChkMsgOfCommand", sb24.toString());
                    return demMsgStatusDef.MSG_RESP;
                } else if (msg_status != 5) {
                    if (msg_status != 33) {
                        StringBuilder sb25 = new StringBuilder();
                        sb25.append("ChkMsgOfCommand|return demMsgStatusDef =");
                        sb25.append(demMsgStatusDef.MSG_RESP_ERROR);
                        Log.i("ChkMsgOfCommand", sb25.toString());
                        return demMsgStatusDef.MSG_RESP_ERROR;
                    }
                    StringBuilder sb26 = new StringBuilder();
                    sb26.append("ChkMsgOfCommand|return demMsgStatusDef =");
                    sb26.append(demMsgStatusDef.MSG_RESP_NODATA);
                    Log.i("ChkMsgOfCommand", sb26.toString());
                    return demMsgStatusDef.MSG_RESP_NODATA;
                } else {
                    StringBuilder sb27 = new StringBuilder();
                    sb27.append("ChkMsgOfCommand|return demMsgStatusDef =");
                    sb27.append(demMsgStatusDef.MSG_RESP_TIMEOUT);
                    Log.i("ChkMsgOfCommand", sb27.toString());
                    return demMsgStatusDef.MSG_RESP_TIMEOUT;
                }
            } else if (msg_h0 != right_h0 || msg_code != right_code) {
                StringBuilder sb28 = new StringBuilder();
                sb28.append("ChkMsgOfCommand|return demMsgStatusDef =");
                sb28.append(demMsgStatusDef.MSG_RESP_ERROR);
                Log.i("ChkMsgOfCommand", sb28.toString());
                return demMsgStatusDef.MSG_RESP_ERROR;
            } else if (msg_status == 0) {
                StringBuilder sb29 = new StringBuilder();
                sb29.append("ChkMsgOfCommand|return demMsgStatusDef =");
                sb29.append(demMsgStatusDef.MSG_RESP);
                Log.i("ChkMsgOfCommand", sb29.toString());
                return demMsgStatusDef.MSG_RESP;
            } else if (msg_status != 5) {
                StringBuilder sb30 = new StringBuilder();
                sb30.append("ChkMsgOfCommand|return demMsgStatusDef =");
                sb30.append(demMsgStatusDef.MSG_RESP_ERROR);
                Log.i("ChkMsgOfCommand", sb30.toString());
                return demMsgStatusDef.MSG_RESP_ERROR;
            } else {
                StringBuilder sb31 = new StringBuilder();
                sb31.append("ChkMsgOfCommand|return demMsgStatusDef =");
                sb31.append(demMsgStatusDef.MSG_RESP_TIMEOUT);
                Log.i("ChkMsgOfCommand", sb31.toString());
                return demMsgStatusDef.MSG_RESP_TIMEOUT;
            }
        } else {
            // Both values 128 and 192 of the top two bits land here.
            StringBuilder sb32 = new StringBuilder();
            sb32.append("ChkMsgOfCommand|return demMsgStatusDef =");
            sb32.append(demMsgStatusDef.MSG_OTHER);
            Log.i("ChkMsgOfCommand", sb32.toString());
            return demMsgStatusDef.MSG_OTHER;
        }
    }

    /**
     * Like every builder, this one writes the frame only on THREAD_START, and later passes only
     * step the state machine. Header byte 1 keeps its table value here. The payload puts ECC at
     * byte 4 and EID at bytes 5-6.
     */
    demMCTStatusDef DCOP_Cmd_Clear_Ensemble_Data(demMWCmdIdxDef cmd_idx, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_DATA(0), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(1), para.EnsembleEID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para replaces header byte 1. The frame has no payload.
     */
    demMCTStatusDef DCOP_Cmd_Clear_Landscape(demMWCmdIdxDef cmd_idx, int head_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para replaces header byte 1. The frame has no payload.
     */
    demMCTStatusDef DCOP_Cmd_Get_Current_Ensemble(demMWCmdIdxDef cmd_idx, int head_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * The frame is the table header alone, with the payload left zeroed.
     */
    demMCTStatusDef DCOP_Cmd_Get_DLS(demMWCmdIdxDef cmd_idx, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para goes in header byte 1, ECC in byte 4 and EID in bytes 5-6.
     */
    demMCTStatusDef DCOP_Cmd_Get_Ensemble_Data(demMWCmdIdxDef cmd_idx, int head_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(1), para.EnsembleEID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para replaces header byte 1. The frame has no payload.
     */
    demMCTStatusDef DCOP_Cmd_Get_Ensemble_List(demMWCmdIdxDef cmd_idx, int head_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * The layout is the same as DCOP_Cmd_Get_Ensemble_Data: head_para in byte 1, ECC in byte 4 and
     * EID in bytes 5-6.
     */
    demMCTStatusDef DCOP_Cmd_Get_Service_List(demMWCmdIdxDef cmd_idx, int head_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(1), para.EnsembleEID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para is masked with 127, which clears bit 7, so 0xC4 is sent as 0x44. ECC goes in byte
     * 4, EID in bytes 5-6 and ServiceID big-endian in bytes 7-10.
     */
    demMCTStatusDef DCOP_Cmd_Get_Specific_Service_Data(demMWCmdIdxDef cmd_idx, int head_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para & 127);
            SET_U8_To_BUFFER(CMD_DATA(0), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(1), para.EnsembleEID);
            SET_U32_To_BUFFER(CMD_DATA(3), para.ServiceID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * Builds the same frame as DCOP_Cmd_Get_Specific_Service_Data. Only the header differs, taken
     * from whichever row cmd_idx selects.
     */
    demMCTStatusDef DCOP_Cmd_Get_Specific_Service_Data_Extend(demMWCmdIdxDef cmd_idx, int head_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para & 127);
            SET_U8_To_BUFFER(CMD_DATA(0), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(1), para.EnsembleEID);
            SET_U32_To_BUFFER(CMD_DATA(3), para.ServiceID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * Sends the bare header. When the exchange reaches MCT_RESP_OK, ExtractVerInfo can read the
     * reply still held in Message_Buffer.
     */
    demMCTStatusDef DCOP_Cmd_Get_Version(demMWCmdIdxDef cmd_idx, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para replaces header byte 1. The frame has no payload.
     */
    demMCTStatusDef DCOP_Cmd_Power_Down(demMWCmdIdxDef cmd_idx, int head_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * head_para goes in header byte 1, and payload byte 4 is always set to 1.
     */
    demMCTStatusDef DCOP_Cmd_Power_Up(demMWCmdIdxDef cmd_idx, int head_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), 1);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * Layout: data_para in byte 4, ECC in byte 5, EID in bytes 6-7 and ServiceID in bytes 8-11.
     */
    demMCTStatusDef DCOP_Cmd_Service_Select0(demMWCmdIdxDef cmd_idx, int head_para, int data_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), data_para);
            SET_U8_To_BUFFER(CMD_DATA(1), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(2), para.EnsembleEID);
            SET_U32_To_BUFFER(CMD_DATA(4), para.ServiceID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * Same layout as DCOP_Cmd_Service_Select0, plus ServiceCompIdx in byte 12.
     */
    demMCTStatusDef DCOP_Cmd_Service_Select1(demMWCmdIdxDef cmd_idx, int head_para, int data_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), data_para);
            SET_U8_To_BUFFER(CMD_DATA(1), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(2), para.EnsembleEID);
            SET_U32_To_BUFFER(CMD_DATA(4), para.ServiceID);
            SET_U8_To_BUFFER(CMD_DATA(8), para.ServiceCompIdx);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * data_para goes in byte 4, ECC in byte 5 and EID in bytes 6-7. A one-byte SubchannelID then
     * takes byte 8, where the other select builders put ServiceID.
     */
    demMCTStatusDef DCOP_Cmd_Service_Select2(demMWCmdIdxDef cmd_idx, int head_para, int data_para, dstrMWCmdParaDef para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U8_To_BUFFER(CMD_DATA(0), data_para);
            SET_U8_To_BUFFER(CMD_DATA(1), para.EnsembleECC);
            SET_U16_To_BUFFER(CMD_DATA(2), para.EnsembleEID);
            SET_U8_To_BUFFER(CMD_DATA(4), para.SubchannelID);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * data_para is sent as a 16-bit big-endian value in bytes 4-5.
     */
    demMCTStatusDef DCOP_Cmd_Set_Autonoti(demMWCmdIdxDef cmd_idx, int head_para, int data_para, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), head_para);
            SET_U16_To_BUFFER(CMD_DATA(0), data_para);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * timeout1 goes in bytes 4-7 and timeout2 in bytes 8-11. Bytes 12-15 are written as 0
     * explicitly, even though SetCmdHead has already zeroed them.
     */
    demMCTStatusDef DCOP_Cmd_Set_Tune_TimeOut(demMWCmdIdxDef cmd_idx, int timeout1, int timeout2, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U32_To_BUFFER(CMD_DATA(0), timeout1);
            SET_U32_To_BUFFER(CMD_DATA(4), timeout2);
            SET_U32_To_BUFFER(CMD_DATA(8), 0);
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * channel replaces header byte 1 and freq goes big-endian in bytes 4-7. For example, 225648
     * (0x37170) is sent as 00 03 71 70. The logging below does not change the frame.
     */
    demMCTStatusDef DCOP_Cmd_Tune_Freq(demMWCmdIdxDef cmd_idx, int channel, int freq, demThreadCtrlDef ctrl) {
        if (ctrl == demThreadCtrlDef.THREAD_START) {
            SetCmdHead(cmd_idx);
            SET_U8_To_BUFFER(CMD_HEAD(1), channel);
            SET_U32_To_BUFFER(CMD_DATA(0), freq);
            StringBuilder sb = new StringBuilder();
            sb.append("Learn_Freq|DABchannel = ");
            sb.append(channel);
            Log.i("Dab_function", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Learn_Freq|freq = ");
            sb2.append(freq);
            Log.i("Dab_function", sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("Learn_Freq|DCOP_Cmd_Tune_Freq = ");
            sb3.append(Util.bytes2HexString(CMD_BYTE, CMD_BYTE.length));
            Log.i("JniDab11", sb3.toString());
        }
        return MW_Comm_Thread(cmd_idx, ctrl);
    }

    /**
     * Runs one step per call under the instance lock. The ctrl switch handles arming and the clock
     * rules. The state switch then either sends, polls for the notification, polls for the
     * response, or leaves a final state as it is. The caller keeps calling with THREAD_RUN until a
     * final state comes back.
     */
    demMCTStatusDef MW_Comm_Thread(demMWCmdIdxDef cmd_idx, demThreadCtrlDef ctrl) {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            sb.append("MW_Comm_Thread|cmd_idx =");
            sb.append(cmd_idx);
            Log.i("MW_Comm_Thread", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("MW_Comm_Thread|ctrl =");
            sb2.append(ctrl);
            Log.i("MW_Comm_Thread", sb2.toString());
            switch (ctrl) {
                case THREAD_START:
                    // Arming records the start time, allows three sends and queues a send for the
                    // state switch below, so the first send happens in this same call.
                    time = Long.valueOf(SystemClock.elapsedRealtime());
                    Log.i("MW_Comm_Thread", "--THREAD_START--");
                    DabCmdRetryNumber = 3;
                    MWCommThreStatus = demMCTStatusDef.MCT_SEND;
                    // This sleep, like the one in Send_MW_Command, runs while the lock is held, so
                    // other callers of this method wait for it.
                    SystemClock.sleep(100);
                    ReReportCount = 0;
                    break;
                case THREAD_RUN:
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("MW_Comm_Thread|differ_time =");
                    sb3.append(SystemClock.elapsedRealtime() - time.longValue());
                    Log.i("MW_Comm_Thread", sb3.toString());
                    // Resend after 4 s and 8 s without completion, give up after 10 s
                    if (SystemClock.elapsedRealtime() - time.longValue() > 4000 && ReReportCount == 0) {
                        // These clock checks run whatever the current state is. A pass after
                        // MCT_RESP_OK or a failure state still resends once 4 s have passed, so
                        // stepping has to stop when a final state comes back.
                        DabCmdRetryNumber = 3;
                        MWCommThreStatus = demMCTStatusDef.MCT_SEND;
                        SystemClock.sleep(100);
                        ReReportCount = 1;
                    }
                    if (SystemClock.elapsedRealtime() - time.longValue() > 8000 && ReReportCount == 1) {
                        DabCmdRetryNumber = 3;
                        MWCommThreStatus = demMCTStatusDef.MCT_SEND;
                        SystemClock.sleep(100);
                        ReReportCount = 2;
                    }
                    // This returns without storing the timeout in MWCommThreStatus. Every later
                    // THREAD_RUN pass hits the same check and returns MCT_RESP_TIMEOUT again.
                    if (SystemClock.elapsedRealtime() - time.longValue() > 10000 && ReReportCount == 2) {
                        return demMCTStatusDef.MCT_RESP_TIMEOUT;
                    }
                    Log.i("MW_Comm_Thread", "--THREAD_RUN|THREAD_STOP--");
                    break;
                // THREAD_STOP skips the clock rules but still runs the state switch below, so it
                // can still send or poll.
                case THREAD_STOP:
                    Log.i("MW_Comm_Thread", "--THREAD_RUN|THREAD_STOP--");
                    break;
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("MW_Comm_Thread|ChkMsgOfCommand|MWCommThreStatus =");
            sb4.append(MWCommThreStatus);
            Log.i("MW_Comm_Thread", sb4.toString());
            switch (MWCommThreStatus) {
                case MCT_IDLE:
                    Log.i("MW_Comm_Thread", "--MCT_IDLE--");
                    break;
                case MCT_SEND:
                    Log.i("MW_Comm_Thread", "--MCT_SEND--");
                    // The notification countdown is armed before the send, so the wait is counted
                    // from this pass.
                    SetTimeOutForNotiMsg(cmd_idx);
                    Send_MW_Command(cmd_idx);
                    MWCommThreStatus = demMCTStatusDef.MCT_WAIT_NOTI;
                    break;
                case MCT_WAIT_NOTI:
                    Log.i("MW_Comm_Thread", "--MCT_WAIT_NOTI--");
                    // An expired countdown spends one send. Starting from 3, it resends at 2 and
                    // at 1, and reaching 0 ends the exchange as MCT_NOTI_NONE, which makes three
                    // sends in all.
                    if (DabMWComm10msTimer == 0) {
                        int retry_left = DabCmdRetryNumber - 1;
                        DabCmdRetryNumber = retry_left;
                        if (retry_left != 0) {
                            MWCommThreStatus = demMCTStatusDef.MCT_SEND;
                        } else {
                            MWCommThreStatus = demMCTStatusDef.MCT_NOTI_NONE;
                        }
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("1|MWCommThreStatus =");
                        sb5.append(MWCommThreStatus.name());
                        Log.i("MW_Comm_Thread", sb5.toString());
                    } else {
                        // The buffers are cleared first, so only a message delivered by this
                        // receive call can be classified.
                        Receive_MW_Message();
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("2|ChkMsgOfCommand(cmd_idx) =");
                        sb6.append(ChkMsgOfCommand(cmd_idx));
                        Log.i("MW_Comm_Thread", sb6.toString());
                        switch (ChkMsgOfCommand(cmd_idx)) {
                            // A matching notification arms the response countdown. Results such as
                            // MSG_NONE, MSG_LINK_ERR or a response leave the state as
                            // MCT_WAIT_NOTI, so the next pass polls again.
                            case MSG_NOTI:
                                MWCommThreStatus = demMCTStatusDef.MCT_NOTI_OK;
                                SetTimeOutForRespMsg(cmd_idx);
                                // A command whose table row has no response header (version,
                                // current ensemble, time...) is answered by its notification.
                                if (MWCmdTable[cmd_idx.ordinal()].response_header[0] == 0) {
                                    MWCommThreStatus = demMCTStatusDef.MCT_RESP_OK;
                                }
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append("2|MWCommThreStatus =");
                                sb7.append(MWCommThreStatus.name());
                                Log.i("MW_Comm_Thread", sb7.toString());
                                break;
                            case MSG_NOTI_ERROR:
                                // MCT_NOTI_ERR is final, and no resend follows a rejected
                                // notification.
                                MWCommThreStatus = demMCTStatusDef.MCT_NOTI_ERR;
                                StringBuilder sb8 = new StringBuilder();
                                sb8.append("3|MWCommThreStatus =");
                                sb8.append(MWCommThreStatus.name());
                                Log.i("MW_Comm_Thread", sb8.toString());
                                break;
                        }
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append("4|MWCommThreStatus =");
                        sb9.append(MWCommThreStatus.name());
                        Log.i("MW_Comm_Thread", sb9.toString());
                    }
                    break;
                case MCT_NOTI_OK:
                    Log.i("MW_Comm_Thread", "--MCT_NOTI_OK--");
                    // An expired response countdown resends the whole command from MCT_SEND, so
                    // the notification is awaited again before any response.
                    if (DabMWComm10msTimer == 0) {
                        int retries_left = DabCmdRetryNumber - 1;
                        DabCmdRetryNumber = retries_left;
                        if (retries_left != 0) {
                            MWCommThreStatus = demMCTStatusDef.MCT_SEND;
                            break;
                        } else {
                            MWCommThreStatus = demMCTStatusDef.MCT_RESP_NONE;
                            break;
                        }
                    } else {
                        StringBuilder sb10 = new StringBuilder();
                        sb10.append("5|DabMWComm10msTimer =");
                        sb10.append(DabMWComm10msTimer);
                        Log.i("MW_Comm_Thread", sb10.toString());
                        Receive_MW_Message();
                        StringBuilder sb11 = new StringBuilder();
                        sb11.append("1|ChkMsgOfCommand(cmd_idx) =");
                        sb11.append(ChkMsgOfCommand(cmd_idx));
                        Log.i("MW_Comm_Thread", sb11.toString());
                        switch (ChkMsgOfCommand(cmd_idx)) {
                            case MSG_NONE:
                                break;
                            // Each response classification maps to a final state. MSG_NONE leaves
                            // the state unchanged and the countdown keeps running.
                            case MSG_RESP:
                                MWCommThreStatus = demMCTStatusDef.MCT_RESP_OK;
                                break;
                            case MSG_RESP_TIMEOUT:
                                MWCommThreStatus = demMCTStatusDef.MCT_RESP_TIMEOUT;
                                break;
                            case MSG_RESP_NODATA:
                                MWCommThreStatus = demMCTStatusDef.MCT_RESP_NODATA;
                                break;
                            case MSG_RESP_ERROR:
                                MWCommThreStatus = demMCTStatusDef.MCT_RESP_ERR;
                                break;
                            default:
                                // This covers results such as MSG_NOTI, MSG_LINK_ERR and
                                // MSG_OTHER. It waits 1 ms and stays in MCT_NOTI_OK.
                                SystemClock.sleep(1);
                                break;
                        }
                    }
                    break;
            }
            StringBuilder sb12 = new StringBuilder();
            sb12.append("MWCommThreStatus =");
            sb12.append(MWCommThreStatus.name());
            Log.i("MW_Comm_Thread", sb12.toString());
            return MWCommThreStatus;
        }
    }

    /**
     * Clears MW_Data, marks that no command is pending, and then asks the driver to fill the
     * buffers. ChkMsgOfCommand sees MSG_NONE unless this receive sets ReceivedData.
     */
    void Receive_MW_Message() {
        Log.i("JniDab11", "==Receive_MW_Message()==");
        Init_MWData();
        Dab_driver.getInstance().MW_Data.NoCommand = true;
        Dab_driver.getInstance().MiddlewareLayer_Receive();
    }

    /**
     * Writes a big-endian 16-bit value. For example, 0x1234 at index 5 gives CMD_BYTE[5] = 0x12
     * and CMD_BYTE[6] = 0x34. Bits above 16 are dropped.
     */
    void SET_U16_To_BUFFER(int index, int data) {
        this.CMD_BYTE[index] = (byte) ((byte) ((data >> 8) & 255));
        this.CMD_BYTE[index + 1] = (byte) ((byte) (data & 255));
    }

    /**
     * Writes a big-endian 32-bit value into four bytes starting at index. index + 3 must be below
     * 20, and the highest position any builder uses here is byte 15.
     */
    void SET_U32_To_BUFFER(int index, int data) {
        this.CMD_BYTE[index] = (byte) ((byte) ((data >> 24) & 255));
        this.CMD_BYTE[index + 1] = (byte) ((byte) ((data >> 16) & 255));
        this.CMD_BYTE[index + 2] = (byte) ((byte) ((data >> 8) & 255));
        this.CMD_BYTE[index + 3] = (byte) ((byte) (data & 255));
        StringBuilder sb = new StringBuilder();
        sb.append("SET_U32_To_BUFFER|CMD_BYTE[");
        sb.append(index);
        sb.append("] = ");
        sb.append(Integer.toHexString(this.CMD_BYTE[index] & 255));
        Log.i("JniDab11", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("SET_U32_To_BUFFER|CMD_BYTE[");
        sb2.append(index + 1);
        sb2.append("] = ");
        sb2.append(Integer.toHexString(this.CMD_BYTE[index + 1] & 255));
        Log.i("JniDab11", sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("SET_U32_To_BUFFER|CMD_BYTE[");
        sb3.append(index + 2);
        sb3.append("] = ");
        sb3.append(Integer.toHexString(this.CMD_BYTE[index + 2] & 255));
        Log.i("JniDab11", sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("SET_U32_To_BUFFER|CMD_BYTE[");
        sb4.append(index + 3);
        sb4.append("] = ");
        sb4.append(Integer.toHexString(this.CMD_BYTE[index + 3] & 255));
        Log.i("JniDab11", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("SET_U32_To_BUFFER|data = ");
        sb5.append(data);
        Log.i("JniDab11", sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("SET_U32_To_BUFFER|SET_U32_To_BUFFER = ");
        sb6.append(Util.bytes2HexString(this.CMD_BYTE, this.CMD_BYTE.length));
        Log.i("JniDab11", sb6.toString());
    }

    /**
     * Keeps only the low 8 bits, so 0x1C4 is written as 0xC4.
     */
    void SET_U8_To_BUFFER(int index, int data) {
        this.CMD_BYTE[index] = (byte) ((byte) (data & 255));
    }

    /**
     * Clears the driver's buffers, copies the 20-byte frame into Command_Buffer, marks a command
     * as pending and then calls the driver's send. The rest of Command_Buffer stays zero from
     * Init_MWData.
     */
    void Send_MW_Command(demMWCmdIdxDef cmd_idx) {
        Init_MWData();
        StringBuilder sb = new StringBuilder();
        sb.append("Learn_Freq|Send data(Dab)|CMD_BYTE = ");
        sb.append(Util.bytes2HexString(this.CMD_BYTE, this.CMD_BYTE.length));
        Log.i("JniDab11", sb.toString());
        for (int i = 0; i < 20; i++) {
            Dab_driver.getInstance().MW_Data.Command_Buffer[i] = this.CMD_BYTE[i];
        }
        Dab_driver.getInstance().MW_Data.NoCommand = false;
        // Waits 1 s before the driver send. This runs inside the lock of MW_Comm_Thread, so each
        // send pass blocks for about that long.
        SystemClock.sleep(1000);
        Dab_driver.getInstance().MiddlewareLayer_Send();
    }

    void SetCmdComponentIdxPara(int compIdx) {
        this.CmdParameter.ServiceCompIdx = compIdx;
    }

    /**
     * These setters only store values in CmdParameter. The values reach a frame only when
     * CmdParameter is passed to a builder on THREAD_START.
     */
    void SetCmdEnsemblePara(int ecc, int eid) {
        this.CmdParameter.EnsembleECC = ecc;
        this.CmdParameter.EnsembleEID = eid;
    }

    void SetCmdFreqPara(int freq) {
        this.CmdParameter.Frequency = freq;
    }

    /**
     * Clears the whole frame so that no payload from an earlier command survives, then copies the
     * four header values of cmd_idx's row, each cut to a byte. Builders must call this before
     * writing their own bytes, because it overwrites bytes 0-3.
     */
    void SetCmdHead(demMWCmdIdxDef cmd_idx) {
        for (int i = 0; i < 20; i++) {
            this.CMD_BYTE[i] = 0;
        }
        for (int i = 0; i < 4; i++) {
            this.CMD_BYTE[i] = (byte) MWCmdTable[cmd_idx.ordinal()].cmd_header[i];
        }
    }

    void SetCmdServiceIDPara(int serviceId) {
        this.CmdParameter.ServiceID = serviceId;
    }

    /**
     * Both branches set 100 ticks, so every command, power-up included, gets the same notification
     * wait.
     */
    void SetTimeOutForNotiMsg(demMWCmdIdxDef cmd_idx) {
        if (cmd_idx != demMWCmdIdxDef.MW_CMD_POW_UP) {
            this.DabMWComm10msTimer = 100;
        } else {
            this.DabMWComm10msTimer = 100;
        }
    }

    /**
     * Sets a 300-tick response wait, or 600 ticks for MW_CMD_TuneFreq.
     */
    void SetTimeOutForRespMsg(demMWCmdIdxDef cmd_idx) {
        if (cmd_idx != demMWCmdIdxDef.MW_CMD_TuneFreq) {
            this.DabMWComm10msTimer = 300;
        } else {
            this.DabMWComm10msTimer = 600;
        }
    }

    /**
     * Counts down to zero and holds there. If nothing calls this, the countdown never expires, and
     * only the 4 s, 8 s and 10 s rules in MW_Comm_Thread end a wait.
     */
    void DAB_MW_Timer() {
        if (this.DabMWComm10msTimer != 0) {
            this.DabMWComm10msTimer--;
        }
    }
}
