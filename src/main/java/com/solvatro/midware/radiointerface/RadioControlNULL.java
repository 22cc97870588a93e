/*
 * Serves as the backend when the stored tuner type matches no known chip. Every command is an
 * empty method, so callers can use the interface without null checks and nothing reaches the
 * hardware. getRadioWorkStatus always returns 0, the value the 6686 backend reports for a tuner
 * that is not powered up.
 */
package com.solvatro.midware.radiointerface;

public class RadioControlNULL implements IRadioControl {
    @Override
    public void autoSearchWithPreview() {

    }

    @Override
    public void changeArea(int region_id) {

    }

    @Override
    public void changeStrengthTH() {

    }

    @Override
    public void init() {

    }

    @Override
    public void setPowerState(boolean boo) {

    }

    @Override
    public void setRDSRegionSwitch() {
       
    }

    @Override
    public void userTuneFreq(int freq) {
        
    }

    @Override
    public void user_autoseekscan() {

    }

    @Override
    public void user_changeLocDx() {

    }

    @Override
    public void user_playPreset(int index) {

    }

    @Override
    public void user_reqreportdata() {

    }

    @Override
    public void user_savePreset(int index) {

    }

    @Override
    public void user_seekdown() {

    }

    @Override
    public void user_seekup() {

    }

    @Override
    public void user_setAFSwitch() {

    }

    @Override
    public void user_setRDSPTYSearch(int index) {

    }

    @Override
    public void user_setRDSSwitch() {

    }

    @Override
    public void user_setTASwitch() {

    }

    @Override
    public void user_tunedown() {

    }

    @Override
    public void user_tuneup() {

    }

    @Override
    public void userbandChange(int index) {

    }

    @Override
    public void mute6686(boolean boo) {

    }

    @Override
    public int getRadioWorkStatus() {
        // A caller that waits for status 1, the 6686 power-up value, never sees it from this
        // backend.
        return 0;
    }
}
