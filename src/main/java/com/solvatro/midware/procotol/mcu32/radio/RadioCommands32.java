/*
 * Implements the radio MCU command interface for this MCU, but setRDSRGSwitch aside every method
 * has an empty body. Only setRDSRegionSwitch acts: it sends key-control byte 0x13 through the
 * McuCmd instance from McuCmdManager. The notifier and handler registrations and the getters keep
 * nothing and post nothing, so none of them will ever deliver a callback.
 */
package com.solvatro.midware.procotol.mcu32.radio;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioCommands32 implements McuCmdManager.RadioMcuCmd {

    private static final String TAG = RadioCommands32.class.getName();

    /**
     * Left empty, so the call is accepted and has no effect. The same holds for the other empty
     * switch and tuning methods below.
     */
    @Override
    public void forceMonoSwitch() {
    }
    
    @Override
    public void setRDSTASwitch() {
    }
    
    @Override
    public void setRDSEONSwitch() {
    }

    @Override
    public void setRDSAFSwitch() {
    }

    @Override
    public void setRDSCTSwitch() {
    }

    @Override
    public void playPreset(int presetindex) {
    }

    @Override
    public void localChange(int isLocal) {
    }
    
    /**
     * The only radio command that acts. It sends the single byte 0x13 through
     * McuCmd.setMcuKeyControl, and any exception from lookup or sending is printed and swallowed.
     */
    @Override
    public void setRDSRegionSwitch() {
        SolvatroLog.d(TAG, "setRDSRegionSwitch");
        try {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[] {0x13});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setRDSSwitch() {
    }

    @Override
    public void sendRadioTuneUp() {
    }

    @Override
    public void sendRadioTuneDown() {
    }

    @Override
    public void freqChange(int selectStates, int freq) {
    }

    /**
     * The handler is neither stored nor used, so it never receives a frequency update.
     */
    @Override
    public void registCurrentFreqNotifier(ThreadHandler handler) {
    }

    @Override
    public void sendRadioSeekUp() {
    }

    @Override
    public void sendRadioSeekDown() {
    }
    
    @Override
    public void bandChange(int radioband) {
    }

    @Override
    public void setRDSPTYSearch(int selectPty) {
    }

    @Override
    public void savePreset(int[] presetlist) {
    }
    
    /**
     * The handler is not posted to, so no preset list reaches it.
     */
    @Override
    public void getRadioPresetList(ThreadHandler mHandler) {
    }

    @Override
    public void autoSearchPreviewScan() {
    }

    @Override
    public void setTAVol(int setVol, int areaId, int restoreOld) {
    }

    /**
     * The notifier is ignored, so no PS name is delivered for the preset index.
     */
    @Override
    public void reqPresetPsName(int presetIndex,
                                MsgNotifier _presetPSNotifier) {
    }

    /**
     * The handler is dropped, so no TA-arrival event reaches it.
     */
    @Override
    public void registRDSTAArrivedNotifier(ThreadHandler mHandler) {
    }

    @Override
    public void getPresetPSInfo(ThreadHandler mHandler) {
    }
   
    @Override
    public void getRadioFREQMSG(ThreadHandler mHandler) {
    }

    @Override
    public void getRadioAction() {
    }

    /**
     * Like the other getters here, it ignores its handler and sends no request.
     */
    @Override
    public void getRadioEQ(ThreadHandler mHandler) {

    }

}
