/*
 * DiscController turns client calls for the disc player into MPEG protocol requests and answers
 * queries from state held in the fields it inherits from DiscField. Most playback, menu and photo
 * actions send a single ReqMpegKeyControl carrying one fixed key byte, addressed with whatever
 * getHandler returns. DVD system settings live in the sysSetDatas byte array: setters change bytes
 * in place, save the whole array as a Base64 string in Settings.System under SAVE_MPEG_SYS_SET,
 * and most also push it to the player through setDvdSettings32. Tray timing lives in trayTimeDatas
 * and is resent whole on every change. Counts and play position come from MediaDBUtil queries run
 * by initPosition. Incoming reports reach the handlers only after registAllReports has wired them.
 */
package com.solvatro.midware.mpeg;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midware.mpeg.db.MediaDBUtil;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.procotol.mcu.MCU_DISC_INFO_REQ_0x2F;
import com.solvatro.midware.procotol.mpeg.MpegCommands;
import com.solvatro.midware.procotol.mpeg.RegistMpegReport;
import com.solvatro.midware.procotol.mpeg.ReqMpegDeviceStatus;
import com.solvatro.midware.procotol.mpeg.ReqMpegDivxCode;
import com.solvatro.midware.procotol.mpeg.ReqMpegDivxDeactiveCode;
import com.solvatro.midware.procotol.mpeg.ReqMpegDivxRegStatus;
import com.solvatro.midware.procotol.mpeg.ReqMpegGoto;
import com.solvatro.midware.procotol.mpeg.ReqMpegKeyControl;
import com.solvatro.midware.procotol.mpeg.ReqMpegMediaSelect;
import com.solvatro.midware.procotol.mpeg.ReqMpegScan;
import com.solvatro.midware.procotol.mpeg.ReqMpegTouchEvent;
import com.solvatro.midware.procotol.mpeg.ReqMpegUpgrade;
import com.solvatro.midware.procotol.mpeg.ReqMpegVersion;
import com.solvatro.midware.procotol.mpeg.SndMpegPowerOffStatus;
import com.solvatro.midware.procotol.mpeg.SndMpegStartLoader;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.callback.IDiscBackCameraChangeInterface;
import com.solvatro.midwareproxy.binder.callback.IMpegPlayerCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class DiscController extends DiscField {
    /**
     * Scan speeds offered by scan(), which maps the SCAN_TIME setting 0 to 4 onto 4, 8, 12, 16 and
     * 60; scan() writes these numbers as literals rather than reading these fields.
     */
    private final int SCAN_LEVEL1 = 4;
    private final int SCAN_LEVEL2 = 8;
    private final int SCAN_LEVEL3 = 12;
    private final int SCAN_LEVEL4 = 16;
    private final int SCAN_LEVEL5 = 60;
    /**
     * Query helper over dbAdapter, built in the constructor; it answers file counts, folder
     * counts, file indices, names and the current position.
     */
    protected MediaDBUtil dbUtil;
    protected final int PAUSE = 48;
    /**
     * Set by registerBackCameraChangeCallBack and cleared by unregisterBackCameraChangeCallBack;
     * it stays null until a client registers, and a second registration replaces the first.
     */
    IDiscBackCameraChangeInterface mDiscBackCameraChangeInterface = null;

    /**
     * Keeps the context for the Settings reads and writes made by the system-setting methods, and
     * builds the database chain so dbUtil can be used at once; no reports are received until
     * registAllReports runs.
     */
    public DiscController(Context context) {
        mContext = context;
        dbAdapter = new MediaDBCenter(context);
        dbUtil = new MediaDBUtil(dbAdapter);
    }

    /**
     * Each registration gets a fresh MsgNotifier, so setting mHandler and mWhat for one report
     * never changes the notifier already handed over for an earlier one. Most MPEG reports go to
     * getHandler; 0x8C goes to the info handler, 0x92 to the file handler, 0xB1 to mReportHandler,
     * and the two MCU registrations go to the MCU handler. For most MPEG reports the what code
     * equals the report id, for example regist0x9F uses 159, which is 0x9F.
     */
    public void registAllReports() {
        SolvatroLog.i("Disc", "-----registAllReports  ");
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 159;
        RegistMpegReport.regist0x9F(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 242;
        RegistMpegReport.regist0xF2(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 132;
        RegistMpegReport.regist0x83(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 138;
        RegistMpegReport.regist0x8A(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getInfoHandler();
        msgNotifier.mWhat = 140;
        RegistMpegReport.regist0x8C(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 142;
        RegistMpegReport.regist0x8E(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 144;
        RegistMpegReport.regist0x90(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getFileHandler();
        msgNotifier.mWhat = 146;
        RegistMpegReport.regist0x92(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 148;
        RegistMpegReport.regist0x94(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 154;
        RegistMpegReport.regist0x9A(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 42;
        RegistMpegReport.regist0x2A(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 166;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_PASSWORD_A6, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 155;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_KEYBOARD_STATUS_9B, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 158;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_MENU_STATUS_9E, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 161;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_DISCTYPE_CFM_A1, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 162;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_AUDIO_CFM_A2, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 163;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_SUBTITLE_CFM_A3, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 164;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_ANGLE_CFM_A4, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 165;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_INFO_BITRATE_CFM_A5, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 143;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_CFM_8F, msgNotifier);
        msgNotifier = new MsgNotifier();
        // This registration uses the mReportHandler field directly instead of a getter, so it
        // takes the value that field holds when registAllReports runs.
        msgNotifier.mHandler = mReportHandler;
        msgNotifier.mWhat = 177;
        RegistMpegReport.regist0xB1(msgNotifier);
        msgNotifier = new MsgNotifier();
        // The MCU key indication and the device status are registered through McuCmdManager
        // instead of RegistMpegReport, with what codes 6 and 8.
        msgNotifier.mHandler = getMcuHandler();
        msgNotifier.mWhat = 6;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuKeyIND_0x8D(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getMcuHandler();
        msgNotifier.mWhat = 8;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerMcuDevStatus(msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 63;
        RegistMpegReport.registReport(Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_CFM_0x82, msgNotifier);
        msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = getHandler();
        msgNotifier.mWhat = 205;
        RegistMpegReport.regist0xCD(msgNotifier);
    }

    /**
     * Returns false and keeps no reference to the callback; the three callback methods below also
     * return false without doing anything else.
     */
    @Override
    public boolean registerCallBack(IMpegPlayerCallBackInterface callBack) throws RemoteException {
        return false;
    }

    @Override
    public boolean unregisterCallBack() throws RemoteException {
        return false;
    }

    @Override
    public boolean registerRealCallBack(IMpegPlayerCallBackInterface callBack) throws RemoteException {
        return false;
    }

    @Override
    public boolean unregisterRealCallBack() throws RemoteException {
        return false;
    }

    /**
     * Sends the start or stop flag to the loader as one request; nothing in this class records the
     * flag.
     */
    @Override
    public void startDiscLoader32(boolean start) {
        new SndMpegStartLoader(getHandler(), start).sendMessage();
    }

    @Override
    public int getMpegTestNumber() throws RemoteException {
        return 0;
    }

    @Override
    public boolean isFirstStart() throws RemoteException {
        return this.isFirstStart;
    }

    @Override
    public boolean getNameReqStatus() throws RemoteException {
        return false;
    }

    /**
     * Refreshes playFolderCount, playCurrTotal and position from the database first, so the total
     * matches currPlayPId and the media type initPosition picks from mClips and listFlag.
     */
    @Override
    public int getCurrentTotalNo() throws RemoteException {
        initPosition();
        return this.playCurrTotal;
    }

    @Override
    public boolean getPlayInfo() throws RemoteException {
        return false;
    }

    @Override
    public boolean getMpegStatus() throws RemoteException {
        return false;
    }

    @Override
    public boolean isDivxActive() throws RemoteException {
        return this.divxStatus;
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        // Playing means the stored play state equals 32; any other value, including one never set,
        // reads as not playing.
        return this.mPlayStat == 32;
    }

    @Override
    public int getMpegPlayingTimeTotal() throws RemoteException {
        return 0;
    }

    @Override
    public int getMpegPlayingTimeCurr() throws RemoteException {
        return 0;
    }

    /**
     * When no version is known yet, this sends a version request and still returns null. A later
     * call returns the reported text once MpegVersion has been filled in.
     */
    @Override
    public String getMpegVersion() throws RemoteException {
        if (MpegVersion == null) {
            new ReqMpegVersion(getHandler()).sendMessage();
        }
        return MpegVersion;
    }

    @Override
    public int getShuffleMode() throws RemoteException {
        return this.shuffeMode;
    }

    @Override
    public int getRepeatMode() throws RemoteException {
        return this.repeatMode;
    }

    @Override
    public int getDiscType() throws RemoteException {
        return this.mDiscType;
    }

    @Override
    public boolean isDiscExist() throws RemoteException {
        return this.isExistDisc;
    }

    /**
     * Leaves the caller's array untouched.
     */
    @Override
    public void getTotalNumber(int[] totals) {
    }

    @Override
    public boolean isDiscQueryEnd() throws RemoteException {
        return this.isNameReqFinish;
    }

    @Override
    public void getId3Info() throws RemoteException {
        reqId3Info();
    }

    /**
     * The file-name request runs on a new thread, so the calling binder thread returns at once.
     * type indexes DISC_ROM_MEDIA_TYPE.values(), so a type outside that range throws inside the
     * new thread instead of in the caller. protocolHandler must be an MpegProtocolHandler for the
     * cast to succeed.
     */
    @Override
    public void getList(final int type, final int pid) throws RemoteException {
        new Thread() {
            @Override
            public void run() {
                ((MpegProtocolHandler) DiscController.this.protocolHandler).getRemainingFileName(MpegConstantsDef.DISC_ROM_MEDIA_TYPE.values()[type], pid, 0);
            }
        }.start();
    }

    /**
     * Ignores type and returns the folder count last stored by initPosition, which runs from
     * getCurrentTotalNo and position().
     */
    @Override
    public int getRomFoldersCount(int type) throws RemoteException {
        return this.playFolderCount;
    }

    /**
     * Unlike the folder count, this asks the database on every call for the given type and folder.
     */
    @Override
    public int getRomFilesCount(int type, int folder) throws RemoteException {
        return this.dbUtil.getRomFilesCount(type, folder);
    }

    @Override
    public String getRomFolderName(int type, int folder) throws RemoteException {
        return null;
    }

    @Override
    public String getRomFileName(int type, int folder, int file) throws RemoteException {
        return null;
    }

    /**
     * Each of these four getters returns null in this class. Every request and report registration
     * in this class takes its handler from them at the moment of the call.
     */
    public ThreadHandler getHandler() {
        return null;
    }

    public ThreadHandler getInfoHandler() {
        return null;
    }

    public ThreadHandler getFileHandler() {
        return null;
    }

    public ThreadHandler getMcuHandler() {
        return null;
    }

    /**
     * The transport commands send one key byte each: next 20, prev 21, play 17, step 26, pause 18
     * and stop 19. None of them waits for the player to answer.
     */
    @Override
    public void next() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 20).sendMessage();
    }

    @Override
    public void prev() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 21).sendMessage();
    }

    @Override
    public void play() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 17).sendMessage();
    }

    public boolean step() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 26).sendMessage();
        return true;
    }

    @Override
    public void pause() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 18).sendMessage();
    }

    @Override
    public void stop() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 19).sendMessage();
    }

    /**
     * Returns true as soon as the key is sent; the resulting mode is read back through
     * getShuffleMode, which returns the stored field. repeat() works the same way with key 27.
     */
    @Override
    public boolean shuffle() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 29).sendMessage();
        return true;
    }

    @Override
    public boolean repeat() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 27).sendMessage();
        return true;
    }

    @Override
    public void scan() throws RemoteException {
        // A missing SCAN_TIME setting reads as 0. The nested choice maps 0 to 4, 1 to 8, 2 to 12,
        // 3 to 16 and 4 to 60; any other value gives 8. For example, setting 3 sends a scan time
        // of 16.
        int scanTime = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "SCAN_TIME", 0);
        ReqMpegScan reqMpegScan = new ReqMpegScan(getHandler());
        reqMpegScan.setScanTime(scanTime != 0 ? scanTime != 1 ? scanTime != 2 ? scanTime != 3 ? scanTime != 4 ? 8 : 60 : 16 : 12 : 8 : 4);
        reqMpegScan.sendMessage();
    }

    @Override
    public void discGoto(int selectMode, int index) throws RemoteException {
        // selectMode indexes K_SELECT.values() and is checked first, so an out-of-range mode
        // throws before anything is sent. For track-number selection on any disc type but 5, the
        // track number is turned into a file index within folder currPlayPId, for the media type
        // at listFlag minus one. For example, listFlag 1 uses values()[0], and listFlag 0 would
        // index -1 and throw.
        if (MpegConstantsDef.K_SELECT.values()[selectMode] == MpegConstantsDef.K_SELECT.TRACK_NUM_SELECT && mDiscType != 5) {
            index = this.dbUtil.getFileIndex(currPlayPId, index, MpegConstantsDef.DISC_ROM_MEDIA_TYPE.values()[listFlag - 1]);
        }
        SolvatroLog.d("Disc", "---index---" + index);
        ReqMpegGoto reqMpegGoto = new ReqMpegGoto(getHandler());
        reqMpegGoto.setParam(selectMode, index);
        reqMpegGoto.sendMessage();
    }

    @Override
    public void getDeviceStatus() throws RemoteException {
        new ReqMpegDeviceStatus(getHandler()).sendMessage();
    }

    @Override
    public void initSysSet_32() throws RemoteException {
        // A saved Base64 string, decoded with the same default flag the setters use to encode,
        // replaces sysSetDatas. With nothing saved, the current array is sent unchanged.
        String savedSettings = Settings.System.getString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET");
        if (savedSettings != null) {
            this.sysSetDatas = Base64.decode(savedSettings, 0);
        }
        setDvdSettings32(this.sysSetDatas);
    }

    @Override
    public void setDvdSettings32(byte[] settings) throws RemoteException {
        MpegCommands.setDvdSettings32(settings);
    }

    @Override
    public byte getChildrenLockLevel_32() throws RemoteException {
        // The low 7 bits of the child-lock byte are the key into CHILDRENLOCKLEVEL, and the mapped
        // Integer is narrowed to a byte. A raw value with no entry in the map makes the unboxing
        // throw NullPointerException.
        return (byte) (int) SettingConstantsDef.CHILDRENLOCKLEVEL.get(Util.getIntFromByteWithBit(this.sysSetDatas[MPEG_SYS_SET_DATA_POS.CHILD_LOCK_SET.ordinal()], 0, 7));
    }

    @Override
    public void setChildrenLockLevel_32(byte level) throws RemoteException {
        // The requested level is turned back into its raw key. Only when it differs from the
        // stored level is the byte rewritten, saved and sent. Subtracting the low 7 bits from the
        // whole byte and adding the key keeps bit 7: for 0x83 and key 5, 131 - 3 + 5 = 133, which
        // is 0x85. A key above 127 would spill into bit 7.
        int keyFromMapWithValue = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.CHILDRENLOCKLEVEL, level);
        if (getChildrenLockLevel_32() != level) {
            byte[] settings = this.sysSetDatas;
            byte lockByte = settings[MPEG_SYS_SET_DATA_POS.CHILD_LOCK_SET.ordinal()];
            // Replace the low 7 bits with the new level, keep the top bit
            settings[MPEG_SYS_SET_DATA_POS.CHILD_LOCK_SET.ordinal()] = (byte) (((byte) ((Util.getIntFromByteWithBit(lockByte, 0, 8) - (Util.getIntFromByteWithBit(lockByte, 0, 7) << 0)) + (keyFromMapWithValue << 0))) & 255);
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
            setDvdSettings32(this.sysSetDatas);
        }
    }

    @Override
    public String getChildrenLockPassword_32() throws RemoteException {
        // Two packed bytes each give two digits: high nibble first, then low. Bytes 0x12 and 0x34
        // give "1234". A nibble above 9 prints as two characters, so 0x1A gives "110".
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(Util.getIntFromByteWithBit(this.sysSetDatas[MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D1.ordinal()], 4, 4));
        builder.append("");
        builder.append(Util.getIntFromByteWithBit(this.sysSetDatas[MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D1.ordinal()], 0, 4));
        builder.append("");
        builder.append(Util.getIntFromByteWithBit(this.sysSetDatas[MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D2.ordinal()], 4, 4));
        builder.append("");
        builder.append(Util.getIntFromByteWithBit(this.sysSetDatas[MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D2.ordinal()], 0, 4));
        return builder.toString();
    }

    @Override
    public void setChildrenLockPassword_32(String password) throws RemoteException {
        char[] charArray = password.trim().toCharArray();
        // The stored password is compared with the untrimmed string, but the digits are taken from
        // the trimmed one. The trimmed text needs at least four characters, each a decimal digit,
        // or indexing or Integer.valueOf throws. For "1234", the first byte is (1 << 4) + 2 = 0x12
        // and the second is 0x34.
        if (!getChildrenLockPassword_32().equals(password)) {
            // Each byte holds two digits, one per nibble
            byte[] settings = this.sysSetDatas;
            MPEG_SYS_SET_DATA_POS firstPos = MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D1;
            StringBuilder digit1 = new StringBuilder();
            digit1.append("");
            digit1.append(charArray[0]);
            byte highNibble = (byte) (Integer.valueOf(digit1.toString()).intValue() << 4);
            StringBuilder digit2 = new StringBuilder();
            digit2.append("");
            digit2.append(charArray[1]);
            settings[firstPos.ordinal()] = (byte) (((byte) (highNibble + Integer.valueOf(digit2.toString()).intValue())) & 255);
            byte[] settings2 = this.sysSetDatas;
            MPEG_SYS_SET_DATA_POS secondPos = MPEG_SYS_SET_DATA_POS.CHILD_PASS_WORD_D2;
            StringBuilder digit3 = new StringBuilder();
            digit3.append("");
            digit3.append(charArray[2]);
            byte highNibble2 = (byte) (Integer.valueOf(digit3.toString()).intValue() << 4);
            StringBuilder digit4 = new StringBuilder();
            digit4.append("");
            digit4.append(charArray[3]);
            settings2[secondPos.ordinal()] = (byte) ((highNibble2 + Integer.valueOf(digit4.toString()).intValue()) & 255);
            // The new digits are only saved here, not sent; the player gets them with the next
            // setDvdSettings32, for example from initSysSet_32 or another setting change.
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
        }
    }

    @Override
    public String getDVDMenuLang_32() throws RemoteException {
        // The two stored bytes are read as a two-character code using the platform default
        // charset, and every call logs the result at error level. Each setter calls this getter,
        // so it logs too.
        byte[] lang = new byte[2];
        lang[0] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_MENU_LANG_D1.ordinal()];
        lang[1] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_MENU_LANG_D2.ordinal()];
        StringBuilder builder = new StringBuilder();
        builder.append("-->getDVDMenuLang_32=");
        builder.append(new String(lang));
        Log.e("DVD_32_CHECK", builder.toString());
        return new String(lang);
    }

    @Override
    public void setDVDMenuLang_32(String lang) throws RemoteException {
        // The comparison uses the untrimmed argument, while the stored bytes are the first two
        // bytes of the trimmed string. Text shorter than two bytes throws
        // ArrayIndexOutOfBoundsException. Longer text is cut to two bytes, so "enx" stores "en",
        // never equals the stored value, and is rewritten and resent on every call.
        if (!getDVDMenuLang_32().equals(lang)) {
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_MENU_LANG_D1.ordinal()] = (byte) lang.trim().getBytes()[0];
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_MENU_LANG_D2.ordinal()] = (byte) lang.trim().getBytes()[1];
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
            setDvdSettings32(this.sysSetDatas);
        }
    }

    @Override
    public String getDVDAudio_32() throws RemoteException {
        // Reads the audio-language slots with the same two-byte decoding and logging as
        // getDVDMenuLang_32.
        byte[] lang = new byte[2];
        lang[0] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_AUDIO_D1.ordinal()];
        lang[1] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_AUDIO_D2.ordinal()];
        StringBuilder builder = new StringBuilder();
        builder.append("-->getDVDAudio_32=");
        builder.append(new String(lang));
        Log.e("DVD_32_CHECK", builder.toString());
        return new String(lang);
    }

    @Override
    public void setDVDAudio_32(String lang) throws RemoteException {
        // Same compare, write, save and send steps as setDVDMenuLang_32, on the audio-language
        // slots.
        if (!getDVDAudio_32().equals(lang)) {
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_AUDIO_D1.ordinal()] = (byte) lang.trim().getBytes()[0];
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_AUDIO_D2.ordinal()] = (byte) lang.trim().getBytes()[1];
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
            setDvdSettings32(this.sysSetDatas);
        }
    }

    @Override
    public String getDVDSubTitle_32() throws RemoteException {
        // Reads the subtitle slots with the same two-byte decoding and logging as the menu
        // language.
        byte[] lang = new byte[2];
        lang[0] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_SUBTITILE_D1.ordinal()];
        lang[1] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_SUBTITILE_D2.ordinal()];
        StringBuilder builder = new StringBuilder();
        builder.append("-->getDVDSubTitle_32=");
        builder.append(new String(lang));
        Log.e("DVD_32_CHECK", builder.toString());
        return new String(lang);
    }

    @Override
    public void setDVDSubTitle_32(String lang) throws RemoteException {
        // Same steps as the menu-language setter, applied to the subtitle slots.
        if (!getDVDSubTitle_32().equals(lang)) {
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_SUBTITILE_D1.ordinal()] = (byte) lang.trim().getBytes()[0];
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.DVD_SUBTITILE_D2.ordinal()] = (byte) lang.trim().getBytes()[1];
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
            setDvdSettings32(this.sysSetDatas);
        }
    }

    @Override
    public String getDVDOsdLang_32() throws RemoteException {
        // Reads the on-screen language slots, decoded and logged like the other language getters.
        byte[] lang = new byte[2];
        lang[0] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.OSD_LANG_D1.ordinal()];
        lang[1] = this.sysSetDatas[MPEG_SYS_SET_DATA_POS.OSD_LANG_D2.ordinal()];
        StringBuilder builder = new StringBuilder();
        builder.append("-->getDVDOsdLang_32=");
        builder.append(new String(lang));
        Log.e("DVD_32_CHECK", builder.toString());
        return new String(lang);
    }

    @Override
    public void setDVDOsdLang_32(String lang) throws RemoteException {
        // Same steps as the other language setters, applied to the on-screen language slots.
        if (!getDVDOsdLang_32().equals(lang)) {
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.OSD_LANG_D1.ordinal()] = (byte) lang.trim().getBytes()[0];
            this.sysSetDatas[MPEG_SYS_SET_DATA_POS.OSD_LANG_D2.ordinal()] = (byte) lang.trim().getBytes()[1];
            Settings.System.putString(this.mContext.getContentResolver(), "SAVE_MPEG_SYS_SET", Base64.encodeToString(this.sysSetDatas, 0));
            setDvdSettings32(this.sysSetDatas);
        }
    }

    @Override
    public void initTrayData_32() throws RemoteException {
        // The enter and eject times come from shared config ints narrowed to a byte, so 300
        // becomes 44. The auto-in and customer-code slots keep their current values, and then the
        // whole array is sent.
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_ENTER.ordinal()] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_ENTER_TIME.getKey());
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_EJECT.ordinal()] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPEG_32_EJECT_TIME.getKey());
        setTrayTime32(this.trayTimeDatas);
    }

    @Override
    public void setTrayTime32(byte[] trayTimes) throws RemoteException {
        MpegCommands.setTrayTime32(trayTimes);
    }

    /**
     * Each tray setter changes one slot and resends the whole array. Unlike the system settings,
     * these changes are not saved; initTrayData_32 reloads only the enter and eject times from
     * shared config.
     */
    @Override
    public void setTrayEnterTime_32(byte time) throws RemoteException {
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_ENTER.ordinal()] = (byte) time;
        setTrayTime32(this.trayTimeDatas);
    }

    @Override
    public void setTrayEjectTime_32(byte time) throws RemoteException {
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_EJECT.ordinal()] = (byte) time;
        setTrayTime32(this.trayTimeDatas);
    }

    @Override
    public void setAutoTrayInTime_32(byte time) throws RemoteException {
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_AUTO_IN.ordinal()] = (byte) time;
        setTrayTime32(this.trayTimeDatas);
    }

    @Override
    public void setMechanismCustCode_32(byte code) throws RemoteException {
        this.trayTimeDatas[MPEG_TRAY_TIME_DATA_POS.TRAY_TIME_CUST_CODE.ordinal()] = code;
        setTrayTime32(this.trayTimeDatas);
    }

    @Override
    public void resetMpegSystem_32() throws RemoteException {
        // Goes out through the MCU key-control channel as a single byte, not as an MPEG request.
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{-51});
    }

    @Override
    public boolean sendEjectKey32() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 31).sendMessage();
        return true;
    }

    public boolean sendOsd() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 65).sendMessage();
        return true;
    }

    @Override
    public boolean tsPosition(int action, int x, int y) throws RemoteException {
        // Actions 1 and 0 each send five bytes: the action, x high, x low, y high and y low. Any
        // other action sends nothing but still returns true. Coordinates are cut to 16 bits, so x
        // = 800 gives 0x03 and 0x20.
        if (action == 1) {
            byte xHigh = (byte) (x >> 8);
            byte xLow = (byte) (x & 255);
            byte yHigh = (byte) (y >> 8);
            byte yLow = (byte) (y & 255);
            ReqMpegTouchEvent reqMpegTouchEvent = new ReqMpegTouchEvent();
            reqMpegTouchEvent.setData(new byte[]{1, xHigh, xLow, yHigh, yLow});
            reqMpegTouchEvent.sendMessage();
        } else if (action == 0) {
            byte xHigh = (byte) (x >> 8);
            byte xLow = (byte) (x & 255);
            byte yHigh = (byte) (y >> 8);
            byte yLow = (byte) (y & 255);
            ReqMpegTouchEvent reqMpegTouchEvent2 = new ReqMpegTouchEvent();
            reqMpegTouchEvent2.setData(new byte[]{0, xHigh, xLow, yHigh, yLow});
            reqMpegTouchEvent2.sendMessage();
        }
        return true;
    }

    /**
     * These setters return 0 without sending anything, as do playMpegFast and passMpegTouchEvent
     * below.
     */
    @Override
    public int setMpegPowerUp() throws RemoteException {
        return 0;
    }

    @Override
    public int setMpegPowerDown() throws RemoteException {
        return 0;
    }

    @Override
    public int setMpegZoom() throws RemoteException {
        return 0;
    }

    @Override
    public int setMpegDirection(int direction) throws RemoteException {
        return 0;
    }

    @Override
    public int setDVDAudioLang() throws RemoteException {
        return 0;
    }

    @Override
    public int setDVDSubtitle() throws RemoteException {
        return 0;
    }

    @Override
    public int setRootMenu() throws RemoteException {
        // Sends the same key 52 as playRootMenu but returns 0 instead of true.
        new ReqMpegKeyControl(getHandler(), (byte) 52).sendMessage();
        return 0;
    }

    @Override
    public int playMpegFast() throws RemoteException {
        return 0;
    }

    @Override
    public int playMpegSlow() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 24).sendMessage();
        return 0;
    }

    @Override
    public int passMpegTouchEvent(boolean pressed, int x, int y) throws RemoteException {
        return 0;
    }

    @Override
    public void setMpegNotifyLanguage(byte language) throws RemoteException {
        MpegCommands.setPlayLanguage(language);
    }

    @Override
    public boolean setPassWord(byte digit1, byte digit2, byte digit3, byte digit4) throws RemoteException {
        // The four digit bytes are sent exactly as given, not packed into nibbles the way the
        // stored child-lock password is.
        MpegCommands.sendMpegSimpleReq(Constant.MESSAGE_ID.MPEG_PASSWORD_REQ_1E, new byte[]{digit1, digit2, digit3, digit4});
        return true;
    }

    @Override
    public long position() throws RemoteException {
        // Runs the database refresh first, so the returned value is the position of currentPlayNo
        // within currPlayPId.
        initPosition();
        return this.position;
    }

    @Override
    public long duration() throws RemoteException {
        // Returns the stored total time as it stands; no request is made.
        return currentTotalTime;
    }

    @Override
    public boolean title() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 51).sendMessage();
        return true;
    }

    public boolean enter() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 49).sendMessage();
        return true;
    }

    @Override
    public boolean setPBC() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 67).sendMessage();
        return true;
    }

    @Override
    public boolean display() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 57).sendMessage();
        // After sending the display key, this sets infoReq, a flag shared through DiscField.
        infoReq = true;
        return true;
    }

    @Override
    public boolean backward() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 23).sendMessage();
        return true;
    }

    @Override
    public boolean forward() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 22).sendMessage();
        return true;
    }

    @Override
    public boolean setRepeatAB() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 28).sendMessage();
        return true;
    }

    @Override
    public String getLastPlayingFile(int type) throws RemoteException {
        return null;
    }

    @Override
    public void setRomFileToPlay(int type, int folder, int file) throws RemoteException {
    }

    @Override
    public void setDVDFileToPlay(int title, int chapter) throws RemoteException {
    }

    @Override
    public void setCDTrackToPlay(int track) throws RemoteException {
        playSpecific(track);
    }

    private void playSpecific(int track) {
        // Sent as a key-control 0x05 request with what 133. The payload is two fixed bytes
        // followed by the track as a big-endian pair, so track 300 gives 0x01 and 0x2C; tracks
        // above 65535 lose their high bits.
        MpegCommands.sendMpegReq(MpegCommands.getNotifier(getHandler(), 133, Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05, new byte[]{-15, 1, (byte) (track >> 8), (byte) (track & 255)}));
    }

    /**
     * The media type starts as AUDIO. mClips 1 to 4 or listFlag 1 keep it AUDIO, and that test
     * comes first, so listFlag 1 wins over any clip value. mClips 6 to 8 give VIDEO and mClips 5
     * gives PHOTO. For example, mClips 7 with listFlag 2 gives VIDEO, but mClips 7 with listFlag 1
     * gives AUDIO. The three queries then overwrite playFolderCount, playCurrTotal and position.
     */
    private void initPosition() {
        MpegConstantsDef.DISC_ROM_MEDIA_TYPE mediaType = MpegConstantsDef.DISC_ROM_MEDIA_TYPE.AUDIO;
        if (mClips == 1 || mClips == 2 || mClips == 3 || mClips == 4 || listFlag == 1) {
            mediaType = MpegConstantsDef.DISC_ROM_MEDIA_TYPE.AUDIO;
        } else if (mClips == 6 || mClips == 7 || mClips == 8) {
            mediaType = MpegConstantsDef.DISC_ROM_MEDIA_TYPE.VIDEO;
        } else if (mClips == 5) {
            mediaType = MpegConstantsDef.DISC_ROM_MEDIA_TYPE.PHOTO;
        }
        this.playFolderCount = this.dbUtil.getCurrentFolderCount(currPlayPId, mediaType);
        this.playCurrTotal = this.dbUtil.getCurrentFileTotal(currPlayPId, mediaType);
        this.position = this.dbUtil.getCurrentPosition(currPlayPId, currentPlayNo, mediaType);
    }

    @Override
    public boolean photoZoomIn() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 56).sendMessage();
        return true;
    }

    @Override
    public boolean photoZoomOut() throws RemoteException {
        // The negative literals are key bytes above 127: -109 is 0x93, -111 is 0x91 and -110 is
        // 0x92.
        new ReqMpegKeyControl(getHandler(), (byte) -109).sendMessage();
        return true;
    }

    @Override
    public boolean photoRotateLeft() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) -111).sendMessage();
        return true;
    }

    @Override
    public boolean photoRotateRight() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) -110).sendMessage();
        return true;
    }

    @Override
    public boolean photoMove(int direction) throws RemoteException {
        // Direction 0 sends 47, 1 sends 48, 2 sends 45 and 3 sends 46; any other value sends
        // nothing and returns false.
        if (direction != 0) {
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        return false;
                    }
                    new ReqMpegKeyControl(getHandler(), (byte) 46).sendMessage();
                    return true;
                }
                new ReqMpegKeyControl(getHandler(), (byte) 45).sendMessage();
                return true;
            }
            new ReqMpegKeyControl(getHandler(), (byte) 48).sendMessage();
            return true;
        }
        new ReqMpegKeyControl(getHandler(), (byte) 47).sendMessage();
        return true;
    }

    @Override
    public void reqDivxRegTime() throws RemoteException {
        // The DivX request methods only send; the matching getters return the stored fields
        // without asking the player.
        new ReqMpegDivxRegStatus(getHandler()).sendMessage();
    }

    @Override
    public int getDivxRegTime() throws RemoteException {
        return this.divxRegTime;
    }

    @Override
    public void reqDivxRegionCode() throws RemoteException {
        new ReqMpegDivxCode(getHandler()).sendMessage();
    }

    @Override
    public void reqDivxDeactiveCode() throws RemoteException {
        new ReqMpegDivxDeactiveCode(getHandler()).sendMessage();
    }

    @Override
    public String getDivxRegionCode() throws RemoteException {
        return this.divxRegionCode;
    }

    @Override
    public String getDivxDeactivCode() throws RemoteException {
        return this.divxDeactiveCode;
    }

    @Override
    public String getMpegCurrArtistName() throws RemoteException {
        return null;
    }

    @Override
    public String getMpegCurrPlayingName() throws RemoteException {
        return null;
    }

    @Override
    public String getMpegCurrAlbumName() throws RemoteException {
        return null;
    }

    @Override
    public int getCDTracksCount() throws RemoteException {
        return 0;
    }

    @Override
    public String getCDTrackName(int index) throws RemoteException {
        // Looks the name up by index alone, with no type or folder given.
        return this.dbUtil.getFileName(index);
    }

    @Override
    public int getCurrSubtitle() throws RemoteException {
        return 0;
    }

    @Override
    public int getCurrAudioLang() throws RemoteException {
        return 0;
    }

    @Override
    public int getDVDTitlesCount() throws RemoteException {
        return 0;
    }

    @Override
    public int getDVDChaptersCount() throws RemoteException {
        return 0;
    }

    @Override
    public void gotoChapter(int title, int chapter) throws RemoteException {
        // Title and chapter are narrowed to one byte each, so 300 is sent as 44.
        MpegCommands.sendMpegSimpleReq(Constant.MESSAGE_ID.MPEG_GOTO_CHAPTER, new byte[]{(byte) title, (byte) chapter});
    }

    @Override
    public void gotoTrack(int track) throws RemoteException {
        // Types the track number digit by digit, then confirms with enter
        String trackText = track + "";
        // The first digit key is sent at once, a second digit after 500 ms, and enter (49) after
        // 700 ms. Digits after the second are dropped: 123 sends 1 and 2, then enter. 12 sends key
        // 33, then 34, then 49. A negative track starts with "-", which Integer.parseInt rejects
        // with NumberFormatException. The delayed sends need getHandler to return a handler.
        if (trackText.length() > 0) {
            final int keyValue = getKeyValue(Integer.parseInt(trackText.substring(0, 1)));
            new ReqMpegKeyControl(getHandler(), (byte) keyValue).sendMessage();
            if (trackText.length() > 1) {
                final int keyValue2 = getKeyValue(Integer.parseInt(trackText.substring(1, 2)));
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ReqMpegKeyControl(DiscController.this.getHandler(), (byte) keyValue2).sendMessage();
                    }
                }, 500L);
            }
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ReqMpegKeyControl(DiscController.this.getHandler(), (byte) 49).sendMessage();
                }
            }, 700L);
        }
    }

    // Maps a digit 0-9 to its number key code
    private int getKeyValue(int digit) {
        // Each digit d from 0 to 9 gives 32 + d, so 7 gives 39; any other value gives 0.
        int keyCode;
        if (digit == 0) {
            keyCode = 32;
        } else if (digit == 1) {
            keyCode = 33;
        } else if (digit == 2) {
            keyCode = 34;
        } else if (digit == 3) {
            keyCode = 35;
        } else if (digit == 4) {
            keyCode = 36;
        } else if (digit == 5) {
            keyCode = 37;
        } else if (digit == 6) {
            keyCode = 38;
        } else if (digit == 7) {
            keyCode = 39;
        } else if (digit == 8) {
            keyCode = 40;
        } else {
            keyCode = digit == 9 ? 41 : 0;
        }
        return keyCode;
    }

    @Override
    public int getMpegCurrentPlayingType() throws RemoteException {
        return 0;
    }

    @Override
    public int getMpegRootMenuState() throws RemoteException {
        return 0;
    }

    @Override
    public int getMpegCurrPlayingIndex() throws RemoteException {
        return 0;
    }

    @Override
    public boolean seek(int time) throws RemoteException {
        SolvatroLog.i("Disc", "service seek");
        // Pad to four hex digits and send as two bytes
        String hexString = Integer.toHexString(time);
        // The time is written in hex and padded to four digits, then split into two bytes after a
        // leading 0. For 300 the text is "12c", padded to "012c", which sends {0, 0x01, 0x2C}.
        // Above 0xFFFF the text is longer and the second part holds more than two digits: for
        // 70000, "11170" splits into "11" and "170", and 0x170 narrows to 0x70.
        while (hexString.length() < 4) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(hexString);
            hexString = builder.toString();
        }
        MpegCommands.sendMpegReq(MpegCommands.getNotifier(getHandler(), 172, Constant.MESSAGE_ID.MPEG_GOTO_TIME, new byte[]{0, (byte) Integer.parseInt(hexString.substring(0, 2), 16), (byte) Integer.parseInt(hexString.substring(2), 16)}));
        return true;
    }

    @Override
    public boolean subTitle() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 54).sendMessage();
        return true;
    }

    @Override
    public boolean setAudio() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 53).sendMessage();
        return true;
    }

    @Override
    public boolean setAngle() throws RemoteException {
        new ReqMpegKeyControl(getHandler(), (byte) 55).sendMessage();
        return true;
    }

    @Override
    public boolean playRootMenu() throws RemoteException {
        // Sends the same key 52 as setRootMenu, but returns true.
        new ReqMpegKeyControl(getHandler(), (byte) 52).sendMessage();
        return true;
    }

    @Override
    public void reqMpegUpgrade() throws RemoteException {
        // The upgrade request goes to the MPEG side and the upgrade key bytes go to the MCU side,
        // one after the other.
        new ReqMpegUpgrade(getHandler()).sendMessage();
        McuCmdManager.getInstance(McuCmdManager.UpgradeMcuCmd.class).mcuKeyControl(new byte[]{-94, 0});
    }

    @Override
    public int getDVDCurrChapNumber() throws RemoteException {
        return 0;
    }

    @Override
    public String getCurrAudioLangText() throws RemoteException {
        return null;
    }

    @Override
    public String getCurrSubtitleText() throws RemoteException {
        return null;
    }

    @Override
    public void setReadDisc(boolean read) throws RemoteException {
        // read true sends {0, 0} and false sends {0, 1}.
        if (read) {
            MCU_DISC_INFO_REQ_0x2F.reportDiscCtrl(new byte[]{0, 0});
        } else {
            MCU_DISC_INFO_REQ_0x2F.reportDiscCtrl(new byte[]{0, 1});
        }
    }

    @Override
    public void rptControllBarStatus(boolean show) throws RemoteException {
    }

    @Override
    public void selectType(int type) throws RemoteException {
        ReqMpegMediaSelect reqMpegMediaSelect = new ReqMpegMediaSelect(getHandler());
        reqMpegMediaSelect.setParam(type);
        reqMpegMediaSelect.sendMessage();
    }

    @Override
    public void releaseSource() throws RemoteException {
        SolvatroLog.i("Disc", "releaseSource-->audioChannelRelease 222222222");
        // Releases the MPEG source's audio channel for the front seat, by ordinal.
        SourceSwitchService.getSourceSwitchService().audioChannelRelease(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
    }

    @Override
    public void setMpegMode(int mode) throws RemoteException {
    }

    @Override
    public boolean registerBackCameraChangeCallBack(IDiscBackCameraChangeInterface discBackCameraChangeInterface) throws RemoteException {
        Log.d("DISC", "registerBackCameraChangeCallBack " + discBackCameraChangeInterface);
        // Stores the reference and returns false whether or not storing succeeded.
        this.mDiscBackCameraChangeInterface = discBackCameraChangeInterface;
        return false;
    }

    @Override
    public boolean unregisterBackCameraChangeCallBack() throws RemoteException {
        Log.d("DISC", "unregisterBackCameraChangeCallBack ");
        this.mDiscBackCameraChangeInterface = null;
        return false;
    }

    @Override
    public void enterMpegSrc32(boolean enter) throws RemoteException {
        MpegCommands.enterDiscSrc32(enter);
    }

    public void reqId3Info() {
        // Only disc types 6, 7 and 8 cause a request; for any other type, getId3Info sends
        // nothing.
        if (mDiscType == 6 || mDiscType == 7 || mDiscType == 8) {
            MpegCommands.sendMpegReq(MpegCommands.getNotifier(getHandler(), 141, Constant.MESSAGE_ID.MPEG_ID3_INFO_0D, null));
        }
    }

    @Override
    public void sndMpegPowerOffStatus_32(boolean powerOff) throws RemoteException {
        // When power is not off, the loader is also stopped, through the DiscService instance
        // taken from the global context rather than through this object.
        new SndMpegPowerOffStatus(getHandler(), powerOff).sendMessage();
        if (!powerOff) {
            DiscService.getDiscService(RunService.getGlobalContext()).startDiscLoader32(false);
        }
    }

    public void registMsgNotifier_0xcc(MsgNotifier msgNotifier) {
        // Lets code outside registAllReports receive the 0xCC report by handing its notifier to
        // MPEG_DISC_SRC_IND_0xCC_32.
        MPEG_DISC_SRC_IND_0xCC_32.registMsgNotifier(msgNotifier);
    }
}
