/*
 * Defines the commands a tuner backend takes: power, init, tuning, seeking, presets, band and area
 * changes, the RDS, AF and TA switches, muting and a work-status query. RadioControl picks one
 * implementation, and callers work through this interface.
 */
package com.solvatro.midware.radiointerface;

public interface IRadioControl {

    void autoSearchWithPreview();
    void changeArea(int region_id);
    void changeStrengthTH();
    void init();
    void setPowerState(boolean boo);
    void setRDSRegionSwitch();
    void userTuneFreq(int freq);
    void user_autoseekscan();
    void user_changeLocDx();
    void user_playPreset(int index);
    void user_reqreportdata();
    void user_savePreset(int index);
    void user_seekdown();
    void user_seekup();
    void user_setAFSwitch();
    void user_setRDSPTYSearch(int index);
    void user_setRDSSwitch();
    void user_setTASwitch();
    void user_tunedown();
    void user_tuneup();
    void userbandChange(int index);

    void mute6686(boolean isMute);

    /**
     * 要判断目前radio是处于哪一个状态下
     */
    int getRadioWorkStatus();
}
