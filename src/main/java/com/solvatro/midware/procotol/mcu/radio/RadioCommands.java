/*
 * Maps each radio operation onto a request class and creates a fresh request object for every
 * call, so calls share no request state. Commands that expect data back wrap the caller's
 * ThreadHandler in a MsgNotifier with a fixed what code: 4 for EQ, 5 for preset and frequency
 * lists, 9 for current-frequency reports and 10 for TA status. The registration methods hand their
 * notifier to the report classes. The remaining commands send and return without waiting.
 */
package com.solvatro.midware.procotol.mcu.radio;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioCommands implements McuCmdManager.RadioMcuCmd {
    private static final String TAG = RadioCommands.class.getName();

    @Override
    public void localChange(int levelIndex) {
        // Sends two key-control frames in order, first sub-command 11 and then 240, through the
        // same ReqRadioLocal object.
        ReqRadioLocal radioLocal = new ReqRadioLocal();
        radioLocal.sendRadioLocal(0);
        radioLocal.sendRadioLocal(1);
    }


    @Override
    public void autoSearchPreviewScan() {
        new ReqRadioAction().autoSearchPreviewScan();
    }

    @Override
    public void bandChange(int index) {
        new ReqRadioBandChange().bandChange(index);
    }

    @Override
    public void freqChange(int frequency, int currentBand) {
        new ReqRadioCurrentFreq().sendRadioCurrentFreq(frequency, currentBand);
    }

    @Override
    public void getPresetPSInfo(ThreadHandler handler) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = handler;
        // Preset list query of type 4. It shares what 5 with getRadioFREQMSG (type 0) and
        // getRadioPresetList (type 1), so a handler cannot tell these replies apart by what alone.
        msgNotifier.mWhat = 5;
        new ReqRadioPresetList().getRadioPresetList(4, msgNotifier);
    }

    @Override
    public void forceMonoSwitch() {
        new ReqRadioForceMonoSwitch().sendRadioForceMonoSwitch();
    }

    @Override
    public void getRadioAction() {
        new ReqRadioAction().getRadioAction();
    }

    @Override
    public void getRadioEQ(ThreadHandler handler) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = handler;
        // EQ replies come back with what 4, separate from the preset list code 5.
        msgNotifier.mWhat = 4;
        new ReqRadioEQ().getRadioEQ(msgNotifier);
    }

    @Override
    public void getRadioFREQMSG(ThreadHandler handler) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = handler;
        msgNotifier.mWhat = 5;
        new ReqRadioPresetList().getRadioPresetList(0, msgNotifier);
    }

    @Override
    public void getRadioPresetList(ThreadHandler handler) {
        MsgNotifier msgNotifier = new MsgNotifier();
        msgNotifier.mHandler = handler;
        msgNotifier.mWhat = 5;
        new ReqRadioPresetList().getRadioPresetList(1, msgNotifier);
    }

    @Override
    public void playPreset(int preset) {
        new ReqRadioPlayPreset().playPreset(preset);
    }

    @Override
    public void registCurrentFreqNotifier(ThreadHandler handler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = handler;
        // No request is sent here; the notifier with what 9 is handed to RptMCURadioInfoInd.
        notifier.mWhat = 9;

        RptMCURadioInfoInd.registCurrentFreqNotifier(notifier);
    }

    @Override
    public void registRDSTAArrivedNotifier(ThreadHandler handler) {
        MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = handler;
        // As with the frequency notifier, nothing is sent; RptRDSSourceInd receives a notifier
        // with what 10.
        notifier.mWhat = 10;

        RptRDSSourceInd.registCurrentTAStatusNotifier(notifier);
    }

    @Override
    public void reqPresetPsName(int index, MsgNotifier notifier) {
        // Passes the caller's notifier straight through, so the caller chooses both the handler
        // and the what code.
        new ReqRadioRDSPresetPsName().getRadioPresetPresetPsName(index, notifier);
    }

    @Override
    public void savePreset(int[] freqs) {
        new ReqRadioPlayPreset().savePreset(freqs);
    }

    @Override
    public void sendRadioSeekDown() {
        // false selects the downward seek, and sendRadioSeekUp passes true for the upward one.
        new ReqRadioSeek().sendRadioSeek(false);
    }

    @Override
    public void sendRadioSeekUp() {
        new ReqRadioSeek().sendRadioSeek(true);
    }

    @Override
    public void sendRadioTuneDown() {
        // The same boolean convention as seek: false here, true in sendRadioTuneUp.
        new ReqRadioTune().sendRadioTune(false);
    }

    @Override
    public void sendRadioTuneUp() {
        new ReqRadioTune().sendRadioTune(true);
    }

    @Override
    public void setRDSAFSwitch() {
        new ReqRadioRDSAFSwitch().sendRadioRDSAFSwitch();
    }

    @Override
    public void setRDSCTSwitch() {
        new ReqRadioRDSCTSwitch().sendRadioRDSCTSwitch();
    }

    @Override
    public void setRDSEONSwitch() {
        new ReqRadioRDSEONSwitch().sendRadioRDSEONSwitch();
    }

    @Override
    public void setRDSPTYSearch(int type) {
        new ReqRadioRDSPTYSearch().sendRadioRDSPTYSearch(type);
    }

    @Override
    public void setRDSRegionSwitch() {
        SolvatroLog.d(TAG, "setRDSRegionSwitch");
        try {
            // Unlike the other RDS switches, this goes through McuCmd.setMcuKeyControl with the
            // single byte 0x13. Exceptions are printed and swallowed.
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{0x13});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRDSSwitch() {
        new ReqRadioRDSSwitch().sendRadioRDSSwitch();
    }

    @Override
    public void setRDSTASwitch() {
        new ReqRadioRDSTASwitch().sendRadioRDSTASwitch();
    }

    @Override
    public void setTAVol(int volL, int volH,int switchMode) {
        // volL, volH and switchMode are passed unchanged to ReqRadioRDSTAVol.
        new ReqRadioRDSTAVol().updateTAVol(volL, volH,switchMode);
    }
}
