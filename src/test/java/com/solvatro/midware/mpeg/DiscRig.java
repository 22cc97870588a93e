package com.solvatro.midware.mpeg;

import static org.robolectric.Shadows.shadowOf;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.Looper;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ReportHandlerList;
import com.solvatro.midware.procotol.ResponseHandlerList;
import com.solvatro.midware.procotol.dispatcher.DeviceMPEG;
import com.solvatro.midware.procotol.dispatcher.ReqDispatching;
import com.solvatro.midware.procotol.dispatcher.procotolProcessService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.stubs.Deadline;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets up the disc player as the program joins it: the MCU and MPEG links running (with the disc
 * supported, so the MPEG UART is opened), DiscService registered in ServiceManager as RunService does,
 * and MpegplayerManager with a recording listener, as the disc app uses it. Each test gets a new
 * DiscService: the process-wide singletons and registrations of the last one are dropped first.
 */
final class DiscRig {
    static final String SERVICE_NAME = "solvatro.mpegplayer";
    private static boolean sMpegOpened;

    final Context context;
    final DiscService service;
    final MpegplayerManager manager;
    final Events events = new Events();

    DiscRig(Context context) throws Exception {
        this.context = context;
        setStatic(RunService.class, "mGlobalContext", context);
        startLinks();
        forgetLastService();
        DiscService.addServiceToServiceManager(SERVICE_NAME, context);
        service = DiscService.getDiscService(context);
        manager = MpegplayerManager.getMpegplayerManager(context);
        manager.setOnPlayingInfoUpdateListener(events);
        manager.registerCallBack();
    }

    /** The disc is in and plays: the MCU's device status, then the module's play status, reported. */
    void discPlaying(int discType) throws Exception {
        MpegDoor.MCU.feed(MpegDoor.frame(0x84, 0x02, 0x00));
        if (events.await("mcuDevice true") == null) {
            throw new AssertionError("no disc reported in");
        }
        int mark = events.mark();
        MpegDoor.MPEG.feed(MpegDoor.frame(0x8A, discType, 0x20, 0x00));
        if (events.await(mark, "playingStatus") == null) {
            throw new AssertionError("no play status reported");
        }
    }

    /** The module's name report (0x92): the entry's 16-bit id, then the name in UTF-8. */
    static byte[] name(int id, String name) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        int[] params = new int[text.length + 2];
        params[0] = id >> 8;
        params[1] = id & 0xFF;
        for (int i = 0; i < text.length; i++) {
            params[i + 2] = text[i] & 0xFF;
        }
        return MpegDoor.frame(0x92, params);
    }

    /**
     * Gives the module its disc: the index pages, then the name of each entry (the root folder 2000
     * first, then files 0, 1, ...). The program gets them as the module sends them; the module keeps
     * them to answer the program's index and name requests.
     */
    static void discContent(byte[][] pages, String... names) throws Exception {
        MpegDoor.MPEG.feed(pages);
        byte[][] frames = new byte[names.length][];
        for (int i = 0; i < names.length; i++) {
            frames[i] = name(i == 0 ? 2000 : i - 1, names[i]);
        }
        MpegDoor.MPEG.feed(frames);
    }

    /** The factory setting "disc" as it was before the first rig, put back by restoreConfig(). */
    private static String sDiscSetting;

    private static synchronized void startLinks() throws Exception {
        if (sDiscSetting == null) {
            sDiscSetting = DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey());
        }
        DefaultSharedUtil.setBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey(), true);
        MpegDoor.MPEG.mark();
        MpegDoor.MCU.mark();
        if (ReqDispatching.getReqDispatching(Constant.MESSAGE_PEER.MPEG) == null) {
            procotolProcessService.runProcotolService();
        } else if (!sMpegOpened) {
            // started before the disc was supported: the MPEG UART was left closed
            DeviceMPEG.closeDeviceMPEG();
            DeviceMPEG.getDeviceMPEG();
        }
        sMpegOpened = true;
    }

    /** Puts the factory setting and the program's context the rig changed back, for the test classes that run after. */
    static synchronized void restoreConfig() throws Exception {
        setStatic(RunService.class, "mGlobalContext", null);
        if (sDiscSetting != null) {
            DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey(), sDiscSetting.isEmpty() ? null : sDiscSetting);
            sDiscSetting = null;
        }
    }

    private static void forgetLastService() throws Exception {
        DiscService.mDiscService = null;
        DiscField.mListener = null;
        DiscField.mRealListener = null;
        DiscField.isEjecting = false;
        setStatic(MpegplayerManager.class, "mMultiPlayer", null);
        setStatic(MpegplayerManager.class, "mMpegPlayerService", null);
        ResponseHandlerList.getRspHandlerList(Constant.MESSAGE_PEER.MPEG).clearWaittingLIst();
        ((Collection<?>) field(ReportHandlerList.class, "mReportHandlers")
                .get(ReportHandlerList.getReportHandlerList(Constant.MESSAGE_PEER.MPEG))).clear();
        // the MCU key and device status reports go to every notifier registered
        Class<?> keys = Class.forName("com.solvatro.midware.procotol.mcu.MCU_KEY_IND_0x8D");
        ((Collection<?>) field(keys, "MLIST").get(null)).clear();
        Class<?> status = Class.forName("com.solvatro.midware.procotol.mcu.MCU_DEVICE_STATUS_IND_0x84");
        Object statusHandler = field(status, "mGetMCUDevStateIND").get(null);
        if (statusHandler != null) {
            ((Collection<?>) field(status, "MLIST").get(statusHandler)).clear();
        }
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }

    /** What the disc app's listener got, in order, as "name arg,arg,...". */
    static final class Events implements MpegConstantsDef, MpegConstantsDef.OnDISCPlayingInfoUpdateListener {
        final List<String> all = new CopyOnWriteArrayList<>();

        private void add(String name, Object... args) {
            StringBuilder line = new StringBuilder(name);
            for (int i = 0; i < args.length; i++) {
                line.append(i == 0 ? " " : ",").append(args[i]);
            }
            all.add(line.toString());
        }

        /** The count of events so far, from which await looks. */
        int mark() {
            return all.size();
        }

        /** The first event starting with prefix, waiting as await(mark, ...) does. */
        String await(String prefix) throws InterruptedException {
            return await(0, prefix, Deadline.MS);
        }

        /** The first event after the mark starting with prefix, waiting up to the deadline. */
        String await(int mark, String prefix) throws InterruptedException {
            return await(mark, prefix, Deadline.MS);
        }

        /**
         * The first event after the mark starting with prefix within timeoutMs (a short wait where none
         * is to come). While waiting, the main looper runs and the clock moves on (the handlers' delayed
         * messages go by it).
         */
        String await(int mark, String prefix, long timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int i = mark; i < all.size(); i++) {
                    if (all.get(i).startsWith(prefix)) {
                        return all.get(i);
                    }
                }
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
            return null;
        }

        @Override public void onDiscEjected(DISC_EJECT_STATE state) { add("discEjected", state); }
        @Override public void onDiscQueryStart(DISC_TYPE type) { add("discQueryStart", type); }
        @Override public void onDiscQueryEnd() { add("discQueryEnd"); }
        @Override public void onRootMenuPlayUpdate(boolean isRootMenu) { add("rootMenu", isRootMenu); }
        @Override public void onPlayingStatusUpdate(DISC_PLAY_STATUS playStatus, DISC_TYPE discType, DISC_REPEAT_STATUS repeatStatus,
                                                    DISC_SHUFFLE_STATUS shuffleStatus, DISC_SCAN_STATUS scanStatus) {
            add("playingStatus", playStatus, discType, repeatStatus, shuffleStatus, scanStatus);
        }
        @Override public void onPlayingTimeUpdate(int playTime, int mediaLength) { add("playingTime", playTime, mediaLength); }
        @Override public void onCDTrackIndexUpdate(int track) { add("cdTrack", track); }
        @Override public void onDVDFileIndexUpdate(int title, int chapter) { add("dvdFile", title, chapter); }
        @Override public void onRomFileIndexUpdate(DISC_ROM_MEDIA_TYPE type, int folderIndex, int fileIndex) { add("romFile", type, folderIndex, fileIndex); }
        @Override public void onMpegUpgradeInd() { add("upgrade"); }
        @Override public void onOtherKeyEvent(String event) { add("otherKey", event); }
        @Override public void onReportDeviceStatus(DISC_STATUS status, VIDEO_MODE videoMode) { add("deviceStatus", status, videoMode); }
        @Override public void onMpegPassWordRSP(boolean passwordOk) { add("password", passwordOk); }
        @Override public void onMpegInfos(DISC_ROM_MEDIA_TYPE mediaType, DISC_PLAY_STATUS playStatus, DISC_TYPE discType, VIDEO_MODE videoMode,
                                          DISC_REPEAT_STATUS repeatStatus, DISC_SHUFFLE_STATUS shuffleStatus, DISC_STATUS status, boolean mute) {
            add("mpegInfos", mediaType, playStatus, discType, videoMode, repeatStatus, shuffleStatus, status, mute);
        }
        @Override public void onMpegPrint(int data) { add("print", data); }
        @Override public void onRemoteDirect(MOVE_DIRECTION direction) { add("remoteDirect", direction); }
        @Override public void onPlayInfoUpdate(DISC_ROM_MEDIA_TYPE type, int mediaId, int albumId, int folderId, int chapterId,
                                               int chapter, int title, int track) {
            add("playInfo", type, mediaId, albumId, folderId, chapterId, chapter, title, track);
        }
        @Override public void onDisplayInfo(int playStatus, String curPTS, String playTime, String totalTime, String trackNo, String totalTrack) {
            add("displayInfo", playStatus, curPTS, playTime, totalTime, trackNo, totalTrack);
        }
        @Override public void onID3Update(String songName, String artist, String album) { add("id3", songName, artist, album); }
        @Override public void onMcuDeviceChange(boolean extra, boolean dvd, boolean dvdExtra) { add("mcuDevice", extra, dvd, dvdExtra); }
        @Override public void onScreenStatus(boolean gpsDispFlag, boolean emerAlarmFlag, boolean sosAlarmFlag) { add("screen", gpsDispFlag, emerAlarmFlag, sosAlarmFlag); }
    }
}
