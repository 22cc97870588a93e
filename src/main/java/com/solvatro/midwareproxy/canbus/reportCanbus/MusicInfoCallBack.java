/*
 * Carries one snapshot of music playback values to the CAN bus service: the constructor copies
 * time, index, count, play-state and ID3 text values into final fields, and callBack passes them
 * to musicInfoChange. Because the values are frozen at construction, a callback held back until
 * MyCanbusInferface finishes binding still reports the state from when it was created.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

class MusicInfoCallBack implements MyCanbusInferface.CallBack {
    final MusicRepCanbus canbus;
final byte finalMStoagePath;
final byte finalPlayRatio;
    final byte CurrentPlayingIndexLow;
 final int finalTotalCount;
final byte CurrentHour;
final byte CurrentMinute;
final byte CurrentSecond;
final byte CurrentAllMinuteStr;
final byte finalCurrentPlayingIndexHigh;
final byte CurrentAllMinute;
final String CurrentHourStr;
final  String CurrentMinuteStr;
    final String CurrentSecondStr;
final long CurrentPos;
final byte playModel;
final int finalMPlayIndex;
final boolean isPlaying;
final  long totalTime;
  final  String songTitle;
  final  String songAlbum;
    final   String songArtist;
    final   boolean isReportFromPlay;

    /**
     * Several fields whose names start with a capital letter differ from their parameters only in
     * case, so they are assigned without this. The parameter order follows the order of the field
     * declarations.
     */
    MusicInfoCallBack(MusicRepCanbus canbus, byte finalMStoagePath, byte finalPlayRatio, byte currentPlayingIndexLow, int finalTotalCount, byte currentHour, byte currentMinute, byte currentSecond, byte currentAllMinuteStr, byte finalCurrentPlayingIndexHigh, byte currentAllMinute, String currentHourStr, String currentMinuteStr, String currentSecondStr, long currentPos, byte playModel, int finalMPlayIndex, boolean isPlaying, long totalTime, String songTitle, String songAlbum, String songArtist, boolean isReportFromPlay) {
        this.canbus = canbus;
        this.finalMStoagePath = finalMStoagePath;
        this.finalPlayRatio = finalPlayRatio;
        CurrentPlayingIndexLow = currentPlayingIndexLow;
        this.finalTotalCount = finalTotalCount;
        CurrentHour = currentHour;
        CurrentMinute = currentMinute;
        CurrentSecond = currentSecond;
        CurrentAllMinuteStr = currentAllMinuteStr;
        this.finalCurrentPlayingIndexHigh = finalCurrentPlayingIndexHigh;
        CurrentAllMinute = currentAllMinute;
        this.CurrentHourStr = currentHourStr;
        this.CurrentMinuteStr = currentMinuteStr;
        this.CurrentSecondStr = currentSecondStr;
        this.CurrentPos = currentPos;
        this.playModel = playModel;
        this.finalMPlayIndex = finalMPlayIndex;
        this.isPlaying = isPlaying;
        this.totalTime = totalTime;
        this.songTitle = songTitle;
        this.songAlbum = songAlbum;
        this.songArtist = songArtist;
        this.isReportFromPlay = isReportFromPlay;
    }

    /**
     * CurrentPlayingIndexLow is masked with 0xff so that the signed byte arrives as 0 to 255; a
     * stored byte of -56 (0xC8) is sent as 200. Every other value is passed as stored, so the
     * argument order must match musicInfoChange exactly.
     */
    @Override
    public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
        iCanbusInterface.musicInfoChange(finalMStoagePath, finalPlayRatio, (CurrentPlayingIndexLow & 0xff), finalTotalCount, CurrentHour, CurrentMinute, CurrentSecond, CurrentAllMinuteStr, finalCurrentPlayingIndexHigh, CurrentAllMinute, CurrentHourStr, CurrentMinuteStr, CurrentSecondStr, CurrentPos, playModel, finalMPlayIndex, isPlaying, totalTime, songTitle, songAlbum, songArtist, isReportFromPlay);
    }
}
