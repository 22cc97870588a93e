package com.solvatro.midware.constant;

/**
 * The disc (MPEG module) states as the disc player service and its clients name them, and the
 * listener of the client's play-state callbacks. Several enums are sent or read by ordinal, so their
 * order follows the module's codes (MpegUtil): e.g. MOVE_DIRECTION by getDirection, DISC_ROM_MEDIA_TYPE
 * by the media type code minus 1.
 */
public interface MpegConstantsDef {

    /**
     * By ordinal the module's disc type code (MpegplayerManager.getDiscType, CanbusCarInfoPanelListener:
     * 6 CD, 7 ROM); MpegUtil.getDiscType also reads codes 3 and 5 as DVD and VCD, and 2 as none. The
     * code names none of 2, 3 and 5; 15 (and any code past UNKONW) is UNKONW.
     */
    enum DISC_TYPE {
        NODISC,
        DVD,
        TYPE_2,
        TYPE_3,
        VCD,
        TYPE_5,
        CD,
        ROM,
        USB,
        UNKONW
    }

    enum DISC_ROM_MEDIA_TYPE {
        AUDIO,
        VIDEO,
        PHOTO,
        UNKNOW
    }

    enum DISC_PLAY_STATUS {
        PLAY_STATUS_LOADING,
        PLAY_STATUS_PLAY,
        PLAY_STATUS_PAUSE,
        PLAY_STATUS_PRE_STOP,
        PLAY_STATUS_STOP,
        RESUME,
        PLAY_STATUS_FORWARD_OFF,
        PLAY_STATUS_FORWARD_2X,
        PLAY_STATUS_FORWARD_4X,
        PLAY_STATUS_FORWARD_8X,
        PLAY_STATUS_FORWARD_20X,
        PLAY_STATUS_BACKWARD_OFF,
        PLAY_STATUS_BACKWARD_2X,
        PLAY_STATUS_BACKWARD_4X,
        PLAY_STATUS_BACKWARD_8X,
        PLAY_STATUS_BACKWARD_20X,
        PLAY_STATUS_DISC_ERROR
    }

    enum DISC_REPEAT_STATUS {
        PLAY_REPEAT_OFF,
        PLAY_REPEAT_ONE,
        PLAY_REPEAT_FOLDER,
        PLAY_REPEAT_ALL,
        PLAY_REPEAT_TITLE,
        PLAY_REPEAT_CHAPTER
    }

    enum DISC_SHUFFLE_STATUS {
        SHUFFLE_OFF,
        SHUFFLE_ON
    }

    /** The scan bit of the play state. */
    enum DISC_SCAN_STATUS {
        SCAN_OFF,
        SCAN_ON
    }

    /** The 4-bit device status of the module, by its number (the code names none of them). */
    enum DISC_STATUS {
        STATUS_0,
        STATUS_1,
        STATUS_2,
        STATUS_3,
        STATUS_4,
        STATUS_5,
        STATUS_6,
        STATUS_7,
        STATUS_8,
        STATUS_9,
        STATUS_10,
        STATUS_11,
        STATUS_12,
        STATUS_13,
        STATUS_14,
        STATUS_15
    }

    enum DISC_EJECT_STATE {
        IN,
        OUT
    }

    /** Sent by ordinal. */
    enum K_SELECT {
        TITLE_SELECT,
        TRACK_NUM_SELECT
    }

    /** In the order of the module's direction codes (MpegUtil.getDirection). */
    enum MOVE_DIRECTION {
        LEFT,
        RIGHT,
        UP,
        DOWN,
        OK
    }

    /** Sent as its distance from UP. */
    enum TSTYPE {
        UP,
        DOWN
    }

    enum VIDEO_MODE {
        VIDEO_OFF,
        VIDEO_ON
    }

    interface OnDISCPlayingInfoUpdateListener {
        void onDiscEjected(DISC_EJECT_STATE state);

        void onDiscQueryStart(DISC_TYPE type);

        void onDiscQueryEnd();

        void onRootMenuPlayUpdate(boolean isRootMenu);

        void onPlayingStatusUpdate(DISC_PLAY_STATUS playStatus, DISC_TYPE discType, DISC_REPEAT_STATUS repeatStatus,
                                   DISC_SHUFFLE_STATUS shuffleStatus, DISC_SCAN_STATUS scanStatus);

        void onPlayingTimeUpdate(int playTime, int mediaLength);

        void onCDTrackIndexUpdate(int track);

        void onDVDFileIndexUpdate(int title, int chapter);

        void onRomFileIndexUpdate(DISC_ROM_MEDIA_TYPE type, int folderIndex, int fileIndex);

        void onMpegUpgradeInd();

        void onOtherKeyEvent(String event);

        void onReportDeviceStatus(DISC_STATUS status, VIDEO_MODE videoMode);

        void onMpegPassWordRSP(boolean passwordOk);

        void onMpegInfos(DISC_ROM_MEDIA_TYPE mediaType, DISC_PLAY_STATUS playStatus, DISC_TYPE discType, VIDEO_MODE videoMode,
                         DISC_REPEAT_STATUS repeatStatus, DISC_SHUFFLE_STATUS shuffleStatus, DISC_STATUS status, boolean mute);

        void onMpegPrint(int data);

        void onRemoteDirect(MOVE_DIRECTION direction);

        void onPlayInfoUpdate(DISC_ROM_MEDIA_TYPE type, int mediaId, int albumId, int folderId, int chapterId,
                              int chapter, int title, int track);

        void onDisplayInfo(int playStatus, String curPTS, String playTime, String totalTime, String trackNo, String totalTrack);

        void onID3Update(String songName, String artist, String album);

        void onMcuDeviceChange(boolean extra, boolean dvd, boolean dvdExtra);

        void onScreenStatus(boolean gpsDispFlag, boolean emerAlarmFlag, boolean sosAlarmFlag);
    }
}
