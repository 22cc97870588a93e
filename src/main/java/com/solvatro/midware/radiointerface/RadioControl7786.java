/*
 * Adapts IRadioControl to the DigtalRadio7786 singleton. Each call goes under the same name to
 * that object, and init goes to start, so presets, seeking, RDS and power state are all handled
 * there. Unlike the 7707/7708 adapter, this one takes the work status from the radio instead of
 * returning a fixed 0. setRDSRegionSwitch flips the stored AF byte setting and then calls report
 * on the radio.
 */
package com.solvatro.midware.radiointerface;

import android.util.Log;

import com.solvatro.midware.radio7786.DigtalRadio7786;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioControl7786 implements IRadioControl {
    @Override
    public void autoSearchWithPreview() {
        DigtalRadio7786.getInstance().autoSearchWithPreview();
    }

    @Override
    public void changeArea(int region_id) {
        DigtalRadio7786.getInstance().changeArea(region_id);
    }

    @Override
    public void changeStrengthTH() {
        DigtalRadio7786.getInstance().changeStrengthTH();
    }

    /**
     * 获取当前tuner的状态
     */
    @Override
    public int getRadioWorkStatus(){
        // The value comes straight from DigtalRadio7786 with no mapping; the 6686 backend, by
        // contrast, reduces tuner power-up to 1 or 0.
        return DigtalRadio7786.getInstance().getRadioWorkStatus();
    }

    @Override
    public void init() {
        DigtalRadio7786.getInstance().start();
    }

    @Override
    public void setPowerState(boolean boo) {
        // The ACC flag is passed on as it is; this adapter keeps no power state of its own.
        DigtalRadio7786.getInstance().setPowerState(boo);
    }

    //切换 AF 匹配使用低字节还是高字节
    @Override
    public void setRDSRegionSwitch() {
        SolvatroLog.d("mww", "setRDSRegionSwitch ");
        // Writes the negation of the current AF_MATCH_IN_LOW_BYTE value, so each call switches
        // between low-byte and high-byte AF matching.
        SettingManager.getInstance().setSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey(), !SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey()));
        // report runs only after the flipped setting is stored.
        DigtalRadio7786.getInstance().report();
    }

    @Override
    public void userTuneFreq(int freq) {
         DigtalRadio7786.getInstance().userTuneFreq(freq);
    }

    @Override
    public void user_autoseekscan() {
        DigtalRadio7786.getInstance().user_autoseekscan();
    }

    @Override
    public void user_changeLocDx() {
        DigtalRadio7786.getInstance().user_changeLocDx();
    }

    @Override
    public void user_playPreset(int index) {
        DigtalRadio7786.getInstance().user_playPreset(index);
    }

    @Override
    public void user_reqreportdata() {
        DigtalRadio7786.getInstance().user_reqreportdata();
    }

    @Override
    public void user_savePreset(int index) {
        DigtalRadio7786.getInstance().user_savePreset(index);
    }

    @Override
    public void user_seekdown() {
        DigtalRadio7786.getInstance().user_seekdown();
    }

    @Override
    public void user_seekup() {
        DigtalRadio7786.getInstance().user_seekup();
    }

    @Override
    public void user_setAFSwitch() {
        DigtalRadio7786.getInstance().user_setAFSwitch();
    }

    @Override
    public void user_setRDSPTYSearch(int index) {
        DigtalRadio7786.getInstance().user_setRDSPTYSearch(index);
    }

    @Override
    public void user_setRDSSwitch() {
        DigtalRadio7786.getInstance().user_setRDSSwitch();
    }

    @Override
    public void user_setTASwitch() {
        DigtalRadio7786.getInstance().user_setTASwitch();
    }

    @Override
    public void user_tunedown() {
        // Tune steps are logged with the platform Log under a fixed tag, not through SolvatroLog
        // as setRDSRegionSwitch is.
        Log.d("RadioControl7786", "user_tunedown");
        DigtalRadio7786.getInstance().user_tunedown();
    }

    @Override
    public void user_tuneup() {
        Log.d("RadioControl7786", "user_tuneup");
        DigtalRadio7786.getInstance().user_tuneup();
    }

    @Override
    public void userbandChange(int index) {
        DigtalRadio7786.getInstance().userbandChange(index);
    }

    @Override
    public void mute6686(boolean boo) {

    }
}
