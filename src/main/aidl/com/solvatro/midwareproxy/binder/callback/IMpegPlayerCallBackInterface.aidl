package com.solvatro.midwareproxy.binder.callback;

/** The disc player service's reports to its client (MpegplayerManager.MpegplayerCallBackImpl). */
interface IMpegPlayerCallBackInterface {
    void onMpegUpgradeInd();
    void onOtherKeyEvent(String event);
    void onReportDeviceStatus(int deviceStatus, int videoFmt);
    void onPlayingTimeUpdate(int playTime, int mediaLength);
    void onMpegPassWordRSP(int passwordChk);
    void onMpegInfos(int mediaType, int playStatus, int discType, int videoMode, int repeatStatus, boolean isShuffle, int scanStatus, boolean mute);
    void onPlayingStatusUpdate(int playStatus, int discType, int repeatStatus, int shuffleStatus, int scanStatus);
    void onMpegPrint(int data);
    void onRemoteDirect(int direction);
    void onPlayInfoUpdate(int type, int mediaId, int albumId, int folderId, int chapterId, int chapter, int title, int track);
    void onDisplayInfo(int playStatus, String curPTS, String playTime, String totalTime, String trackNo, String totalTrack);
    void onID3Update(String songName, String artist, String album);
    void onMcuDeviceChange(boolean extra, boolean dvd, boolean dvdExtra);
    void discEjected(int isEjected);
    void discQueryEnd();
    void discQueryStart(int record);
    void playDVDRootMenuUpdate(boolean isDVDRootMenu);
    void playDVDTitleChapterUpdate(int totalTitle, int totalChapter, int currTitle, int currChapter);
    void playROMFileUpdate(int type, int folder, int fileId);
    void playCDTrackUpdate(int totalTrack, int currTrack);
    void onScreenStatus(boolean gpsDispFlag, boolean emerAlarmFlag, boolean sosAlarmFlag);
}
