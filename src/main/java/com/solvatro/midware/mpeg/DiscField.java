/*
 * Holds the shared state of an MPEG disc player behind the IMpegPlayerInterface binder stub, in
 * the same shape as Disc but with ThreadHandler handlers, tray timing and system setting byte
 * buffers, repeat, shuffle and scan modes, USB and eject flags and DivX fields. The two enums name
 * the slot order of the two byte buffers, so an entry's ordinal is its index. Subclasses provide
 * getTotalNumber and use setClipseType to tag list items while tallying music, photo and video
 * files, and reset clears the play and list state between discs.
 */
package com.solvatro.midware.mpeg;

import android.content.Context;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.binder.callback.IMpegPlayerCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMpegPlayerInterface;
import com.solvatro.midwareproxy.mpeg.util.MediaFileBean;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public abstract class DiscField extends IMpegPlayerInterface.Stub implements MpegConstantsDef {
    protected static final String SAVE_MPEG_SYS_SET = "SAVE_MPEG_SYS_SET";
    protected static final String SAVE_MPEG_TRAY_TIME = "SAVE_MPEG_TRAY_TIME";
    /**
     * Default tray timings; they match trayTimeDatas read in MPEG_TRAY_TIME_DATA_POS order: enter
     * 22, eject 13, auto in 2, custom code 0.
     */
    protected static final byte MPEG_TRAY_TIME_CUST_CODE_DEF = 0;
    protected static final byte MPEG_TRAY_TIME_AUTO_IN_DEF = 2;
    protected static final byte MPEG_TRAY_TIME_EJECT_DEF = 13;
    protected static final byte MPEG_TRAY_TIME_ENTER_DEF = 22;
    /**
     * Static, so the eject flag is shared by all instances, and reset on any one instance clears
     * it for every instance.
     */
    protected static boolean isEjecting;
    protected String discAngle = "";
    protected String discAudio = "";
    protected String discBitrate = "";
    protected String discSubtitle = "";
    protected String discType = "";
    /**
     * Both listeners are static, so each is a single slot shared across all instances.
     */
    protected static IMpegPlayerCallBackInterface mRealListener;
    protected static IMpegPlayerCallBackInterface mListener;
    protected Context mContext;
    /**
     * Fourteen bytes, one per MPEG_SYS_SET_DATA_POS entry, so
     * sysSetDatas[CHILD_LOCK_SET.ordinal()] is the tenth byte; the array length and the enum must
     * grow together.
     */
    protected byte[] sysSetDatas = new byte[]{(byte) 101, (byte) 110, (byte) 101, (byte) 110, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    /**
     * Four bytes in MPEG_TRAY_TIME_DATA_POS order, starting from the default constants, so index 0
     * (TRAY_TIME_ENTER) holds 22.
     */
    protected byte[] trayTimeDatas = new byte[]{(byte) 22, (byte) 13, (byte) 2, (byte) 0};
    protected ThreadHandler protocolHandler = null;
    protected ThreadHandler mReportHandler;
    protected ThreadHandler mcuHandler;
    protected int mDiscStatus = 0;
    protected int mVideoMode = 0;
    protected String MpegVersion;
    protected boolean isGetMpegVersion = false;
    protected boolean isGetListReq = false;
    protected boolean isUpdateTypes = false;
    protected boolean isInit = false;
    protected boolean isExistDisc = false;
    protected boolean isFirstStart = true;
    protected boolean isUSBInsert = false;
    protected boolean isParing = false;
    protected boolean isNameReqFinish = false;
    protected boolean isZoom = false;
    protected boolean isLevelMenu = false;
    protected boolean isMainMenu = false;
    protected boolean infoReq = false;
    protected boolean isMPEG_PLAYLIST_INDEX_IND = false;
    protected MediaDBCenter dbAdapter;
    protected int positionInfo = 0;
    /**
     * Starts at -100 and reset never touches it, so the disc type survives a reset.
     */
    protected int mDiscType = -100;
    protected int mPlayStat = 0;
    protected int mClips = -1;
    protected int repeatMode = 0;
    protected int shuffeMode = 0;
    protected int scanMode = 0;
    protected int totalFiles;
    protected int fileCount = 0;
    protected int frame;
    protected int listFlag = 0;
    protected int musicCount;
    protected int videoCount;
    protected int photoCount;
    protected int folderIndex = 2000;
    protected int fileIndex = 0;
    protected int getIndexCount = 0;
    protected int requestIndex = 0;
    protected int currPlayPId = 2000;
    protected int playCurrTotal = 0;
    protected int playFolderCount = 0;
    protected int currentPlayNo = -1;
    protected int currentTotalNo = -1;
    protected int playTitleNo = -1;
    protected int totalTitleNo = -1;
    protected int currentTotalTime = 0;
    protected int currentTime = 0;
    protected int position = 0;
    protected String mSong = "";
    protected String mArtist = "";
    protected String mAlbum = "";
    protected String printInfo = "";
    protected boolean divxStatus;
    protected String divxRegionCode ="";
    protected String divxDeactiveCode ="";
    protected int divxRegTime;

    /**
     * Entry order defines the byte position in sysSetDatas; reordering or inserting an entry
     * shifts every later slot.
     */
    protected enum MPEG_SYS_SET_DATA_POS {
        OSD_LANG_D1,
        OSD_LANG_D2,
        DVD_AUDIO_D1,
        DVD_AUDIO_D2,
        DVD_SUBTITILE_D1,
        DVD_SUBTITILE_D2,
        DVD_MENU_LANG_D1,
        DVD_MENU_LANG_D2,
        DVD_RESERVE_1,
        CHILD_LOCK_SET,
        CHILD_PASS_WORD_D1,
        CHILD_PASS_WORD_D2,
        CHILD_PASS_WORD_D3,
        REGION_CODE;
    }

    /**
     * Entry order defines the byte position in trayTimeDatas and matches the order of its default
     * values.
     */
    protected enum MPEG_TRAY_TIME_DATA_POS {
        TRAY_TIME_ENTER,
        TRAY_TIME_EJECT,
        TRAY_TIME_AUTO_IN,
        TRAY_TIME_CUST_CODE;
    }

    public abstract void getTotalNumber(int[] iArr);

    /**
     * Sets the clip type from its code and counts music, photo and video files.
     * Anything but a folder ('F') is marked as a file (2), a folder as 1.
     */
    public void setClipseType(MediaFileBean item, char type) {
        // A code not in the switch keeps the item's clip value but still marks it as a file, and
        // '0' sets clip 0 without adding to any tally; after a reset, three '1' items give
        // musicCount 3.
        boolean iffile = true;
        switch (type) {
            case '0':
                item.setClips(0);
                break;
            case '1':
                item.setClips(1);
                this.musicCount++;
                break;
            case '2':
                item.setClips(2);
                this.musicCount++;
                break;
            case '3':
                item.setClips(3);
                this.musicCount++;
                break;
            case '4':
                item.setClips(4);
                this.musicCount++;
                break;
            case '5':
                item.setClips(5);
                this.photoCount++;
                break;
            case '6':
                item.setClips(6);
                this.videoCount++;
                break;
            case '7':
                item.setClips(7);
                this.videoCount++;
                break;
            case '8':
                item.setClips(8);
                this.videoCount++;
                break;
            case 'F':
                iffile = false;
                item.setClips(15);
                break;
        }
        item.isFile = iffile ? 2 : 1;
    }

    /**
     * Clears the play and list state and the shared isEjecting flag, but keeps mDiscType,
     * shuffeMode, scanMode, isExistDisc, isFirstStart, isUSBInsert, the DivX fields, both byte
     * buffers and the version fields. frame goes to -1 even though its declared start is 0.
     */
    public void reset() {
        SolvatroLog.i("Disc", "----reset----");
        this.mDiscStatus = 0;
        this.mVideoMode = 0;
        this.isGetListReq = false;
        this.isUpdateTypes = false;
        this.isNameReqFinish = false;
        this.isInit = false;
        this.isZoom = false;
        this.isLevelMenu = false;
        this.isMainMenu = false;
        this.infoReq = false;
        this.isMPEG_PLAYLIST_INDEX_IND = false;
        isEjecting = false;
        this.mPlayStat = 0;
        this.mClips = -1;
        this.repeatMode = 0;
        this.totalFiles = 0;
        this.fileCount = 0;
        this.frame = -1;
        this.listFlag = 0;
        // Counts go to 0, so the first counted item after a reset brings a count to 1.
        this.musicCount = 0;
        this.videoCount = 0;
        this.photoCount = 0;
        this.folderIndex = 2000;
        this.fileIndex = 0;
        this.getIndexCount = 0;
        this.requestIndex = 0;
        this.currPlayPId = 2000;
        this.playCurrTotal = 0;
        this.playFolderCount = 0;
        this.currentPlayNo = -1;
        this.currentTotalTime = 0;
        this.currentTime = 0;
        this.position = 0;
        this.positionInfo = 0;
        this.mSong = "";
        this.mArtist = "";
        this.mAlbum = "";
    }
}
