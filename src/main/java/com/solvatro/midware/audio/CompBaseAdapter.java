/*
 * Implements every CompInterface method as a no-op: void methods ignore their arguments and return
 * at once, numeric getters return 0 and boolean getters return false. Because the class is public
 * and concrete, it can serve directly as an inert controller, or a subclass can override only the
 * operations it supports and inherit these defaults for the rest. No state is kept, so calls can
 * come in any order, and repeated or null arguments have no effect.
 */
package com.solvatro.midware.audio;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.MsgNotifier;

/**
 * Any method added to CompInterface needs a matching default here, or this class stops compiling.
 */
public class CompBaseAdapter implements CompInterface {
    @Override
    public void InitAspServer(Context context) {

    }

    @Override
    public void audioChannelSwitch(byte fromAVChannelId, byte MAINorAUX, MsgNotifier channelCallback) {

    }

    @Override
    public void receigerAudioCallback(AudioCallback c) {

    }

    /**
     * Callers get 0 rather than an exception, so a zero reading cannot be told apart from an
     * unimplemented getter.
     */
    @Override
    public int getVolumeValue() {
        return 0;
    }

    @Override
    public void setVolumeChange(int diff) {

    }

    @Override
    public void setVolumeIncrease() {

    }

    @Override
    public void setVolumeDecrease() {

    }

    /**
     * Both info and ispreview are ignored, so preview calls and committed loudness calls behave
     * the same here.
     */
    @Override
    public void setLoudness(byte[] dat, String info, boolean ispreview) {

    }

    @Override
    public void setEQTypes(byte[] dat) {

    }

    @Override
    public void setEQBalances(byte[] ID, byte[] level) {

    }

    @Override
    public int getDefaultMediaValue() {
        return 0;
    }

    @Override
    public void setDvbtGain(int mDvbtGain) {

    }

    @Override
    public void setDVDGain(int mDVDGain) {

    }

    @Override
    public void setAppAUDIO(int id) {

    }

    @Override
    public void set_ASP_CAMERA_NEEDMUTE(boolean cameraneedmute) {

    }

    @Override
    public void set_ASP_Power_MUTE(boolean startmute) {

    }

    @Override
    public void readDisc() {

    }

    @Override
    public int getMediaGain() {
        return 0;
    }

    @Override
    public void setRadioGain(int mRadioGain) {

    }

    @Override
    public void setVolumeValue(int value) {

    }

    @Override
    public void setSoundMixScale(int value) {

    }

    /**
     * There are two overloads of setIsSoundMix: this one takes raw bytes plus a text label, and
     * the next takes a plain flag. Both do nothing.
     */
    @Override
    public void setIsSoundMix(byte[] dat, String info) {

    }

    @Override
    public void setIsSoundMix(boolean isSoundMix) {

    }

    @Override
    public void setforTEST(int id) {

    }

    @Override
    public void setMedaiGain(int mMedaiGain) {

    }

    @Override
    public void setRadioMute(boolean status) {

    }

    @Override
    public void set_ASP_Force_unmute_for_test(boolean show) {

    }

    @Override
    public void setAV1Gain(int av1Gain) {

    }

    @Override
    public void set_temp_MUTE(int id) {

    }

    /**
     * Together with getSoundMixScale returning 0, the mix state read back never reflects earlier
     * setter calls.
     */
    @Override
    public boolean getIsSoundMix() {
        return false;
    }

    @Override
    public int getSoundMixScale() {
        return 0;
    }

    @Override
    public void setTalkStatus(boolean isBeginTalk, int channel) {

    }

    @Override
    public void muteSystem(boolean status) {

    }

    @Override
    public int getDvbtGain() {
        return 0;
    }

    @Override
    public int getRadioGain() {
        return 0;
    }

    @Override
    public int getAV1Gain() {
        return 0;
    }

    @Override
    public int getDVDGain() {
        return 0;
    }

    @Override
    public void gpioMute(int time) {
    }

    @Override
    public void setSysGain(byte[] dat) {
    }

    /**
     * Returns false without reading or writing dat, so any buffer passed in comes back unchanged.
     */
    @Override
    public boolean getLoudness(byte[] dat) {
        return false;
    }

    @Override
    public boolean getSubSwitch(byte[] data) {
        return false;
    }

    @Override
    public int getSubWFilter(byte[] dat) {
        return 0;
    }

    @Override
    public void setNaviGain(int naviGain) {

    }


    @Override
    public void setNAVIAUDIO(boolean isnavi) {

    }

    @Override
    public int getNaviGain() {
        return 0;
    }

    @Override
    public boolean isNAVIAUDIO() {
        return false;
    }

    /**
     * Neither the source id nor the delay flag is examined, and nothing is acquired, so the
     * release call below has nothing to undo.
     */
    @Override
    public void requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID source, byte mainAUX, boolean needDelay) {

    }

    @Override
    public void releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID source, byte mainAUX, boolean needMute) {

    }

    @Override
    public void setPowerState(boolean open) {

    }

    @Override
    public void releaseVideoChannel() {

    }

    @Override
    public void setSubSwitch(byte[] dat, String info, boolean ispreview) {

    }

    @Override
    public void setReversingMute(boolean config) {
    }

    @Override
    public boolean getReversingMute() {
        return false;
    }

    @Override
    public void playBeep() {

    }

    /**
     * Unlike setSubSwitch, the preview argument here is an int, which matches the interface
     * signature.
     */
    @Override
    public void setSubWFilter(byte[] dat, String info, int ispreview) {

    }

    @Override
    public void setBeep(boolean enable) {

    }

    @Override
    public boolean getBeep() {
        return false;
    }

    /**
     * Declares Exception to satisfy the interface but never throws, yet callers still need a catch
     * or throws clause.
     */
    @Override
    public void switchEqActivity(PackageManager pkpackage) throws Exception {}

    @Override
    public void setReverseState(boolean isReverse) {

    }

    @Override
    public void muteSource() {

    }

    @Override
    public void unmuteSource() {

    }

    /**
     * Reports 0 as the I2C write result because no write is ever attempted.
     */
    @Override
    public int getAsp_I2C_WRITE_RESULT_CODE() {
        return 0;
    }
}
