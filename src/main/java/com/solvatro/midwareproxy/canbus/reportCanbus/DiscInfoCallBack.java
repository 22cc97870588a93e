/*
 * Carries one snapshot of disc playback values to the CAN bus service: the constructor copies them
 * into final fields, and callBack passes them unchanged to discInfoChange. Because the values are
 * fixed at construction, a callback that runs later, once MyCanbusInferface finishes binding,
 * still delivers the state from when it was built.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;

class DiscInfoCallBack implements MyCanbusInferface.CallBack {
    final DiscRepCanbus canbus;
    final byte playModel;
    final int currentTime;
    final int playTitleNo;
    final int position;
    final int finalCurrentPlayNo;
    final int currentTotalNo;
    final int mDiscType;
    final boolean isUnMuted;
    final boolean isPlaying;
    final int mPlayStat;
    final String song;
    final String album;
    final String arits;

    DiscInfoCallBack(DiscRepCanbus canbus, byte playModel, int currentTime, int playTitleNo, int position, int finalCurrentPlayNo, int currentTotalNo, int mDiscType, boolean isUnMuted, boolean isPlaying, int mPlayStat, String song, String album, String arits) {
        this.canbus = canbus;
        this.playModel = playModel;
        this.currentTime = currentTime;
        this.playTitleNo = playTitleNo;
        this.position = position;
        this.finalCurrentPlayNo = finalCurrentPlayNo;
        this.currentTotalNo = currentTotalNo;
        this.mDiscType = mDiscType;
        this.isUnMuted = isUnMuted;
        this.isPlaying = isPlaying;
        this.mPlayStat = mPlayStat;
        this.song = song;
        this.album = album;
        this.arits = arits;
    }

    /**
     * The field order here must match the parameter order of discInfoChange, because many of the
     * values are ints that would be swapped without any error.
     */
    @Override
    public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
        iCanbusInterface.discInfoChange(playModel, currentTime, playTitleNo, position, finalCurrentPlayNo, currentTotalNo, mDiscType, isUnMuted, isPlaying, mPlayStat, song, album, arits);
    }
}
