/*
 * Carries one snapshot of video playback state to a listener. The constructor copies every value
 * into final fields, and callBack passes them in the same order to
 * ICanbusInterface.videoInfoChange. The object can be handed on and run later without its values
 * changing. Any exception from the listener propagates to the code that invokes callBack.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

class VideoInfoCallBack implements MyCanbusInferface.CallBack {
    final byte storagePath;
    final byte playRatio;
    /**
     * The low and high bytes of the playing index are kept apart; only the low one is widened as
     * unsigned when sent.
     */
    final byte currentPlayingIndexLow;
    final int totalCount;
    final byte currentHour;
    final byte currentMinute;
    final byte currentSecond;
    final String currentAllMinuteStr;
    final byte currentPlayingIndexHigh;
    final byte currentAllMinute;
    final String currentHourStr;
    final String currentMinuteStr;
    final String currentSecondStr;
    final int currentPos;
    final byte playMode;
    final boolean isPlaying;
    final int duration;
    final VideoPlayerRepCanbus videoPlayerRepCanbus;

    VideoInfoCallBack(VideoPlayerRepCanbus videoPlayerRepCanbus, byte storagePath, byte playRatio, byte currentPlayingIndexLow, int totalCount, byte currentHour, byte currentMinute, byte currentSecond, String currentAllMinuteStr, byte currentPlayingIndexHigh, byte currentAllMinute, String currentHourStr, String currentMinuteStr, String currentSecondStr, int currentPos, byte playMode, boolean isPlaying, int duration) {
        this.videoPlayerRepCanbus = videoPlayerRepCanbus;
        this.storagePath = storagePath;
        this.playRatio = playRatio;
        this.currentPlayingIndexLow = currentPlayingIndexLow;
        this.totalCount = totalCount;
        this.currentHour = currentHour;
        this.currentMinute = currentMinute;
        this.currentSecond = currentSecond;
        this.currentAllMinuteStr = currentAllMinuteStr;
        this.currentPlayingIndexHigh = currentPlayingIndexHigh;
        this.currentAllMinute = currentAllMinute;
        this.currentHourStr = currentHourStr;
        this.currentMinuteStr = currentMinuteStr;
        this.currentSecondStr = currentSecondStr;
        this.currentPos = currentPos;
        this.playMode = playMode;
        this.isPlaying = isPlaying;
        this.duration = duration;
    }

    @Override
    public void callBack(ICanbusInterface listener) throws Exception {
        // The & 0XFF turns the signed low byte into an int from 0 to 255. For example, (byte) 0xC8
        // is -56 as a byte and goes out as 200. The high byte and the other byte fields are passed
        // unchanged.
        listener.videoInfoChange(storagePath, playRatio, currentPlayingIndexLow & 0XFF,
                totalCount, currentHour, currentMinute, currentSecond, currentAllMinuteStr,
                currentPlayingIndexHigh, currentAllMinute, currentHourStr, currentMinuteStr, currentSecondStr,
                currentPos, playMode, isPlaying, duration);
    }
}
