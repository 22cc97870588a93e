package com.solvatro.canbus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.CanTypeAllEntity;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the canbus app's service (com.solvatro.canbus/.CanbusMsgService), another program of
 * the head unit that shows the car's data and talks to the CAN box. It serves ICanbusInterface and
 * records each call it receives (method name and arguments) in the order they came, logging them;
 * the parameters of a car type that getCanTypeAllEntity answers are the ones put with
 * putCanTypeAllEntity (none: null).
 */
public class CanbusMsgService extends Service {
    private static final String TAG = "CanbusMsgStandIn";

    /** One call the program made: the method and its arguments. */
    public static final class Call {
        public final String method;
        public final Object[] args;

        Call(String method, Object... args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return method + Arrays.deepToString(args);
        }
    }

    public final LinkedBlockingQueue<Call> calls = new LinkedBlockingQueue<>();
    private final Map<Integer, CanTypeAllEntity> mCanTypes = new HashMap<>();

    private void record(String method, Object... args) {
        Call call = new Call(method, args);
        Log.i(TAG, call.toString());
        calls.add(call);
    }

    public void putCanTypeAllEntity(CanTypeAllEntity entity) {
        synchronized (mCanTypes) {
            mCanTypes.put(entity.getCan_type_id(), entity);
        }
    }

    private final ICanbusInterface.Stub mBinder = new ICanbusInterface.Stub() {
        @Override
        public void canbusInfoChange(byte[] data) {
            record("canbusInfoChange", (Object) data);
        }

        @Override
        public void musicInfoChange(byte storagePath, byte playRatio, int currentPlayingIndexLow, int totalCount,
                                    byte currentHour, byte currentMinute, byte currentSecond, byte currentAllMinuteStr,
                                    byte currentPlayingIndexHigh, byte currentAllMinute, String currentHourStr,
                                    String currentMinuteStr, String currentSecondStr, long currentPos, byte playModel,
                                    int playIndex, boolean isPlaying, long totalTime, String songTitle, String songAlbum,
                                    String songArtist, boolean isReportFromPlay) {
            record("musicInfoChange", storagePath, playRatio, currentPlayingIndexLow, totalCount, currentHour,
                    currentMinute, currentSecond, currentAllMinuteStr, currentPlayingIndexHigh, currentAllMinute,
                    currentHourStr, currentMinuteStr, currentSecondStr, currentPos, playModel, playIndex, isPlaying,
                    totalTime, songTitle, songAlbum, songArtist, isReportFromPlay);
        }

        @Override
        public void videoInfoChange(byte storagePath, byte playRatio, int currentPlayingIndexLow, int totalCount,
                                    byte currentHour, byte currentMinute, byte currentSecond, String currentAllMinuteStr,
                                    byte currentPlayingIndexHigh, byte currentAllMinute, String currentHourStr,
                                    String currentMinuteStr, String currentSecondStr, int currentPos, byte playMode,
                                    boolean isPlaying, int duration) {
            record("videoInfoChange", storagePath, playRatio, currentPlayingIndexLow, totalCount, currentHour,
                    currentMinute, currentSecond, currentAllMinuteStr, currentPlayingIndexHigh, currentAllMinute,
                    currentHourStr, currentMinuteStr, currentSecondStr, currentPos, playMode, isPlaying, duration);
        }

        @Override
        public void discInfoChange(byte playModel, int currentTime, int playTitleNo, int position, int currentPlayNo,
                                   int currentTotalNo, int discType, boolean isUnMuted, boolean isPlaying, int playStat,
                                   String song, String album, String artist) {
            record("discInfoChange", playModel, currentTime, playTitleNo, position, currentPlayNo, currentTotalNo,
                    discType, isUnMuted, isPlaying, playStat, song, album, artist);
        }

        @Override
        public void deviceStatusInfoChange(int btOn, int discRandom, int discRepeat, int discExist, int sdCardIn,
                                           int usbIn, int radioSt, int mute, int singleCycle, int fullCurve,
                                           int folderLoop, int randomFolder) {
            record("deviceStatusInfoChange", btOn, discRandom, discRepeat, discExist, sdCardIn, usbIn, radioSt, mute,
                    singleCycle, fullCurve, folderLoop, randomFolder);
        }

        @Override
        public void radioInfoChange(int presetIndex, String band, String freq, String psName, int isStereo) {
            record("radioInfoChange", presetIndex, band, freq, psName, isStereo);
        }

        @Override
        public void radioDestroy() {
            record("radioDestroy");
        }

        @Override
        public void atvInfoChange() {
            record("atvInfoChange");
        }

        @Override
        public void atvDestroy() {
            record("atvDestroy");
        }

        @Override
        public void dtvInfoChange() {
            record("dtvInfoChange");
        }

        @Override
        public void auxInInfoChange() {
            record("auxInInfoChange");
        }

        @Override
        public void auxInDestroy() {
            record("auxInDestroy");
        }

        @Override
        public void btMusicInfoChange() {
            record("btMusicInfoChange");
        }

        @Override
        public void btMusiceDestroy() {
            record("btMusiceDestroy");
        }

        @Override
        public void btMusicId3InfoChange(String title, String artist, String album) {
            record("btMusicId3InfoChange", title, artist, album);
        }

        @Override
        public void cameraInfoChange() {
            record("cameraInfoChange");
        }

        @Override
        public void cameraDestroy() {
            record("cameraDestroy");
        }

        @Override
        public void currentVolumeInfoChange(int volume, boolean isMute) {
            record("currentVolumeInfoChange", volume, isMute);
        }

        @Override
        public void amplifierInfoChange(String key, int value) {
            record("amplifierInfoChange", key, value);
        }

        @Override
        public void sourceSwitchChange(String source) {
            record("sourceSwitchChange", source);
        }

        @Override
        public void sourceSwitchInitInfoChange(int canType) {
            record("sourceSwitchInitInfoChange", canType);
        }

        @Override
        public void sourceSwitchMpuMediaInfoChange(byte sourceType, byte mpuStatus, byte connectDevice) {
            record("sourceSwitchMpuMediaInfoChange", sourceType, mpuStatus, connectDevice);
        }

        @Override
        public void sourceSwitchNoMediaInfoChange(boolean isPowerOff) {
            record("sourceSwitchNoMediaInfoChange", isPowerOff);
        }

        @Override
        public void sourceSwitchExitSrcAuxIn2InfoChange() {
            record("sourceSwitchExitSrcAuxIn2InfoChange");
        }

        @Override
        public void sourceSwitchDestroy() {
            record("sourceSwitchDestroy");
        }

        @Override
        public CanTypeAllEntity getCanTypeAllEntity(int canTypeId) {
            record("getCanTypeAllEntity", canTypeId);
            synchronized (mCanTypes) {
                return mCanTypes.get(canTypeId);
            }
        }

        @Override
        public void saveCanTypeId(int canTypeId) {
            record("saveCanTypeId", canTypeId);
        }

        @Override
        public void reportCanTypeId(int canTypeId) {
            record("reportCanTypeId", canTypeId);
        }

        @Override
        public void actionControl(String action) {
            record("actionControl", action);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
