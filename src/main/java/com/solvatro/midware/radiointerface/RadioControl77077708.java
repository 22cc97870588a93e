/*
 * Adapts IRadioControl to the DigtalRadio singleton for 7707/7708 tuners. Almost every call is
 * forwarded under the same name with its argument unchanged, init maps to start, and the singleton
 * does all the tuning, RDS and preset work. Only setRDSRegionSwitch has logic of its own: it flips
 * a stored setting and then asks for a report. Muting and the work-status query are not backed by
 * the radio here.
 */
package com.solvatro.midware.radiointerface;

import com.solvatro.midware.radio_new.DigtalRadio;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioControl77077708 implements IRadioControl {
    @Override
    public void autoSearchWithPreview() {
        DigtalRadio.getInstance().autoSearchWithPreview();
    }

    @Override
    public void changeArea(int region_id) {
        DigtalRadio.getInstance().changeArea(region_id);
    }

    @Override
    public void changeStrengthTH() {
        DigtalRadio.getInstance().changeStrengthTH();
    }

    @Override
    public void init() {
        // RadioControl.getInstance calls this right after it creates the backend.
        DigtalRadio.getInstance().start();
    }

    @Override
    public void setPowerState(boolean ACC_ON) {
        // ACC power changes are forwarded as they are, as for the 7786.
        DigtalRadio.getInstance().setPowerState(ACC_ON);
    }

    //切换 AF 匹配使用低字节还是高字节
    @Override
    public void setRDSRegionSwitch() {
        SolvatroLog.d("mww", "setRDSRegionSwitch ");
        // The stored flag is negated in place, so true becomes false and a second call restores
        // it.
        SettingManager.getInstance().setSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey(), !SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey()));
        // report is called only after the new setting has been written.
        DigtalRadio.getInstance().report();
    }

    @Override
    public void userTuneFreq(int freq) {
         DigtalRadio.getInstance().userTuneFreq(freq);
    }

    @Override
    public void user_autoseekscan() {
        DigtalRadio.getInstance().user_autoseekscan();
    }

    @Override
    public void user_changeLocDx() {
        DigtalRadio.getInstance().user_changeLocDx();
    }

    @Override
    public void user_playPreset(int index) {
        DigtalRadio.getInstance().user_playPreset(index);
    }

    @Override
    public void user_reqreportdata() {
        DigtalRadio.getInstance().user_reqreportdata();
    }

    @Override
    public void user_savePreset(int index) {
        DigtalRadio.getInstance().user_savePreset(index);
    }

    @Override
    public void user_seekdown() {
        DigtalRadio.getInstance().user_seekdown();
    }

    @Override
    public void user_seekup() {
        DigtalRadio.getInstance().user_seekup();
    }

    @Override
    public void user_setAFSwitch() {
        DigtalRadio.getInstance().user_setAFSwitch();
    }

    @Override
    public void user_setRDSPTYSearch(int index) {
        DigtalRadio.getInstance().user_setRDSPTYSearch(index);
    }

    @Override
    public void user_setRDSSwitch() {
        DigtalRadio.getInstance().user_setRDSSwitch();
    }

    @Override
    public void user_setTASwitch() {
        DigtalRadio.getInstance().user_setTASwitch();
    }

    @Override
    public void user_tunedown() {
        DigtalRadio.getInstance().user_tunedown();
    }

    @Override
    public void user_tuneup() {
        DigtalRadio.getInstance().user_tuneup();
    }

    @Override
    public void userbandChange(int index) {
        DigtalRadio.getInstance().userbandChange(index);
    }

    /**
     * Left empty; among these backends, only the 6686 one mutes through this interface.
     */
    @Override
    public void mute6686(boolean boo) {

    }

    @Override
    public int getRadioWorkStatus() {
        // Always 0, whatever the radio's real state. This is the same value the 6686 backend
        // returns when its tuner is not powered up.
        return 0;
    }
}
