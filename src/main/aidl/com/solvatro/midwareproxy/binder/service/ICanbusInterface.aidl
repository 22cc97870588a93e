package com.solvatro.midwareproxy.binder.service;

import com.solvatro.midwareproxy.binder.service.CanTypeAllEntity;

/**
 * Served by the canbus app (com.solvatro.canbus/.CanbusMsgService). This program hands it the
 * frames the MCU passes on from the CAN box (CanbusMsgListener), the media, source, volume and
 * device state its *RepCanbus classes report, the speech commands (SpeechMangerService), and asks
 * it for the parameters of a car type (SettingService).
 */
interface ICanbusInterface {
    void canbusInfoChange(in byte[] data);

    void musicInfoChange(byte storagePath, byte playRatio, int currentPlayingIndexLow, int totalCount,
            byte currentHour, byte currentMinute, byte currentSecond, byte currentAllMinuteStr,
            byte currentPlayingIndexHigh, byte currentAllMinute, String currentHourStr,
            String currentMinuteStr, String currentSecondStr, long currentPos, byte playModel,
            int playIndex, boolean isPlaying, long totalTime, String songTitle, String songAlbum,
            String songArtist, boolean isReportFromPlay);
    void videoInfoChange(byte storagePath, byte playRatio, int currentPlayingIndexLow, int totalCount,
            byte currentHour, byte currentMinute, byte currentSecond, String currentAllMinuteStr,
            byte currentPlayingIndexHigh, byte currentAllMinute, String currentHourStr,
            String currentMinuteStr, String currentSecondStr, int currentPos, byte playMode,
            boolean isPlaying, int duration);
    void discInfoChange(byte playModel, int currentTime, int playTitleNo, int position, int currentPlayNo,
            int currentTotalNo, int discType, boolean isUnMuted, boolean isPlaying, int playStat,
            String song, String album, String artist);
    void deviceStatusInfoChange(int btOn, int discRandom, int discRepeat, int discExist, int sdCardIn,
            int usbIn, int radioSt, int mute, int singleCycle, int fullCurve, int folderLoop,
            int randomFolder);

    void radioInfoChange(int presetIndex, String band, String freq, String psName, int isStereo);
    void radioDestroy();
    void atvInfoChange();
    void atvDestroy();
    void dtvInfoChange();
    void auxInInfoChange();
    void auxInDestroy();
    void btMusicInfoChange();
    void btMusiceDestroy();
    void btMusicId3InfoChange(String title, String artist, String album);
    void cameraInfoChange();
    void cameraDestroy();
    void currentVolumeInfoChange(int volume, boolean isMute);
    void amplifierInfoChange(String key, int value);

    void sourceSwitchChange(String source);
    void sourceSwitchInitInfoChange(int canType);
    void sourceSwitchMpuMediaInfoChange(byte sourceType, byte mpuStatus, byte connectDevice);
    void sourceSwitchNoMediaInfoChange(boolean isPowerOff);
    void sourceSwitchExitSrcAuxIn2InfoChange();
    void sourceSwitchDestroy();

    CanTypeAllEntity getCanTypeAllEntity(int canTypeId);
    void saveCanTypeId(int canTypeId);
    void reportCanTypeId(int canTypeId);
    void actionControl(String action);
}
