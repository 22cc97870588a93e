/*
 * Dispatches messages from the MPEG disc module. handleMessage reads each message's int array from
 * the Bundle key "param", updates the shared DiscService state, sends follow-up requests back to
 * the module and forwards results to the DiscService report handler. Playlist index data is stored
 * as directory and file entries in the media database. A FileNameRequest thread then asks the
 * module for the names of entries that still have none, in batches with sleeps between them. A
 * watchdog thread starts on the first heartbeat and resets the module after 30 seconds without
 * one, until an upgrade is signalled.
 */
package com.solvatro.midware.mpeg;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midware.mpeg.db.MediaDBUtil;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.procotol.mpeg.MpegInit;
import com.solvatro.midware.procotol.mpeg.MpegMonitor;
import com.solvatro.midware.procotol.mpeg.ReqMpegCommunicationState;
import com.solvatro.midware.procotol.mpeg.ReqMpegDeviceStatus;
import com.solvatro.midware.procotol.mpeg.ReqMpegPlaylistIndex;
import com.solvatro.midware.procotol.mpeg.ReqMpegPlaylistName;
import com.solvatro.midware.procotol.mpeg.ReqMpegVersion;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.mpeg.util.MediaFileBean;
import com.solvatro.midwareproxy.mpeg.util.MpegUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Request objects are built with this instance, and postDelayed on it runs the type update that
 * follows a playlist index confirmation.
 */
public class MpegProtocolHandler extends ThreadHandler implements MpegConstantsDef {

    private DiscService mDisc;

    /**
     * Same handler as mDisc.mReportHandler, captured at construction; every result meant for the
     * UI goes through it as a message id.
     */
    private ThreadHandler mHandler;

    private MediaDBCenter dbAdapter;
    private MediaDBUtil dbUtil;
    /**
     * Holds SystemClock.elapsedRealtime milliseconds of the last heartbeat; handleMessage writes
     * it and the watchdog thread reads it.
     */
    long lastHeartBeatSecond = 0L;
    /**
     * Cleared after the first heartbeat, so the watchdog thread is started only once.
     */
    boolean isFirstHearBeat = true;
    /**
     * Set by the upgrade indication; once true the watchdog loop exits, and it is not restarted
     * because isFirstHearBeat stays false.
     */
    boolean isUpgradeFlag = false;
    /**
     * Last file-name request started by a playlist index confirmation; a later confirmation
     * replaces these references while an earlier thread keeps running.
     */
    private FileNameRequest req = null;
    private Thread thread = null;

    /**
     * Takes the report handler, database adapter and database helper from the DiscService, so they
     * must already be set on it when this handler is constructed.
     */
    public MpegProtocolHandler(DiscService disc) {
        super();

        this.mDisc = disc;
        this.mHandler = disc.mReportHandler;
        this.dbAdapter = mDisc.dbAdapter;
        dbUtil = mDisc.dbUtil;
        SolvatroLog.w("Disc", "----MpegProtocolHandler");
    }

    /**
     * Keeps the low byte of each int and decodes the bytes as UTF-8; for example the ints 0x41 and
     * 0x42 give "AB". The empty string is returned only if the charset lookup throws.
     */
    private String decodeDisplayStr(int[] byteData) {
        byte[] encodeBytes = new byte[byteData.length];

        for (int i = 0; i < byteData.length; i++) {
            encodeBytes[i] = (byte) byteData[i];
        }
        try {
            return new String(encodeBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lets MpegUtil.decodeString decode the bytes using the language and country of the current
     * configuration locale.
     */
    private String decodeString(int[] byteData) {
        Locale locale = mDisc.mContext.getResources().getConfiguration().locale;
        return MpegUtil.decodeString(locale.getLanguage(), locale.getCountry(), byteData);
    }

    // Resets the MPEG module when no heartbeat has arrived for 30 seconds
    private void detectMpegHeartBeat() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (!isUpgradeFlag) {
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Polled every 500 ms. A reset also refreshes the stamp, so with no heartbeats
                    // at all a reset repeats roughly every 30 seconds, e.g. at 30.5 s and then at
                    // about 61 s.
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastHeartBeatSecond > 30000) {
                        Log.i("DISC_TEST_32 MPEG_HEART_BEAT_CFM", "MPEG BREAK DOWN!!!! [RESET] NOW");
                        lastHeartBeatSecond = SystemClock.elapsedRealtime();
                        MpegplayerManager mpegplayerManager = MpegplayerManager.getMpegplayerManager(mDisc.mContext);
                        mpegplayerManager.resetMpegSystem_32();
                    }
                }
            }
        }.start();

    }

    /**
     * Splits a fixed layout of at least 53 values into five fields: type 0-8, audio 9-30, subtitle
     * 31-42, angle 43-47 and bitrate 48-52. Each field is decoded as UTF-8 and trimmed, then
     * message 1 notifies the report handler. A shorter array makes System.arraycopy throw.
     */
    private void onDisplay(int[] param) {
        int[] type = new int[9];
        System.arraycopy(param, 0, type, 0, 9);
        mDisc.discType = decodeDisplayStr(type).trim();

        int[] audio = new int[22];
        System.arraycopy(param, 9, audio, 0, 22);
        mDisc.discAudio = decodeDisplayStr(audio).trim();

        int[] subtitle = new int[12];
        System.arraycopy(param, 31, subtitle, 0, 12);
        mDisc.discSubtitle = decodeDisplayStr(subtitle).trim();

        int[] angle = new int[5];
        System.arraycopy(param, 43, angle, 0, 5);
        mDisc.discAngle = decodeDisplayStr(angle).trim();

        int[] bitrate = new int[5];
        System.arraycopy(param, 48, bitrate, 0, 5);
        mDisc.discBitrate = decodeDisplayStr(bitrate).trim();

        mHandler.sendEmptyMessage(1);

        SolvatroLog.w("Disc", "discType=" + mDisc.discType + " discAudio=" + mDisc.discAudio + " discAngle=" + mDisc.discAngle + " discBitrate=" + mDisc.discBitrate + " discSubtitle=" + mDisc.discSubtitle);
    }

    /**
     * Forwards the first value as arg1 of message 42, the same forwarding that handleMessage does
     * for case 42.
     */
    private void onMessageInfo(int[] param) {
        Message m = new Message();
        m.what = 42;
        m.arg1 = param[0];
        mHandler.sendMessage(m);
    }

    // Requests names for the first entries in groups of six, pausing between groups
    private void preFirstRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests 18 entries when more than 100 files are known and 12 otherwise, which
                // is three or two batches of six.
                int total = mDisc.fileCount > 100 ? 18 : 12;
                String nameIDs = "";
                int index = 0;
                while (index < total) {
                    // Each index becomes a high byte and a low byte, so index 5 adds "0,5," and
                    // index 300 would add "1,44,".
                    nameIDs += (index >> 8) + ",";
                    nameIDs += (index & 0xFF) + ",";
                    index++;
                    // A batch is sent only at a multiple of six. Because total is 12 or 18, no
                    // partial batch is left, and the 5 s sleep also follows the last batch.
                    if (index % 6 == 0) {
                        onPlayListNameReq(nameIDs, 6);
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        nameIDs = "";
                    }
                }
            }
        }).start();
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops every message while the selected source has no media (MPEG without a disc, REARUSB
        // without a USB device) or is SLEEP, unless Util.isSaleInside reports true for the global
        // context.
        if (((mDisc.toSourceID.equals("MPEG") && !mDisc.isExistDisc)
                || (mDisc.toSourceID.equals("REARUSB") && !mDisc.isUSBInsert)
                || (mDisc.toSourceID.equals("SLEEP"))) && !Util.isSaleInside(RunService.getGlobalContext())) {
            return;
        }
        // param stays null when the message carries no Bundle; the cases that index param assume
        // one is attached.
        int[] param = null;
        if (msg.obj != null) {
            Bundle data = (Bundle) msg.obj;
            param = data.getIntArray("param");
        }
        SolvatroLog.i("Disc", "======cmd=" + Integer.toHexString(msg.what).toUpperCase() + " dataSize=" + (param == null ? 0 : param.length));
        switch (msg.what) {
            // Records the init on the DiscService and answers with an MpegInit request.
            case 242: // MPEG_HOST_IND
                this.mDisc.setMpegInit();
                SolvatroLog.w("com.solvatro.midware.procotol.dispatcher.DeviceMPEG", "---MPEG_HOST_IND---");
                new MpegInit(this).sendMessage();
                break;
            case 128: // MPEG_INIT_CFM
                SolvatroLog.w("com.solvatro.midware.procotol.dispatcher.DeviceMPEG", "---MPEG_INIT_CFM---");
                // The tray and system-setting setup runs only when Util.isSaleInside is true. Any
                // exception there is logged, so the case still reaches break.
                new MpegMonitor(this).sendMessage();
                try {
                    if (Util.isSaleInside(RunService.getGlobalContext())) {
                        this.mDisc.initTrayData_32();
                        this.mDisc.initSysSet_32();
                    }
                    // Sends the locale's position in launagry; see getLanguage.
                    this.mDisc.setMpegNotifyLanguage(getLanguage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 129:
                // Answers by asking the module for its device status again.
                new ReqMpegDeviceStatus(this).sendMessage();
                break;

            case 130: { // MPEG_DEVICE_STATUS_CFM
                SolvatroLog.d("Disc", "MPEG_DEVICE_STATUS_CFM");
                // The version is requested on every status confirmation until case 149 has stored
                // one, and this happens before the connection bit is checked.
                if (!mDisc.isGetMpegVersion || mDisc.MpegVersion == null) {
                    new ReqMpegVersion(this).sendMessage();
                }
                // Bit 7 is the connection flag, bits 0-3 the disc status and bit 4 the video mode;
                // e.g. 0x93 gives connected, status 3 and video mode 1. Returning here skips
                // super.handleMessage, which break would reach.
                int isConnected = ((param[0] >> 7) & 0x01);
                if (isConnected == 0) {
                    return;
                }
                mDisc.mDiscStatus = param[0] & 0x0F;
                mDisc.mVideoMode = ((param[0] >> 4) & 0x01);
                mHandler.sendEmptyMessage(132);
                break;
            }
            case 132: { // MPEG_DEVICE_STATUS_IND
                SolvatroLog.d("Disc", "MPEG_DEVICE_STATUS_IND");
                // Same decoding as the confirmation, without the version request.
                int isConnected = ((param[0] >> 7) & 0x01);
                if (isConnected == 0) {
                    return;
                }
                mDisc.mDiscStatus = param[0] & 0x0F;
                mDisc.mVideoMode = ((param[0] >> 4) & 0x01);
                mHandler.sendEmptyMessage(132);
                break;
            }

            // Re-sends the parameters to the report handler as message 130 only when
            // Util.isSaleInside is true; param goes as the raw int array, not inside a Bundle.
            case 63:
                if (Util.isSaleInside(RunService.getGlobalContext())) {
                    Message statusCfm = new Message();
                    statusCfm.what = 130;
                    statusCfm.obj = param;
                    mHandler.sendMessage(statusCfm);
                }
                break;

            case 138: // MPEG_PLAY_STATUS_IND
                SolvatroLog.i("Disc", "MpegProtocolHandler-->handleMessage_MPEG_PLAY_STATUS_IND");
                // Asks for the device status again, then decodes the play state and refreshes the
                // source widget.
                new ReqMpegDeviceStatus(this).sendMessage();
                onPlayState(param);
                mDisc.updateSourceWidgetPlayStatus();
                break;

            case 137:
                // Same handling as 138, without the device status request.
                onPlayState(param);
                mDisc.updateSourceWidgetPlayStatus();
                break;

            case 42: {
                Message info = new Message();
                info.what = 42;
                info.arg1 = param[0];
                this.mDisc.mReportHandler.sendMessage(info);
                break;
            }
            case 141:
            // Both ids carry the ID3 layout parsed by onId3Info. Parse errors are logged, and the
            // widget title update is then skipped.
            case 142:
                try {
                    onId3Info(param);
                    mDisc.updateSourceWidgetTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 205:
                // Stamps the heartbeat time for the watchdog thread.
                lastHeartBeatSecond = SystemClock.elapsedRealtime();
                if (isFirstHearBeat) {
                    detectMpegHeartBeat();
                    isFirstHearBeat = false;
                }
                break;
            case 177: {
                // Passes the same Bundle object on to the report handler.
                Message forward = new Message();
                forward.what = 177;
                forward.obj = msg.obj;
                mHandler.sendMessage(forward);
                break;
            }

            case 143: // MPEG_PLAYLIST_INDEX_CFM
                SolvatroLog.i("Disc", "--MPEG_PLAYLIST_INDEX_CFM--------mDiscType=" + mDisc.mDiscType);
                // A first value of 1 asks for the playlist index again and returns before any name
                // requests start.
                if (param[0] == 1) {
                    new ReqMpegPlaylistIndex(this).sendMessage();
                    return;
                }
                // Only disc types 2, 6, 7 and 8 start a background FileNameRequest that walks the
                // unnamed entries.
                if (mDisc.mDiscType == 7 || mDisc.mDiscType == 6 ||
                        mDisc.mDiscType == 8 || mDisc.mDiscType == 2) {
                    req = new FileNameRequest();
                    thread = new Thread(req);
                    thread.start();
                }
                // Posted 200 ms later to this handler. The flag is set only when
                // dbUtil.updateTypes returns true.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dbUtil.updateTypes()) {
                            mDisc.isUpdateTypes = true;
                        }

                    }
                }, 200);
                break;

            case 144:
                // Flags that index data has arrived, then stores the entries; see onPlayListIndex.
                mDisc.isMPEG_PLAYLIST_INDEX_IND = true;
                onPlayListIndex(param);
                break;
            case 150:
            case 154: {
                // A first value of 1 sets divxStatus, and the second value goes to divxRegTime.
                mDisc.divxStatus = param[0] == 0x01;
                mDisc.divxRegTime = param[1];
                break;
            }
            case 153: {
                // Keeps the low byte of each int and builds the string with the platform default
                // charset, unlike decodeDisplayStr, which uses UTF-8.
                byte[] divxDeactiveCode = new byte[param.length];
                for (int i = 0; i < param.length; i++) {
                    divxDeactiveCode[i] = (byte) param[i];
                }
                mDisc.divxDeactiveCode = new String(divxDeactiveCode);
                break;
            }
            case 151: {
                byte[] divxRegionCode = new byte[param.length];
                for (int i = 0; i < param.length; i++) {
                    divxRegionCode[i] = (byte) param[i];
                }
                mDisc.divxRegionCode = new String(divxRegionCode);
                SolvatroLog.i("Disc", "----divxRegionCode----" + mDisc.divxRegionCode);
                break;
            }

            case 157:
                // Holds back the per-field notifications of cases 161-164; case 165 sends a single
                // notification and clears this flag.
                mDisc.infoReq = true;
                break;

            // Disc info fields; the bitrate (last field) reports all collected info when requested
            case 161:
                mDisc.discType = decodeDisplayStr(param);
                // positionInfo collects one bit per field: 0x01 type, 0x02 audio, 0x04 subtitle,
                // 0x08 angle and 0x10 bitrate, so all five together give 0x1F.
                mDisc.positionInfo |= 0x01;
                if (!mDisc.infoReq) {
                    mHandler.sendEmptyMessage(1);
                }
                break;

            case 162:
                mDisc.discAudio = decodeDisplayStr(param);
                mDisc.positionInfo |= 0x02;
                if (!mDisc.infoReq) {
                    mHandler.sendEmptyMessage(1);
                }
                break;

            case 163:
                mDisc.discSubtitle = decodeDisplayStr(param);
                mDisc.positionInfo |= 0x04;
                if (!mDisc.infoReq) {
                    mHandler.sendEmptyMessage(1);
                }
                break;

            case 164:
                mDisc.discAngle = decodeDisplayStr(param);
                mDisc.positionInfo |= 0x08;
                if (!mDisc.infoReq) {
                    mHandler.sendEmptyMessage(1);
                }
                break;

            case 165:
                mDisc.discBitrate = decodeDisplayStr(param);
                mDisc.positionInfo |= 0x10;
                // Uses the opposite test to the other fields: the bitrate notifies only when info
                // was requested, and it clears the request.
                if (mDisc.infoReq) {
                    mDisc.infoReq = false;
                    mHandler.sendEmptyMessage(1);
                }
                break;

            case 158: {
                // Forwarded under a different id, so an incoming 158 reaches the report handler as
                // 155.
                Message media = new Message();
                media.what = 155;
                media.arg1 = param[0];
                this.mDisc.mReportHandler.sendMessage(media);
                break;
            }

            case 166: {
                Message audio = new Message();
                audio.what = 166;
                audio.arg1 = param[0];
                mHandler.sendMessage(audio);
                break;
            }

            case 159:
                // Resets the communication state, the disc state and all media tables, the same
                // clearing that onPlayState does for play status 0.
                new ReqMpegCommunicationState().sendMessage();
                mDisc.reset();
                this.dbAdapter.deleteAllTables();
                break;

            case 147: // MPEG_UPGRADE_START_CFM
                SolvatroLog.i("Disc", "------MPEG_UPGRADE_START_CFM_0x93-----");
                // Only a first value of 0 broadcasts the upgrade action with progress 1 and the
                // mpeg extra.
                if (param[0] == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.solvatro.intent.action.upgrade");
                    intent.putExtra("progress", 1);
                    intent.putExtra("mpeg", true);
                    RunService.getGlobalContext().sendBroadcast(intent);
                }
                break;

            case 148: // MPEG_UPGRADE_IND
                SolvatroLog.i("Disc", "------MPEG_UPGRADE_IND_0x94-----");
                // Stops the watchdog loop, so no heartbeat reset is issued after this point.
                isUpgradeFlag = true;
                break;

            case 149: {
                try {
                    // A missing array or one with fewer than 16 values asks for the version again.
                    if (param == null || param.length < 16) {
                        new ReqMpegVersion(this).sendMessage();
                        break;
                    }
                    // Zero bytes separate the version parts, each run of zeros becomes one '-'
                    StringBuffer sb = new StringBuffer();
                    // For example, a run of 'V', '1', 0, 0, '2' adds "V1-2", which is stored as
                    // "MPEG-V1-2". Trailing zeros add one final '-'.
                    for (int i = 0; i < param.length; i++) {

                        if (param[i] != (0)) {
                            sb.append((char) (param[i]));
                        } else if (param[i - 1] != 0) {
                            sb.append('-');
                        }
                    }
                    mDisc.isGetMpegVersion = true;
                    mDisc.MpegVersion = "MPEG-" + sb.toString();
                    SolvatroLog.i("Disc", "MpegVersion=" + mDisc.MpegVersion);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mDisc.MpegVersion == null) {
                        new ReqMpegVersion(this).sendMessage();
                    }
                    break;
                }
            }

            default:
                break;
        }
        // Reached by every case that breaks; the early returns in cases 130, 132 and 143 and the
        // source filter skip it.
        super.handleMessage(msg);
    }


    /**
     * Parses only when mDisc.listFlag is 1. The layout is three length-prefixed fields in the
     * order title, artist, album; e.g. [2,'A','B',0,2,'C','D'] decodes title bytes A,B and album
     * bytes C,D and leaves the artist empty. Data that ends too early returns before message 142
     * is sent.
     */
    public void onId3Info(int[] param) {
        if (this.mDisc.listFlag == 1) {
            // Clears the previous tags first, so an early return leaves all three empty.
            mDisc.mSong = "";
            mDisc.mArtist = "";
            mDisc.mAlbum = "";
            if (param.length < 1) {
                return;
            }
            int lengTitle = param[0];
            int pos = 1;
            if (!fitsIn(param, pos, lengTitle)) {
                return;
            }
            int[] song = new int[lengTitle];
            for (int i = 0; i < lengTitle; i++) {
                song[i] = param[pos++];
            }

            if (pos >= param.length) {
                return;
            }
            int lengArtist = param[pos++];
            if (!fitsIn(param, pos, lengArtist)) {
                return;
            }
            int[] artist = new int[lengArtist];
            for (int i = 0; i < lengArtist; i++) {
                artist[i] = param[pos++];
            }

            if (pos >= param.length) {
                return;
            }
            int lengthAlbum = param[pos++];
            if (!fitsIn(param, pos, lengthAlbum)) {
                return;
            }
            int[] album = new int[lengthAlbum];
            for (int i = 0; i < lengthAlbum; i++) {
                album[i] = param[pos++];
            }

            // A field of length 0 or 1 is left empty rather than decoded.
            if (lengTitle > 1) {
                mDisc.mSong = decodeString(song);
            }

            if (lengArtist > 1) {
                mDisc.mArtist = decodeString(artist);
            }

            if (lengthAlbum > 1) {
                mDisc.mAlbum = decodeString(album);
            }
            mHandler.sendEmptyMessage(142);

        }
    }

    /**
     * True when length values starting at offset lie inside data. Comparing against data.length -
     * offset avoids computing offset + length, which could overflow. For a 4-value array at offset
     * 1, length 3 fits and length 4 does not.
     */
    private static boolean fitsIn(int[] data, int offset, int length) {
        return length >= 0 && offset >= 0 && offset <= data.length && length <= data.length - offset;
    }

    /**
     * The first value is the frame. Each following 5-value record holds one byte with two 4-bit
     * entry types and two 16-bit parent indexes. The low nibble types the first entry and the high
     * nibble the second; e.g. type byte 0x21 gives hex "21", so '1' goes to the first entry and
     * '2' to the second.
     */
    public void onPlayListIndex(int[] param) {
        mDisc.frame = param[0];
        if (mDisc.frame == 0) {
            int discType = mDisc.mDiscType;
        }
        List<MediaFileBean> addFiles = new ArrayList<MediaFileBean>();
        // Stops when fewer than five values remain, so a trailing partial record is ignored; a
        // length of 11 reads the records at 1 and 6.
        for (int i = 1; i < param.length - 1 && i + 4 < param.length; i += 5) {
            String dirOrFile = Integer.toHexString(param[i]).toUpperCase();
            // Pads to two hex digits, so a value below 0x10 still has a high nibble of '0'.
            if (dirOrFile.length() < 2) {
                dirOrFile = "0" + dirOrFile;
            }
            MediaFileBean fileBean = new MediaFileBean();
            mDisc.setClipseType(fileBean, dirOrFile.charAt(1));

            // Big-endian 16-bit parent, so the values 1 and 4 give 260.
            int parentIndex = param[i + 1] << 8;
            parentIndex += param[i + 2];
            // Parent 255 marks the start of a new list: clear stored entries and restart ids
            if (parentIndex == 255) {
                parentIndex = -2001;
                dbAdapter.delete(null);
                this.mDisc.folderIndex = 2000;
                this.mDisc.fileIndex = 0;
            }

            // setClipseType sets isFile. Entries with isFile 1 take ids from folderIndex, which
            // starts at 2000 after a reset, and the others take ids from fileIndex, which starts
            // at 0; both advance by one per entry.
            if (fileBean.isFile == 1) {
                fileBean.setId(this.mDisc.folderIndex++);
            } else {
                fileBean.setId(this.mDisc.fileIndex++);
            }

            fileBean.setParentId(parentIndex);
            addFiles.add(fileBean);
            MediaFileBean fileBean2 = new MediaFileBean();
            mDisc.setClipseType(fileBean2, dirOrFile.charAt(0));

            if (fileBean2.isFile == 1) {
                fileBean2.setId(this.mDisc.folderIndex++);
            } else {
                fileBean2.setId(this.mDisc.fileIndex++);
            }

            // The second parent is never checked for 255, so only the first entry of a record can
            // start a new list.
            int parentIndex2 = param[i + 3] << 8;
            parentIndex2 += param[i + 4];
            fileBean2.setParentId(parentIndex2);
            addFiles.add(fileBean2);
        }

        // All entries of this message are inserted in one batch after the loop.
        dbAdapter.batchInsert(addFiles);
    }

    /**
     * Builds the request as a big-endian 16-bit count followed by one byte per comma-separated
     * number; e.g. ("0,5,1,44,", 2) becomes the bytes 0,2,0,5,1,44. split drops the trailing empty
     * item, values 128-255 become negative bytes with the same low eight bits, and the lock keeps
     * concurrent callers from interleaving requests.
     */
    public void onPlayListNameReq(String nameListStr, int soft) {
        synchronized (this) {
            String[] fileNames = nameListStr.split(",");
            byte[] data = new byte[fileNames.length + 2];

            data[0] = (byte) (soft >> 8);
            data[1] = (byte) (soft & 0xff);
            for (int i = 0; i < fileNames.length; i++) {
                data[i + 2] = Integer.valueOf(fileNames[i]).byteValue();
            }
            new ReqMpegPlaylistName(this, data).sendMessage();
        }
    }


    /**
     * param[0] is the disc type and param[1] the play status. param[2] packs repeat in bits 0-2,
     * shuffle in bit 3 and scan in bit 4; e.g. 0x1A gives repeat 2, shuffle 1 and scan 1.
     */
    public void onPlayState(int[] param) {
        mDisc.mDiscType = param[0];
        mDisc.mPlayStat = param[1];
        mDisc.repeatMode = (param[2] & 0x7);
        mDisc.shuffeMode = ((param[2] >> 3) & 0x1);
        mDisc.scanMode = ((param[2] >> 4) & 0x1);
        SolvatroLog.i("Disc", "playStatus=" + mDisc.mPlayStat + "  mDiscType=" + mDisc.mDiscType);
        mHandler.sendEmptyMessage(138);

        // Play status 0 clears the disc state and every media table.
        if (mDisc.mPlayStat == 0) {
            mDisc.reset();
            this.mDisc.dbAdapter.deleteAllTables();
        }

        // Requests the playlist index only while isGetListReq is false, which it then sets, and
        // only for disc types 6, 7 and 8 with a play status of 32 or more.
        if (!mDisc.isGetListReq && mDisc.mPlayStat >= 32 && (mDisc.mDiscType == 6 || mDisc.mDiscType == 7 || mDisc.mDiscType == 8)) {
            mDisc.isGetListReq = true;
            new ReqMpegPlaylistIndex(this).sendMessage();
        }
    }

    /**
     * Maps the current locale's country code to its position in launagry; e.g. "DE" gives 3 and
     * "TW" gives 6.
     */
    public byte getLanguage() {
        Locale locale = RunService.getGlobalContext().getResources().getConfiguration().locale;
        String country = locale.getCountry();
        // Countries missing from launagry fall back to the first entry
        try {
            return (byte) launagry.valueOf(country).ordinal();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Runs on the FileNameRequest thread and blocks it with sleeps. With no media files it creates
     * a MpegReqSimpleHandler for the playlist index id and returns. Otherwise it picks the media
     * type from listFlag (1 audio, 2 video, anything else photo), requests names for that type's
     * unnamed ids, then makes two getRemainingFileName passes.
     */
    public void getListName() {
        SolvatroLog.w("Disc", "----getListName----");
        int count = dbUtil.getMediaFileCount();
        if (count == 0) {
            new com.solvatro.midware.procotol.mpeg.MpegReqSimpleHandler(Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_0F, null);
            return;
        }
        DISC_ROM_MEDIA_TYPE rmt = DISC_ROM_MEDIA_TYPE.AUDIO;
        if (mDisc.listFlag == 1) {
            rmt = DISC_ROM_MEDIA_TYPE.AUDIO;
        } else if (mDisc.listFlag == 2) {
            rmt = DISC_ROM_MEDIA_TYPE.VIDEO;
        } else {
            rmt = DISC_ROM_MEDIA_TYPE.PHOTO;
        }

        Cursor cursor = null;
        try {
            cursor = this.dbUtil.getNoNameIDs(rmt, 0, 0);
            int nameCount = cursor.getCount();
            SolvatroLog.i("Disc", "-----count-----" + nameCount);
            int cnt = 0;
            String nameIDs = "";
            // Every fifth id sends a batch of five and pauses 1.5 s; e.g. 12 ids give batches of 5
            // and 5, then a final batch of 2.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < nameCount; i++) {
                    cursor.moveToPosition(i);
                    mDisc.requestIndex = cursor.getInt(0);
                    nameIDs += (mDisc.requestIndex >> 8) + ",";
                    nameIDs += (mDisc.requestIndex & 0xFF) + ",";
                    if ((++cnt) % 5 == 0) {
                        try {
                            onPlayListNameReq(nameIDs, 5);
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        nameIDs = "";
                    }
                }
                cursor.close();
            }

            // The remainder size nameCount % 5 matches the number of ids left in nameIDs.
            if (nameIDs.length() > 0) {
                onPlayListNameReq(nameIDs, nameCount % 5);
                Thread.sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        getRemainingFileName(null, 0, 0);

        SolvatroLog.e("Disc", "request 3----");
        getRemainingFileName(null, 0, 0);
        SolvatroLog.e("Disc", "request end----");
        // Message 4 is scheduled 1.5 s after the passes finish, and then isNameReqFinish is set.
        mHandler.sendEmptyMessageDelayed(4, 1500);
        mDisc.isNameReqFinish = true;
    }


    /**
     * Thread body started for a playlist index confirmation; handleMessage wraps it in another
     * Thread, which still calls this run.
     */
    class FileNameRequest extends Thread {

        @Override
        public void run() {
            getListName();
        }
    }

    /**
     * Batches ids from getNoNameIDs for the given type and letters the same way getListName does.
     * After each batch of five it continues only while mDisc.mDiscType is not negative and the
     * MPEG source or the rear MPEG source is active; otherwise it closes the cursor and returns
     * without sending the remainder. A final partial batch carries cnt % 5 entries.
     */
    public void getRemainingFileName(DISC_ROM_MEDIA_TYPE rmt, int firstLetter, int secondLetter) {
        Cursor cursor = null;
        try {
            cursor = this.dbUtil.getNoNameIDs(rmt, firstLetter, secondLetter);
            int cnt = 0;
            SolvatroLog.i("Disc", "-----count2-----" + cnt);
            String nameIDs = "";
            while (cursor.moveToNext()) {
                cnt++;
                mDisc.requestIndex = cursor.getInt(0);
                nameIDs += (mDisc.requestIndex >> 8) + ",";
                nameIDs += (mDisc.requestIndex & 0xFF) + ",";
                if (cnt % 5 == 0) {
                    try {
                        onPlayListNameReq(nameIDs, 5);
                        // Stop requesting once the disc source is no longer active
                        if (mDisc.mDiscType >= 0 && (mDisc.isMPEGActive || DiscUtil.checkRearMpegSource())) {
                            Thread.sleep(1500);
                            nameIDs = "";
                            continue;
                        }
                        cursor.close();
                        return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    nameIDs = "";
                }
            }

            if (nameIDs.length() > 0 && cnt > 0) {
                onPlayListNameReq(nameIDs, cnt % 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Clears the disc state and every media table, and does nothing while either the disc or the
     * adapter reference is null.
     */
    public void powerOffReset() {
        if (mDisc != null && this.dbAdapter != null) {
            SolvatroLog.w("Disc", "powerOffReset--> enter");
            this.mDisc.reset();
            this.dbAdapter.deleteAllTables();
        }
    }

    /**
     * Order matters: getLanguage sends the ordinal, so inserting or reordering constants changes
     * the value sent for a country.
     */
    enum launagry {
        EN, CN, EG, DE, RU, TH, TW, ES, IL, PT, IT, FR, CZ, TR;
    }
}
