/*
 * Keeps the player state shared by disc players as a base class of the IMpegPlayerInterface binder
 * stub: disc text attributes, handlers, flags, list counters, play position and track metadata,
 * all protected so subclasses read and write them directly. Subclasses supply getTotalNumber.
 * reset puts the play and list state back to fixed start values, and setClipseType tags each list
 * item with a clip code while adding to the music, photo or video tally, so the tallies are only
 * meaningful when counted after a reset.
 */
package com.solvatro.midware.mpeg;

import android.content.Context;
import android.os.Handler;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midwareproxy.binder.callback.IMpegPlayerCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMpegPlayerInterface;
import com.solvatro.midwareproxy.mpeg.util.MediaFileBean;

public abstract class Disc extends IMpegPlayerInterface.Stub implements MpegConstantsDef {
    protected String discAngle = "";
    protected String discAudio = "";
    protected String discBitrate = "";
    protected String discSubtitle = "";
    protected String discType = "";
    /**
     * Static, so one callback listener is shared by every Disc instance; setting it through one
     * player replaces it for all of them.
     */
    protected static IMpegPlayerCallBackInterface mListener = null;
    protected Context mContext = null;
    protected Handler protocolHandler = null;
    protected Handler mReportHandler = null;
    protected Handler mcuHandler;
    protected int mDiscStatus = 0;
    protected int mVideoMode = 0;
    protected String MpegVersion;
    protected boolean isGetMpegVersion = false;
    protected boolean isGetListReq = false;
    protected boolean isUpdateTypes = false;
    protected boolean isInit = false;
    protected boolean isExistDisc = false;
    protected boolean isParing = false;
    protected boolean isNameReqFinish = false;
    protected boolean isZoom = false;
    protected boolean isLevelMenu = false;
    protected boolean isMainMenu = false;
    protected boolean infoReq = false;
    protected MediaDBCenter dbAdapter;
    protected int positionInfo = 0;
    /**
     * Starts at -1 and reset sets it to -1 again; mPlayStat and mClips follow the same pattern.
     */
    protected int mDiscType = -1;
    protected int mPlayStat = -1;
    protected int mClips = -1;
    protected int mRepeatMode = 0;
    protected int totalFiles;
    protected int fileCount = 0;
    protected int frame;
    protected int listFlag = 1;
    protected int musicCount;
    protected int videoCount;
    protected int photoCount;
    /**
     * folderIndex and currPlayPId both start at 2000 and reset puts both back to 2000.
     */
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
    protected String mSong = "";
    protected String mArtist = "";
    protected String mAlbum = "";
    protected String printInfo = "";
    protected int countTime = 0;
    protected int currentTotalTime = 0;
    protected int currentTime = 0;
    protected int position = 0;

    public abstract void getTotalNumber(int[] iArr);

    /**
     * Restores the play and list fields but leaves isExistDisc, isGetMpegVersion, MpegVersion,
     * isParing, currentTotalNo, playTitleNo, totalTitleNo, the disc text strings, printInfo, the
     * handlers, the context and dbAdapter as they were. Some fields get values other than their
     * declared start values, such as frame going to -1 rather than 0.
     */
    public void reset() {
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
        this.mDiscType = -1;
        this.mPlayStat = -1;
        this.mClips = -1;
        this.mRepeatMode = 0;
        this.totalFiles = 0;
        this.fileCount = 0;
        this.frame = -1;
        this.listFlag = 1;
        // The tallies go to -1, not 0, so after a reset the first item counted by setClipseType
        // brings a tally to 0; three music items then give musicCount 2.
        this.musicCount = -1;
        this.videoCount = -1;
        this.photoCount = -1;
        this.folderIndex = 2000;
        this.fileIndex = 0;
        this.getIndexCount = 0;
        this.requestIndex = 0;
        this.currPlayPId = 2000;
        this.playCurrTotal = 0;
        this.playFolderCount = 0;
        this.currentPlayNo = -1;
        this.countTime = 0;
        this.currentTotalTime = 0;
        this.currentTime = 0;
        this.position = 0;
        this.positionInfo = 0;
        this.mSong = "";
        this.mArtist = "";
        this.mAlbum = "";
    }

    /**
     * Sets the clip type from its code and counts music, photo and video files.
     * Anything but a folder ('F') is marked as a file (2), a folder as 1.
     */
    public void setClipseType(MediaFileBean item, char type) {
        // A code not in the switch leaves the item's clip value as it was but still marks it as a
        // file, since iffile stays true; code '0' sets clip 0 without adding to any tally.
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
}
