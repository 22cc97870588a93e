/*
 * Drives a radio tuner from one pending message slot and a step function. PostMessage stores a
 * message ID, plus an argument for some IDs, in static fields. Each TunerMain call lets
 * TunerMsgProc act on that message and reset it to 1, then advances whatever seek, auto-store or
 * preset scan radio_h.StatusRadio names. Per-band state lives in pre_memory.descriptor_data,
 * indexed by the row number in Tuner_Api_c.g_band, while band limits and defaults come from the
 * Country table for the area. Seek results arrive through the CBK_ callbacks into radio_h's
 * SK_Memory, changes go out through CmdSendRadioInfoInd, and pre_memory is saved and restored as
 * JSON.
 */
package com.solvatro.midware.radio._6686;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.GsonUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

public class radio_c {

    private static final String TAG = "Tuner_" + radio_c.class.getSimpleName();

    private TEF6686Handler handler;

    /**
     * preindx holds the slot for recall messages 16 to 21 and savePreindx the slot for save
     * messages 10 to 15. PostMessage sets both to -1 first, so each stays -1 unless the latest
     * message carries it.
     */
    public static int preindx = -1, savePreindx = -1;

    /**
     * When false, preset recall, band switch and the message 9 scan skip linking presets to RDS PI
     * codes; the message 42 scan links preset 0 without this check.
     */
    public boolean g_rds_modual = false;

    /**
     * Bit set of tuner flags named in radio_h (seek up, seek down, AS, PS, LOC, stereo, mono and
     * others), read and changed through Tuner_Api_c's ValBit, SetBit, ClrBit and ChgBit, with a
     * byte cast on every update.
     */
    public static int radio_state = 0;

    /**
     * Last FM and last AM band values chosen through OP_SetBand, which picks which one to update
     * by comparing the band with radio_h.BAND_AM1; both are -1 until OP_InitTuner or OP_SetBand
     * runs.
     */
    public static int g_band_AM = -1;
    public static int g_band_FM = -1;

    static int seek_tda_ti = 0;
    /**
     * Countdown for the preset scans started by messages 9 and 42. TunerMain decrements it once
     * per call while the status is 5 and steps the preset at each multiple of 250 or 500; zero
     * means no scan is running.
     */
    static int aps_count = -1;

    /**
     * Pending message ID. 1 means nothing is pending, since TunerMsgProc has no case for it and
     * writes 1 back after handling. A second PostMessage before the next TunerMain call replaces
     * the first.
     */
    public static int Msg_ID = 1;
    /**
     * Last ID written to the log; starting at -2 while Msg_ID starts at 1 makes the first
     * TunerMsgProc call log.
     */
    public static int Msg_ID_logcat = -2;

    static int g_radioicon;


    /**
     * RadioTimer1S divides RadioStereoDisplay calls so the stereo indicator is read once per nine
     * calls; nSampleStereo counts the disagreeing reads still needed before the stereo icon
     * changes.
     */
    static int RadioTimer1S = 0;
    static int nSampleStereo = 0;

    public static int DISABLE = 0;
    public static int ENABLE = 1;

    static int radioiconbak;

    /**
     * Band rows per area from REGIONAL_SETTING, indexed as Country[radio_h.g_area][row]. Row
     * numbers are the same indexes used for Tuner_Api_c.g_band and pre_memory.descriptor_data, and
     * each row supplies uBand, regBand, limits, step sizes and default frequencies.
     */
    REGIONAL_SETTING_TypeDef[][] Country;
    int GLOBALS_Radio = 1;
    /**
     * Steps left in a message 42 scan. CBK_AddSeekFrequency sets it from the number of stations
     * found and OP_SetPresetCycle counts it down; while it is non-zero, TunerMain steps every 250
     * ticks instead of every 500.
     */
    int PS_Seek_Num = -1;
    int count;
    /**
     * Band row requested by message 25. PostMessage(25, band) stores it and the next TunerMsgProc
     * call reads it; it is -10 until the first such message.
     */
    Integer g_band_temp = -10;
    int i;
    int j;
    /**
     * Slot where CBK_AddSeekFrequency starts its search, and the number of entries it sorts. Only
     * that method assigns it, so it keeps its value from one seek to the next.
     */
    int num = 0;
    /**
     * Per-band saved state. descriptor_data[row] holds op_freq, op_id (the current preset, or
     * radio_h.PRESET_OFF), the RDS-locked flm_freq and flm_pi, and the op_preset_freq and
     * op_preset_pi arrays. Radio_Read_EEP2 replaces the whole object from storage.
     */
    public eeprom_Radio_UnionDef pre_memory;
    /**
     * Every CmdSendRadioInfoInd call resets it to false; only info codes 3, 4, 5, 6, 8 and 9 set
     * it to true.
     */
    public boolean ps_pty_sync = false;

    private static radio_c mradio_c;

    /**
     * Lazily creates one shared instance under the class lock, using RunService's global context.
     * Constructing radio_c directly gives a separate pre_memory, although the static fields are
     * still shared.
     */
    public static radio_c getInstance() {
        synchronized (radio_c.class) {
            if (null == mradio_c) {
                mradio_c = new radio_c(RunService.getGlobalContext());
            }
            return mradio_c;
        }
    }

    private HandlerThread tef6686;

    /**
     * Loads the Country table. pre_memory starts from its default constructor and gets its values
     * from OP_InitTuner or Radio_Read_EEP2.
     */
    public radio_c(Context context) {
        Country = REGIONAL_SETTING.getInstance().getCountry();
        pre_memory = new eeprom_Radio_UnionDef();
    }

    /**
     * One tuner step. The pending message is handled first, so a stop or a new command takes
     * effect before the work for the current status. The driver seek is then advanced, and any
     * seek the driver reports as finished returns the status to 5.
     */
    public void TunerMain() {

        TunerMsgProc();

        // Statuses 1 and 2 seek in tun_direction. 3 is the auto-store scan, which always goes up.
        // 4 is the RDS seek, whose last argument is Seek_RDS_State (2 for PTY from message 33, 3
        // for TP from message 34). 5 runs the preset scan countdown.
        switch (radio_h.StatusRadio) {
            case 1:
                Tuner_Api_c.getInstance().DRV_Seek(radio_h.tun_direction, 0, 1, 0);
                break;
            case 2:
                Tuner_Api_c.getInstance().DRV_Seek(radio_h.tun_direction, 0, 0, radio_h.Seek_RDS_State);
                break;
            case 3:
                Tuner_Api_c.getInstance().DRV_Seek(radio_h.UP, 1, 0, 0);
                break;
            case 4:
                Tuner_Api_c.getInstance().DRV_Seek(radio_h.UP, 1, 0, radio_h.Seek_RDS_State);
                break;
            case 5:
                // The preset scan only moves while the status stays 5, so a seek started meanwhile
                // pauses the countdown until the seek ends.
                if (aps_count != 0) {
                    SolvatroLog.d(TAG + "_TunerMain33", " " + aps_count);

                    aps_count--;

                    // When the countdown reaches zero, the PS icon is cleared and the status set
                    // to 5. The step check below still runs once for this zero value, because 0 is
                    // a multiple of both 250 and 500.
                    if (aps_count == 0) {
                        SolvatroLog.d(TAG + "_TunerMain44", " " + aps_count);
                        SetRadioIcon(radio_h.TUNER_PS, 0);
                        SetRadioStatus(5, 0);

                    }

                    // A non-zero PS_Seek_Num means a message 42 scan across band rows, which
                    // OP_SetPresetCycle steps every 250 ticks. For example, PS_Seek_Num 4 gives
                    // aps_count 1000. Steps fall at 750, 500, 250 and 0, and the last one drops
                    // PS_Seek_Num from 1 to 0 and returns to preset 0 of the first row in the
                    // family.
                    if (PS_Seek_Num != 0) {
                        SolvatroLog.d(TAG + "_TunerMain55", " " + aps_count);
                        if ((aps_count % 250) == 0) {
                            SolvatroLog.d(TAG + "_TunerMain66", " " + aps_count);

                            OP_SetPresetCycle();


                            CmdSendRadioInfoInd(1);
                        }
                    } else {
                        SolvatroLog.d(TAG + "_TunerMain77", " " + aps_count);
                        // Message 9 scan within one row. With the 3000 that message 9 sets,
                        // OP_SetPresetUp runs at 2500, 2000, 1500, 1000, 500 and 0; preset 0 was
                        // already selected when the scan started.
                        if ((aps_count % 500) == 0) {
                            SolvatroLog.d(TAG + "_TunerMain88", " " + aps_count);

                            OP_SetPresetUp();

                            CmdSendRadioInfoInd(1);
                        }
                    }
                }
                break;
        }

        // Checked on every call, whatever the status, so a seek the driver reports as stopped
        // falls back to status 5.
        if (Tuner_Api_c.getInstance().DRV_IsSeekStop()) {
            SetRadioStatus(5, 0);
        }

    }

    /**
     * Handles the one pending message. Most handlers first clear the other activity flags in
     * radio_state and zero the preset scan counters, so only one activity runs at a time. The
     * toggling messages 4 to 9 stop their activity when it is already running instead of starting
     * it again. A handler that returns early skips the reset to 1 at the end, which keeps its
     * message in Msg_ID for the next call.
     */
    void TunerMsgProc() {

        if (Msg_ID_logcat != Msg_ID) {
            SolvatroLog.d(TAG, "Msg_ID= " + Msg_ID);
            Msg_ID_logcat = Msg_ID;
        }

        if (Msg_ID != 1)
            setRDSDefaultTP_OFF();

        switch (Msg_ID) {
            case 2:
                try {
                    // Power-on. Area defaults are written into pre_memory before the saved copy is
                    // read, so a failed read still leaves a full set of band rows. An exception
                    // from the area setup is only printed, and start-up goes on.
                    Radio_Init(DigtalRadio6686.getInstance().current_area_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Tuner_Api_c.getInstance().DRV_TunerPowerUp();

                if (Tuner_Patch_Lithio_V102_new_h.SUCCESS != Radio_Read_EEP2()) {//没有保存的预存数据时重新初始化
                    DigtalRadio6686.getInstance().mRadio6686DataMemory.resetpresetName();
                    // After a failed read, the area setup runs again through message 30. The
                    // return keeps 30 pending, so it is handled on the next call.
                    PostMessage(30);
                    return;
                } else {
                    // A successful read cancels any preset scan and restores the saved band and
                    // frequency.
                    aps_count = 00;
                    PS_Seek_Num = 0;
                    OP_TunerRestore();

                }
                break;
            case 3:
                RadioStop();
                return;
            case 4:
                // Message 4 toggles an upward seek. Flags of other activities are cleared first,
                // and a running preset scan is cancelled together with its PS flag.
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);

                if (Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_PS) != 0) {
                    radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                    aps_count = 0;
                    PS_Seek_Num = 0;
                    SetRadioStatus(5, 0);
                }

                // If status 1 is already running, the same message stops it; otherwise SK_Memory
                // is emptied and a new seek starts. Message 5 below does the same with
                // tun_direction set to DOWN.
                if (1 != radio_h.StatusRadio) {
                    Radio_SeekStart();
                    SetRadioStatus(1, 0);
                    radio_h.tun_direction = radio_h.UP;
                } else {
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                }
                break;
            case 5:

                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                if (Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_PS) != 0) {
                    radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                    aps_count = 0;
                    PS_Seek_Num = 0;
                    SetRadioStatus(5, 0);
                }

                if (1 != radio_h.StatusRadio) {
                    Radio_SeekStart();
                    SetRadioStatus(1, 0);
                    radio_h.tun_direction = radio_h.DOWN;
                } else {
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                }
                break;
            // Message 6 toggles the status 2 seek upwards. The seek-up icon is flipped from its
            // current bit, and any preset scan is dropped by zeroing its counters.
            case 6:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);
                SolvatroLog.d(TAG, "22 Msg_ID StatusRadio= " + radio_h.StatusRadio);
                SetRadioIcon(radio_h.TUNER_SEEK_UP, Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_SEEK_UP) == 0 ? 1 : 0);
                aps_count = 0;
                PS_Seek_Num = 0;

                if (2 != radio_h.StatusRadio) {

                    radio_h.tun_direction = radio_h.UP;
                    Radio_SeekStart();
                    SetRadioStatus(2, 0);

                    SolvatroLog.d(TAG, "33 Msg_ID= " + Msg_ID);
                } else {
                    PostMessage(4, 0);
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();

                    SolvatroLog.d(TAG, "44 Msg_ID= " + Msg_ID);
                }

                CmdSendRadioInfoInd(1);

                break;
            // Message 7 mirrors message 6 for a downward status 2 seek.
            case 7:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                SetRadioIcon(radio_h.TUNER_SEEK_DOWN, Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN) == 0 ? 1 : 0);
                aps_count = 0;
                PS_Seek_Num = 0;

                if (2 != radio_h.StatusRadio) {
                    radio_h.tun_direction = radio_h.DOWN;
                    Radio_SeekStart();
                    SetRadioStatus(2, 0);
                } else {
                    PostMessage(5, 0);
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                }

                CmdSendRadioInfoInd(1);
                break;
            // Message 8 toggles the auto-store scan. While the tuner is not powered up, the return
            // leaves Msg_ID at 8, so the request is tried again on each call.
            case 8:
                if (!Tuner_Api_c.getInstance().IsTunerPowerUp()) {
                    return;
                }
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                SetRadioIcon(radio_h.TUNER_AS, Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_AS) == 0 ? 1 : 0);
                aps_count = 0;
                PS_Seek_Num = 0;
                if (3 != radio_h.StatusRadio) {
                    radio_h.tun_direction = radio_h.UP;
                    Radio_SeekStart();

                    SetRadioStatus(3, 0);
                    // Starting an auto-store drops the PI link of every preset in the current row,
                    // because CBK_SeekEnd rewrites the preset frequencies when the scan ends.
                    RdsDisconnectPresetMemory();
                } else {
                    PostMessage(4, 0);
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                }
                break;
            // Message 9 toggles the preset scan of the current row. If a countdown is running
            // while the status is 5, zeroing the counters cancels it. Otherwise any seek is
            // stopped, preset 0 is tuned (first linked to the RDS PI when RDS is enabled) and the
            // countdown starts.
            case 9:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);

                SetRadioIcon(radio_h.TUNER_PS, Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_PS) == 0 ? 1 : 0);
                boolean nDelay = false;
                if (aps_count != 0) {
                    if (radio_h.StatusRadio == 5) {
                        aps_count = 0;
                        PS_Seek_Num = 0;
                        nDelay = true;
                    }
                }

                if (nDelay == false) {
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                    if (g_rds_modual)
                        RdsConnectPresetMemory(0);
                    OP_SetPreset(0);

                    // Six steps of 500 ticks; the status 5 branch of TunerMain shows where the
                    // steps fall.
                    aps_count = (6 * 500);
                    CmdSendRadioInfoInd(1);

                }
                break;
            // Messages 10 to 15 cancel every seek and scan, then copy the current frequency into
            // preset savePreindx. Info 5 is sent before the 10 ms delay, and info 2 and info 1
            // after it.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioStatus(5, 0);

                SolvatroLog.d(TAG, "savePreindx= " + savePreindx);
                OP_SetPresetMemory(savePreindx);
                CmdSendRadioInfoInd(5);
                Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(10);
                CmdSendRadioInfoInd(2);
                CmdSendRadioInfoInd(1);

                Log.d(TAG, "22savePreindx= " + savePreindx);
                break;
            // Messages 16 to 21 recall preset preindx. With RDS enabled and the preset linked to a
            // PI, that PI and the preset frequency become the current RDS station, the PS counter
            // is set to 3 and the 16 RT counters are cleared. In that case only info 3 is sent,
            // and the break skips info 1 and CBK_SeekStop.
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioStatus(5, 0);

                OP_SetPreset(preindx);
                SolvatroLog.d(TAG, "22 preindx= " + preindx);
                if (g_rds_modual) {
                    if (app_rds_c.NO_PI != RdsUpdateConnectPresetMemory(OP_GetPresetIdx())) {
                        radio_h.stationRds[0].PSCnt = 3;
                        for (int i = 0; i < 16; i++) {
                            sync_h.getInstance().rdsRtCnt[i] = 0;
                        }
                        CmdSendRadioInfoInd(3);
                        break;
                    } else {
                        // With no linked PI, the PTY seek flag is cleared and the full report
                        // below runs.
                        radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                    }
                }

                CmdSendRadioInfoInd(1);
                Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(10);
                CmdSendRadioInfoInd(3);

                Tuner_Api_c.getInstance().CBK_SeekStop();

                break;

            // Messages 22 and 23 cancel every seek and scan, then step the preset up or down
            // within the current row.
            case 22:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioStatus(5, 0);
                OP_SetPresetUp();
                CmdSendRadioInfoInd(1);
                break;
            case 23:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioStatus(5, 0);
                OP_SetPresetDown();
                CmdSendRadioInfoInd(1);
                break;
            // Message 25 switches to band row g_band_temp. During a status 2 or 3 seek the switch
            // is refused: the seek is stopped, and the return keeps message 4 pending for the next
            // call.
            case 25: {

                int tempBand = g_band_temp;
                SolvatroLog.d(TAG + "_qqg_band77", g_band_temp + "");
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SolvatroLog.d(TAG + "_MSG_BAND_SWITCH_2", "" + radio_h.StatusRadio);
                if ((radio_h.StatusRadio == 3) ||
                        (radio_h.StatusRadio == 2)) {
                    PostMessage(4, 0);
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                    CmdSendRadioInfoInd(1);
                    return;
                } else {
                    SetRadioStatus(5, 0);
                    // In any other status the row is selected and its stored frequency tuned. With
                    // RDS on, a PI link on the preset that OP_GetPresetIdx reports makes it the
                    // current RDS station and resets the PS and RT counters.
                    OP_SwitchBand_Index(tempBand);
                    CmdSendRadioInfoInd(1);

                    if (g_rds_modual) {
                        if (app_rds_c.NO_PI != RdsUpdateConnectPresetMemory(OP_GetPresetIdx())) {
                            radio_h.stationRds[0].PSCnt = 0;
                            for (int i = 0; i < 16; i++) {
                                sync_h.getInstance().rdsRtCnt[i] = 0;
                            }
                            CmdSendRadioInfoInd(3);
                        }
                    }
                }
            }
            break;

            // Message 26 tunes the frequency that PostMessage stored in Tuner_Api_c.drv_frequency,
            // which leaves preset mode, and clears the PTY seek flag.
            case 26:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                SetRadioStatus(5, 0);
                OP_SetFrequency(Tuner_Api_c.drv_frequency);
                Tuner_Api_c.getInstance().DRV_UpdateFrequency(Tuner_Api_c.drv_frequency);
                CmdSendRadioInfoInd(1);
                break;
            // Message 29 sets the LOC icon to the opposite of DRV_GetLOC and stops any running
            // seek.
            case 29:
                SolvatroLog.d(TAG, "MSG_LOC_SWITCH");
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioIcon(radio_h.TUNER_LOC, !Tuner_Api_c.getInstance().DRV_GetLOC() ? 1 : 0);
                if (5 != radio_h.StatusRadio) {
                    SolvatroLog.d(TAG, "MSG_LOC_SWITCH 22");
                    PostMessage(4, 0);
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                }
                break;
            // Message 30 reloads the defaults for current_area_id into every band row and returns
            // to FM1. Start-up also posts it when no saved data can be read.
            case 30:
                SolvatroLog.d(TAG, "MSG_RADIO_AREA");
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_PS);

                aps_count = 0;
                PS_Seek_Num = 0;
                SetRadioStatus(5, 0);
                Radio_Init(DigtalRadio6686.getInstance().current_area_id);
                OP_SetBand(radio_h.BAND_FM1);
                CmdSendRadioInfoInd(1);
                Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(10);
                CmdSendRadioInfoInd(2);
                break;
            // Message 31 turns RDS on by setting RDS_SW. The radio info is reported only on FM
            // rows, where OP_GetBand is below BAND_AM1.
            case 31:
                SolvatroLog.d(TAG + "MSG_RDS_ON", "");
                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_KEY, 1);

                radio_h.rds_flag2 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag2, radio_h.RDS_SW);
                SolvatroLog.d(TAG + "MSG_RDS_ON22", radio_h.rds_flag2 + "");
                if (OP_GetBand() < radio_h.BAND_AM1)
                    CmdSendRadioInfoInd(1);
                break;
            // Message 32 turns RDS off. After RDS_SW is cleared, all three RDS flag groups are
            // zeroed, so the AF, TA and PTY seek bits are lost as well.
            case 32:

                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_SW);
                SolvatroLog.d(TAG + "MSG_RDS_OFF", radio_h.rds_flag2 + "");
                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_KEY, 1);
                radio_h.rds_flag1 = (byte) 0;
                radio_h.rds_flag2 = (byte) 0;
                radio_h.rds_flag3 = 0;
                RadioStop();
                CmdSendRadioInfoInd(1);
                break;
            // Message 33 starts an upward RDS seek with state 2, the value CBK_RdsSeekEnd treats
            // as a PTY search; message 34 below uses 3 for a TP search.
            case 33:
                DigtalRadio6686.getInstance().setF_PTYEnable();
                radio_h.tun_direction = radio_h.UP;
                Radio_SeekStart();
                SetRadioStatus(4, 2);
                break;
            case 34:
                SolvatroLog.d(TAG, "MSG_RDS_SEEK_TP");

                radio_h.tun_direction = radio_h.UP;
                Radio_SeekStart();
                SetRadioStatus(4, 3);
                break;
            // Message 35 applies the AF disable icon state to the AF mute and mirrors it into
            // RDS_AF_SW, where a non-zero icon value sets the bit.
            case 35:
                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_KEY, app_rds_c.getInstance().GetAFDisableIcon());
                if (app_rds_c.getInstance().GetAFDisableIcon() != 0) {

                    radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_AF_SW);
                } else {

                    radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_AF_SW);
                }

                CmdSendRadioInfoInd(9);
                break;
            // Message 36 toggles the TA seek. RDS_TA_SEEK and rds_flag2_RDS_PTY_SEEK are flipped
            // together, and the boolean decides the branch. When it turns true, TA_SW is set and
            // message 34 is posted, and the return keeps it pending. When it turns false, the seek
            // is stopped.
            case 36:
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                SolvatroLog.d(TAG + "_MSG_RDS_TA", "" + radio_h.rds_flag2);

                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ChgBit(radio_h.rds_flag2, radio_h.RDS_TA_SEEK);
                radio_h.rds_flag2_RDS_PTY_SEEK = !radio_h.rds_flag2_RDS_PTY_SEEK;
                SolvatroLog.d(TAG + "_MSG_RDS_TA2", "" + radio_h.rds_flag2);
                SolvatroLog.d(TAG + "rds_flag2_RDS_PTY_SEEK66", radio_h.rds_flag2_RDS_PTY_SEEK + "");
                if (radio_h.rds_flag2_RDS_PTY_SEEK) {
                    SolvatroLog.d(TAG + "_MSG_RDS_T33", "" + radio_h.rds_flag2);
                    radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_TA_SW);
                    SolvatroLog.d(TAG + "_MSG_RDS_T_rds_flag1", "" + radio_h.rds_flag1);
                    PostMessage(34, 0);
                    return;
                } else {
                    SolvatroLog.d(TAG + "_MSG_RDS_TA44", "" + radio_h.rds_flag2);
                    radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_TA_SW);

                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                    CmdSendRadioInfoInd(1);
                    SolvatroLog.d(TAG + "_MSG_RDS_TA55", "" + radio_h.rds_flag2);
                }
                break;
            // Message 37 starts a PTY seek for the program type that PostMessage saved in
            // select_pty. It posts message 33 and returns, so message 33 runs on the next call.
            case 37:
                SolvatroLog.d(TAG, "select_pty " + app_rds_h.select_pty);
                radio_h.rds_flag2_RDS_PTY_SEEK = false;
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                PostMessage(33, app_rds_h.select_pty);
                return;
            case 38:
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ChgBit(radio_h.rds_flag2, radio_h.RDS_REG_SW);

                CmdSendRadioInfoInd(1);
                break;
            case 41:
                radio_state = Tuner_Api_c.getInstance().ChgBit((byte) radio_state, radio_h.TUNER_MONO);
                Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_MONO);
                break;
            // Message 42 starts a preset scan across band rows, using the PS_Seek_Num left by the
            // last CBK_AddSeekFrequency. Unlike message 9, it always links preset 0 to the RDS PI,
            // and it sets the PS icon to its current bit instead of flipping it.
            case 42:
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_UP);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_SEEK_DOWN);
                radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);

                SetRadioIcon(radio_h.TUNER_PS, Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_PS));
                boolean nPsDelay = false;
                if (aps_count != 0) {
                    if (radio_h.StatusRadio == 5) {
                        aps_count = 0;
                        PS_Seek_Num = 0;
                        nPsDelay = true;
                    }
                }

                if (nPsDelay == false) {
                    SetRadioStatus(5, 0);
                    Tuner_Api_c.getInstance().CBK_SeekStop();
                    RdsConnectPresetMemory(0);
                    OP_SetPreset(0);

                    // 250 ticks per station found, so a PS_Seek_Num of 0 gives a zero count and no
                    // scan starts.
                    aps_count = PS_Seek_Num * 250;
                    CmdSendRadioInfoInd(1);
                }
                break;
        }

        // Marks the message handled. Only handlers that return early keep a message they posted; a
        // message posted before a break is replaced by 1 here.
        Msg_ID = 1;
    }

    /**
     * Stores one message. in[0] is the ID, and in[1] is its argument for IDs 10 to 21, 25, 26 and
     * 37; those IDs need at least two values or reading in[1] throws
     * ArrayIndexOutOfBoundsException. For example, PostMessage(12, 2) sets savePreindx to 2 and
     * preindx to -1.
     */
    public void PostMessage(int... in) {
        SolvatroLog.d(TAG + "_PostMessage", Arrays.toString(in) + "");
        Msg_ID = in[0];
        if (Msg_ID == 25) {
            g_band_temp = in[1];
            SolvatroLog.d("qqg_band66", g_band_temp + "");
        }

        if (Msg_ID == 26) {
            Tuner_Api_c.drv_frequency = in[1];
        }
        if (Msg_ID == 37) {
            app_rds_h.select_pty = in[1];
        }

        // Both preset indexes are reset on every post, so a slot from an earlier message never
        // reaches a later save or recall.
        savePreindx = -1;
        switch (in[0]) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                savePreindx = in[1];
                break;
            default:

                break;
        }

        preindx = -1;
        switch (in[0]) {

            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                preindx = in[1];
                break;
            default:

                break;
        }

    }

    void KeyRadioMmiMsgPro(int msg) {
    }

    void MpuTsRadioMmiMsgPro(int msg) {
    }

    /**
     * True when a PI other than NO_PI is the current RDS station's PI or is linked to any preset
     * of any band; NO_PI always gives false.
     */
    public boolean GetConnectStatus(int Pi) {

        if (Pi == app_rds_c.NO_PI)
            return false;

        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi == Pi)
            return true;

        for (int i = 0; i < radio_h.BAND_NUM; i++)
            for (int j = 0; j < radio_h.PRESET_NUM; j++)
                if (pre_memory.descriptor_data[i].op_preset_pi[j] == Pi)
                    return true;
        return false;
    }

    /**
     * Links preset slot index to the current RDS station only when the RDS-locked frequency equals
     * the tuned one and a PI is known. A frequency mismatch clears the slot's link, while a match
     * with no PI leaves the slot unchanged.
     */
    void RdsConnectPresetMemory(int index) {
        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq == pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq) {

            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi != app_rds_c.NO_PI) {

                pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_pi[index] = pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi;
                pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[index] = pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq;
            }
        } else {

            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_pi[index] = app_rds_c.NO_PI;
        }
    }

    void RdsDisconnectPresetMemory() {
        for (int i = 0; i < radio_h.PRESET_NUM; i++)
            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_pi[i] = app_rds_c.NO_PI;
    }

    /**
     * Tunes the index-th SK_Memory entry, counting from 0, that has a PI and whose ptyTp matches.
     * MASK_TP tests the TP bit; any other MaskBit is a PTY code matched under MASK_PTY. For
     * example, with index 1 and matches at slots 2 and 5, slot 5 is tuned; with fewer matches,
     * nothing is tuned.
     */
    void SelectRdsPtyTpMatch(int MaskBit, int index) {
        int i, MatchLen, Match_Pi, Mask_ptytp;
        Match_Pi = MaskBit;
        if (MaskBit == app_rds_c.MASK_TP) {
            Mask_ptytp = app_rds_c.MASK_TP;
        } else {
            Mask_ptytp = app_rds_c.MASK_PTY;
        }

        for (i = 0, MatchLen = 0; i < radio_h.getInstance().SK_Memory.length; i++) {
            if ((radio_h.getInstance().SK_Memory[i].pi != app_rds_c.NO_PI) &&
                    ((radio_h.getInstance().SK_Memory[i].ptyTp & Mask_ptytp) == Match_Pi)) {
                if (index == MatchLen) {
                    OP_SetFrequency(radio_h.getInstance().SK_Memory[i].freq);
                    break;
                } else {
                    MatchLen++;
                }
            }
        }
    }

    /**
     * Counts matching SK_Memory entries that have a PI. 128 is the TP bit that CBK_AddSeekRdsPtyTp
     * ORs in as 0x80, and 31 keeps the low five PTY bits. For ptyTp 138 (0x80 | 10), both a TP
     * query and a PTY 10 query count the entry.
     */
    public int GetTotalRdsPtyTpMatch(int MaskBit) {
        int i, MatchLen, Match_Pi, Mask_ptytp;
        Match_Pi = MaskBit;
        if (MaskBit == 128) {
            Mask_ptytp = 128;
        } else {
            Mask_ptytp = 31;
        }

        for (i = 0, MatchLen = 0; i < radio_h.getInstance().SK_Memory.length; i++) {
            if ((radio_h.getInstance().SK_Memory[i].pi != app_rds_c.NO_PI) &&
                    ((radio_h.getInstance().SK_Memory[i].ptyTp & Mask_ptytp) == Match_Pi)) {
                MatchLen++;
            }
        }
        return MatchLen;
    }

    /**
     * Returns 1 only when no seek is running (status 5), the RDS-locked frequency is the tuned one
     * and its PI is known; otherwise 0.
     */
    int RDS_PsDisplayReady() {
        int ret = 0;
        if ((radio_h.StatusRadio == 5) &&
                (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq == pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq) &&
                (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi != app_rds_c.NO_PI)
                ) {
            ret = 1;

        }
        return ret;
    }

    /**
     * Radio text is ready when the PS check passes and the text came from the same PI.
     */
    int RDS_RtDisplayReady() {

        int ret = 0;
        if ((RDS_PsDisplayReady() != 0) && (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi == sync_h.rdsRtPi)) {
            ret = 1;
        }

        return ret;
    }

    /**
     * Reads the stereo indicator once every nine calls and changes the icon only after two
     * disagreeing reads in a row. For example, with the stereo bit set, a mono read drops
     * nSampleStereo from 2 to 1 with no change. A second mono read drops it to 0 and clears the
     * icon, and the now-matching state sets it back to 2. A matching read in between also resets
     * it to 2.
     */
    void RadioStereoDisplay() {

        int Stereo_Mono;
        if (RadioTimer1S > 0) {
            RadioTimer1S--;
        }
        if (RadioTimer1S == 0) {
            RadioTimer1S = 9;

            if (nSampleStereo > 0)
                nSampleStereo--;

            Stereo_Mono = Tuner_Api_c.getInstance().DRV_GetStereoIndicator();

            if (nSampleStereo == 0)
                SetRadioIcon(radio_h.TUNER_ST, Stereo_Mono);

            if (((Stereo_Mono != 0) && (Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_ST) != 0)) ||
                    ((Stereo_Mono == 0) && (Tuner_Api_c.getInstance().ValBit((byte) radio_state, radio_h.TUNER_ST) == 0))) {
                nSampleStereo = 2;
            }
        }

    }

    void Radio_Power_init() {
    }

    void Radio_Write_EEP(int index, int addr, int value) {
    }

    public void Radio_Write_EEP(eeprom_Radio_UnionDef params) {

    }

    /**
     * Saves pre_memory as a JSON string through mRadio6686DataMemory, but only while the tuner is
     * in its power run state; otherwise the call does nothing.
     */
    public void Radio_Write_EEP2() {
        SolvatroLog.d(TAG, "Radio_Write_EEP ");

        if (!Tuner_Api_c.getInstance().IsPowerRunState()) {
            return;
        }

        if (pre_memory != null) {
            String s_pre_memory = GsonUtil.toJsonWtihNullField(pre_memory);
            Log.d(TAG, "Radio_Write_EEP s_pre_memory " + s_pre_memory);
            DigtalRadio6686.getInstance().mRadio6686DataMemory.saveObject(s_pre_memory);
            Log.d(TAG, "Radio_Write_EEP 22");
        }

        Log.d(TAG, "Radio_Write_EEP end");
    }

    /**
     * Restores pre_memory from the stored JSON and returns SUCCESS or FAILED. Null, empty and "{}"
     * strings count as nothing saved. On success, RDS_SW follows the stored RDS enable flag and
     * Tuner_Api_c.g_band becomes the stored band row.
     */
    public int Radio_Read_EEP2() {

        String s_pre_memory = DigtalRadio6686.getInstance().mRadio6686DataMemory.getObject();
        Log.d(TAG + "Radio_Read_EEP2 pre_memory ServiceUtils", " Radio_Read_EEP2 s_pre_memory " + s_pre_memory);
        if (null != s_pre_memory && !"".equals(s_pre_memory) && !"{}".equals(s_pre_memory)) {
            try {
                pre_memory = (eeprom_Radio_UnionDef) GsonUtil.fromJson(s_pre_memory, eeprom_Radio_UnionDef.class);

                boolean rds_enable_flag = DigtalRadio6686.getInstance().mRadio6686DataMemory.getmemory_key_rds_enable();
                Log.d(TAG + "Radio_Read_EEP2 pre_memory ", rds_enable_flag + " , " + pre_memory);
                if (rds_enable_flag) {
                    radio_h.rds_flag2 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag2, radio_h.RDS_SW);
                } else {
                    radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_SW);
                }

                Tuner_Api_c.g_band = DigtalRadio6686.getInstance().mRadio6686DataMemory.getMemory_bandIndex();
                Log.d("qqg_band55", Tuner_Api_c.g_band + "");
                Log.d(TAG + "Radio_Read_EEP2", "  " + Tuner_Api_c.g_band);
                Log.d(TAG + "Radio_Read_EEP2", "  " + pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id);
                Log.d(TAG + "Radio_Read_EEP2", "  " + pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);
                Log.d(TAG + "Radio_Read_EEP2", "  " + pre_memory);
                return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
            } catch (Exception e2) {
                // Any failure while parsing or looking up values returns FAILED. If the failure
                // comes after the parse, the new pre_memory and band row stay in place.
                e2.printStackTrace();

                Log.d(TAG + "11 Radio_Read_EEP2 pre_memory ", pre_memory + "");

                return Tuner_Patch_Lithio_V102_new_h.FAILED;

            }

        }

        return Tuner_Patch_Lithio_V102_new_h.FAILED;
    }

    /**
     * Records a station found by the seek in SK_Memory and keeps the filled part sorted by fsu,
     * strongest first. A level of 0 is also the free-slot marker, so a station stored with level 0
     * still counts as a free slot.
     */
    void CBK_AddSeekFrequency(int frequency, int level) {
        SolvatroLog.d(TAG + "_CBK_AddSeekFrequency", "" + frequency + " , " + level);


        // Searches from num for the first free slot; the field i keeps the stop position for the
        // check below.
        for (i = num; i < radio_h.PRESET_MAX; i++) {
            if (radio_h.getInstance().SK_Memory[i].fsu == 0) {
                radio_h.getInstance().SK_Memory[i].fsu = level;
                radio_h.getInstance().SK_Memory[i].freq = frequency;
                num = i;
                break;
            }
        }

        // No free slot means the table is full. PS_Seek_Num becomes PRESET_MAX + 1, and the new
        // station replaces the last entry, the weakest after sorting, only when its level is
        // higher.
        if (i == radio_h.PRESET_MAX) {
            num = radio_h.PRESET_MAX;
            PS_Seek_Num = radio_h.PRESET_MAX + 1;
            if (level > radio_h.getInstance().SK_Memory[radio_h.PRESET_MAX - 1].fsu) {
                radio_h.getInstance().SK_Memory[radio_h.PRESET_MAX - 1].fsu = level;
                radio_h.getInstance().SK_Memory[radio_h.PRESET_MAX - 1].freq = frequency;
            }
        } else {
            // A free slot i gives num = i + 1 and PS_Seek_Num = i + 1, except that slot 0 gives
            // PS_Seek_Num 0. For example, the first station lands in slot 0 with PS_Seek_Num 0,
            // and the second in slot 1 with PS_Seek_Num 2.
            num = i + 1;
            if (i != 0)
                PS_Seek_Num = (i + 1);
            else
                PS_Seek_Num = 0;
        }

        // 按 fsu 从大到小排序
        count = num;
        // Each swap moves fsu and freq together, while pi and ptyTp stay in their slot. For
        // example, fsu 30 in slot 0 and fsu 50 in slot 1 swap, so slot 0 then holds 50 with its
        // frequency.
        for (j = 0; j < num; j++) {
            for (i = count - 1; i > j; i--) {
                if (radio_h.getInstance().SK_Memory[i - 1].fsu < radio_h.getInstance().SK_Memory[i].fsu) {

                    int temp = radio_h.getInstance().SK_Memory[i].fsu;
                    radio_h.getInstance().SK_Memory[i].fsu = radio_h.getInstance().SK_Memory[i - 1].fsu;
                    radio_h.getInstance().SK_Memory[i - 1].fsu = temp;

                    temp = radio_h.getInstance().SK_Memory[i].freq;
                    radio_h.getInstance().SK_Memory[i].freq = radio_h.getInstance().SK_Memory[i - 1].freq;
                    radio_h.getInstance().SK_Memory[i - 1].freq = temp;
                }
            }
        }
    }

    /**
     * Attaches RDS data to the first SK_Memory entry whose frequency is 0 or equal to this one; if
     * none qualifies, nothing is stored. The PI is stored as given, and bit 0x80 of ptyTp marks
     * TP, which the match functions test with mask 128.
     */
    public void CBK_AddSeekRdsPtyTp(int frequency, int pi, int ptytp, int tp) {
        int i;
        for (i = 0; i < radio_h.PRESET_MAX; i++) {

            if ((0 == radio_h.getInstance().SK_Memory[i].freq) ||
                    (radio_h.getInstance().SK_Memory[i].freq == frequency)) {
                radio_h.getInstance().SK_Memory[i].freq = frequency;
                radio_h.getInstance().SK_Memory[i].pi = pi;
                radio_h.getInstance().SK_Memory[i].ptyTp = ptytp;
                if (tp != 0)
                    radio_h.getInstance().SK_Memory[i].ptyTp |= 0x80;
                break;
            }
        }
    }

    /**
     * Driver callback for a frequency change. The row leaves preset mode and the new frequency is
     * reported.
     */
    void CBK_ChangeFrequency(int frequency) {
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = frequency;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = radio_h.PRESET_OFF;
        SolvatroLog.d(TAG, "pre_memory   " + pre_memory);
        CmdSendRadioInfoInd(1);
    }

    /**
     * Ends an RDS seek by tuning the first SK_Memory entry whose ptyTp matches. nRdsSeek 3 looks
     * for the TP bit and 2 for the selected PTY; any other value only clears the TA and PTY seek
     * flags and sends info 3. When nothing matches, preset 0 is tuned and the same flags are
     * cleared.
     */
    public void CBK_RdsSeekEnd(int nRdsSeek) {
        int MaskBit, Match_Pi;
        int i;

        SolvatroLog.d(TAG + "_CBK_RdsSeekEnd", "" + nRdsSeek);
        MaskBit = app_rds_c.MASK_TP;
        Match_Pi = app_rds_c.MASK_TP;
        switch (nRdsSeek) {
            case 3:
                break;
            case 2:
                MaskBit = app_rds_c.MASK_PTY;
                Match_Pi = app_rds_c.getInstance().GetSelectPty();
                break;
            default:
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_TA_SEEK);
                radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
                CmdSendRadioInfoInd(3);
                return;
        }

        // Unlike SelectRdsPtyTpMatch, this search does not check the PI.
        for (i = 0; i < radio_h.getInstance().SK_Memory.length; i++) {
            if ((Match_Pi == (radio_h.getInstance().SK_Memory[i].ptyTp & MaskBit))) {
                OP_SetFrequency(radio_h.getInstance().SK_Memory[i].freq);
                return;
            }
        }

        OP_SetPreset(0);

        radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_TA_SEEK);
        radio_h.rds_flag2 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);
        CmdSendRadioInfoInd(3);
    }

    /**
     * Ends an auto-store. The stations found are sorted by frequency and written into preset rows,
     * the first preset of each row written becomes its current frequency, and the radio then tunes
     * preset 0 of the resulting band.
     */
    void CBK_SeekEnd() {

        int total = 0;
        // Counts filled entries up to the first free one, since CBK_AddSeekFrequency keeps them at
        // the front.
        for (int i = 0; i < radio_h.PRESET_MAX; i++)
            if (radio_h.getInstance().SK_Memory[i].fsu != 0)
                total++;
            else
                break;

        SolvatroLog.d(TAG + "_CBK_SeekEnd", " 11" + Arrays.toString(radio_h.getInstance().SK_Memory));
        if (OP_GetBand() < radio_h.BAND_AM1) {
            SolvatroLog.d(TAG + "_CBK_SeekEnd", " 22" + Arrays.toString(radio_h.getInstance().SK_Memory));
            // Area 5 has its own FM layout. On FM3, at most six stations go to the FM3 row; on
            // other FM bands, at most twelve fill rows 0 and 1 in order. Other areas store every
            // counted station, row by row.
            if (5 == radio_h.g_area) {

                if (OP_GetBand() == radio_h.BAND_FM3) {
                    if (total > 6) total = 6;
                    // Each outer pass bubbles the lowest remaining frequency down to slot i, so
                    // slot i is final when it is copied. For example, 1000, 900, 950 give 900
                    // after pass 0, then 950, then 1000.
                    for (int i = 0; i < total; i++) {
                        for (int j = total - 1; j > i; j--) {
                            if (radio_h.getInstance().SK_Memory[j - 1].freq > radio_h.getInstance().SK_Memory[j].freq) {   // 前一个频率大于后一个频率
                                int temp = radio_h.getInstance().SK_Memory[j].freq;
                                radio_h.getInstance().SK_Memory[j].freq = radio_h.getInstance().SK_Memory[j - 1].freq;    // 交换对应频点
                                radio_h.getInstance().SK_Memory[j - 1].freq = temp;
                            }
                        }

                        pre_memory.descriptor_data[radio_h.BAND_FM3].op_preset_freq[i % radio_h.PRESET_NUM] = radio_h.getInstance().SK_Memory[i].freq;

                        // Runs at the first slot of each row, when only that slot has been
                        // written, so the row's current frequency becomes its lowest station.
                        if (i % radio_h.PRESET_NUM == 0) {
                            Update_OP_Preset(i / radio_h.PRESET_NUM, 0);
                        }
                    }

                } else {
                    SolvatroLog.d(TAG + "_CBK_SeekEnd", " 33" + Arrays.toString(radio_h.getInstance().SK_Memory));
                    if (total > 12) total = 12;
                    for (int i = 0; i < total; i++) {
                        for (int j = total - 1; j > i; j--) {
                            if (radio_h.getInstance().SK_Memory[j - 1].freq > radio_h.getInstance().SK_Memory[j].freq) {   // 前一个频率大于后一个频率
                                int temp = radio_h.getInstance().SK_Memory[j].freq;
                                radio_h.getInstance().SK_Memory[j].freq = radio_h.getInstance().SK_Memory[j - 1].freq;    // 交换对应频点
                                radio_h.getInstance().SK_Memory[j - 1].freq = temp;
                            }
                        }

                        pre_memory.descriptor_data[i / radio_h.PRESET_NUM].op_preset_freq[i % radio_h.PRESET_NUM] = radio_h.getInstance().SK_Memory[i].freq;

                        if (i % radio_h.PRESET_NUM == 0) {
                            Update_OP_Preset(i / radio_h.PRESET_NUM, 0);
                        }
                    }
                    // The band moves to FM1 before the OP_SetPreset(0) at the end, so preset 0 of
                    // FM1 is tuned.
                    if (OP_GetBand() != radio_h.BAND_FM1) OP_SetBand(radio_h.BAND_FM1);
                }


            } else {
                SolvatroLog.d(TAG + "_CBK_SeekEnd", total + " , 44" + Arrays.toString(radio_h.getInstance().SK_Memory));
                for (int i = 0; i < total; i++) {
                    SolvatroLog.d(TAG + "_CBK_SeekEnd", total + " , 4411111111" + Arrays.toString(radio_h.getInstance().SK_Memory));
                    for (int j = total - 1; j > i; j--) {
                        SolvatroLog.d(TAG + "_CBK_SeekEnd", total + " , i= " + j + " ,j= " + i);
                        if (radio_h.getInstance().SK_Memory[j - 1].freq > radio_h.getInstance().SK_Memory[j].freq) {   // 前一个频率大于后一个频率
                            int temp = radio_h.getInstance().SK_Memory[j].freq;
                            radio_h.getInstance().SK_Memory[j].freq = radio_h.getInstance().SK_Memory[j - 1].freq;    // 交换对应频点
                            radio_h.getInstance().SK_Memory[j - 1].freq = temp;
                        }
                    }

                    SolvatroLog.d(TAG + "_CBK_SeekEnd", total + " , 4433333333" + Arrays.toString(radio_h.getInstance().SK_Memory));

                    SolvatroLog.d(TAG + "_CBK_SeekEnd", " 55" + pre_memory);
                    pre_memory.descriptor_data[i / radio_h.PRESET_NUM].op_preset_freq[i % radio_h.PRESET_NUM] = radio_h.getInstance().SK_Memory[i].freq;

                    if (i % radio_h.PRESET_NUM == 0) {
                        Update_OP_Preset(i / radio_h.PRESET_NUM, 0);
                    }
                }
                if (OP_GetBand() != radio_h.BAND_FM1) OP_SetBand(radio_h.BAND_FM1);
            }

        } else {

            SolvatroLog.d(TAG + "_CBK_SeekEnd", " 66" + pre_memory);
            // AM stations go to rows 3 and 4, hence the offset of 3 on the row index, with at most
            // two rows of presets.
            if (total > radio_h.PRESET_NUM * 2) total = radio_h.PRESET_NUM * 2;
            for (int i = 0; i < total; i++) {
                for (int j = total - 1; j > i; j--) {
                    if (radio_h.getInstance().SK_Memory[j - 1].freq > radio_h.getInstance().SK_Memory[j].freq) {   // 前一个频率大于后一个频率
                        int temp = radio_h.getInstance().SK_Memory[j].freq;
                        radio_h.getInstance().SK_Memory[j].freq = radio_h.getInstance().SK_Memory[j - 1].freq;    // 交换对应频点
                        radio_h.getInstance().SK_Memory[j - 1].freq = temp;
                    }
                }

                SolvatroLog.d(TAG + "_CBK_SeekEnd", " 77" + pre_memory);
                pre_memory.descriptor_data[(i / radio_h.PRESET_NUM) + 3].op_preset_freq[i % radio_h.PRESET_NUM] = radio_h.getInstance().SK_Memory[i].freq;

                if (i % radio_h.PRESET_NUM == 0) {
                    SolvatroLog.d(TAG + "_CBK_SeekEnd", " 88" + pre_memory);
                    Update_OP_Preset((i / radio_h.PRESET_NUM) + 3, 0);
                }
            }
            SolvatroLog.d(TAG + "_CBK_SeekEnd", " 99" + pre_memory);
            // The radio ends on AM1 whichever AM band was active.
            if (OP_GetBand() != radio_h.BAND_AM1) {
                SolvatroLog.d(TAG + "_CBK_SeekEnd", " 1010" + pre_memory);
                OP_SetBand(radio_h.BAND_AM1);
            }
        }

        SolvatroLog.d(TAG + "_CBK_SeekEnd", " " + pre_memory);
        // Tunes preset 0 of the current row and clears the AS flag, then sends two reports with a
        // 10 ms gap.
        OP_SetPreset(0);


        radio_state = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, radio_h.TUNER_AS);
        CmdSendRadioInfoInd(1);
        Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(10);
        CmdSendRadioInfoInd(2);

    }

    /**
     * Records the RDS station heard while the status is 5 and ignores the call during seeks. A new
     * PI replaces flm_pi and resets the AF list for it. A new frequency replaces flm_freq and
     * calls AFS_Mute with AFS_DISABLE_BY_FOCUS and 0.
     */
    public void CallBack_OnRdsPsUpdate(int flm_freq, int flm_pi) {
        SolvatroLog.d(TAG + "_CallBack_OnRdsPsUpdate", flm_freq + " , " + flm_pi + " , " + radio_h.StatusRadio);
        if (radio_h.StatusRadio == 5) {
            SolvatroLog.d(TAG + "_CallBack_OnRdsPsUpdate22", flm_freq + " , " + flm_pi + " , " + radio_h.StatusRadio);
            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi != flm_pi) {
                SolvatroLog.d(TAG + "_CallBack_OnRdsPsUpdate33", flm_freq + " , " + flm_pi + " , " + radio_h.StatusRadio);
                pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi = flm_pi;
                app_rds_c.getInstance().Clean_RdsAF(flm_pi);
            }
            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq != flm_freq) {
                pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq = flm_freq;
                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_FOCUS, 0);
            }
        }
    }

    /**
     * Sends the radio updates that info selects. 1 reports the state when something visible
     * changed, 2 handles the preset list and PS names, and 3, 4, 5, 6, 8 and 9 only raise
     * ps_pty_sync. Any other value just lowers ps_pty_sync.
     */
    public void CmdSendRadioInfoInd(int info) {
        SolvatroLog.d(TAG + "_CmdSendRadioInfoInd", "" + info);
        ps_pty_sync = false;

        switch (info) {

            case 2:

                String psName = new String(Utils.cenvertIntToChar(app_rds_c.getInstance().DB_GetRdsPSName(getInstance().GetCurrentPi())));
                Log.d(TAG + "_RADIO_PRESET_LIST_PSName", psName + "");
                // Info 2 stores the PS name only while a save message is being handled, since
                // savePreindx is -1 otherwise, and only on the FM rows, which have names. The
                // name key is savePreindx + g_band * 6; for example, row 1, preset 2 gives key 8.
                if (Tuner_Api_c.g_band != -1 && Tuner_Api_c.g_band < radio_h.BAND_AM1 && savePreindx != -1) {
                    SolvatroLog.d(TAG + "_RADIO_PRESET_LIST", savePreindx + " , " + (savePreindx + Tuner_Api_c.g_band * 6) + " , " + psName);
                    if ("".equals(psName)) {
                    }
                    DigtalRadio6686.getInstance().mRadio6686DataMemory.resetpresetName((savePreindx + Tuner_Api_c.g_band * 6), psName);

                }
                SolvatroLog.d(TAG + "_PSName22", savePreindx + " , " + (savePreindx + Tuner_Api_c.g_band * 6) + " , " + psName);
                DigtalRadio6686.getInstance().report_PresetList();
                DigtalRadio6686.getInstance().reportAllPresetPSName();
                SolvatroLog.d(TAG + "_PSName", "" + psName);
                break;
            case 1: {
                SolvatroLog.d(TAG + "_RADIO_CURRENT_FREQ", pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq + " , " + Tuner_Api_c.drv_frequency);
                SolvatroLog.d(TAG + "_RADIO_CURRENT_FREQ22", Tuner_Api_c.g_band + " , " + g_band_temp);
                // The full report runs only when at least one of frequency, band, preset index,
                // RDS on/off or TA fails DigtalRadio6686's isSame checks.
                if (!(DigtalRadio6686.getInstance().isSameFreq() && DigtalRadio6686.getInstance().isSameBand() && DigtalRadio6686.getInstance().isSamePresetIdx()
                        && DigtalRadio6686.getInstance().isSameRdsOnOff() && DigtalRadio6686.getInstance().isSameTA())) {
                    // The RDS data of the station is dropped only when another station is tuned,
                    // not when its own RDS state (TA) changed.
                    if (!(DigtalRadio6686.getInstance().isSameFreq() && DigtalRadio6686.getInstance().isSameBand())) {
                        setRDSDefault();
                    }
                    SolvatroLog.d(TAG + "Freq", DigtalRadio6686.getInstance().Radio.Freq + " , " + getInstance().pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);
                    SolvatroLog.d(TAG + "Freq22", DigtalRadio6686.getInstance().Radio.CurrentBand + " , " + Tuner_Api_c.g_band);
                    DigtalRadio6686.getInstance().report();
                    DigtalRadio6686.getInstance().report_PresetList();
                    DigtalRadio6686.getInstance().reportAllPresetPSName();
                    DigtalRadio6686.getInstance().report_Psname_PtyInfo();
                }

            }
            break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                ps_pty_sync = true;
                break;
        }
    }

    /**
     * Restores the saved area, band row, RDS flags, LOC and AF mute state, then tunes the row's
     * stored frequency. DRV_SetFrequency is called directly rather than through OP_SetFrequency,
     * so the stored preset index survives.
     */
    void OP_TunerRestore() {
        radio_h.g_area = DigtalRadio6686.getInstance().current_area_id;

        Tuner_Api_c.g_band = DigtalRadio6686.getInstance().mRadio6686DataMemory.getMemory_bandIndex();

        radio_h.rds_flag1 = DigtalRadio6686.getInstance().mRadio6686DataMemory.getrds_flag1();
        boolean locFlag = DigtalRadio6686.getInstance().mRadio6686DataMemory.getloc_flag1();
        // LOC is applied again only when it was stored as on; info 8 then reports it.
        if (locFlag) {
            Tuner_Api_c.getInstance().DRV_SetLOC(1);
            CmdSendRadioInfoInd(8);
        }
        app_rds_c.Flag_AFS_Mute = DigtalRadio6686.getInstance().mRadio6686DataMemory.getFlag_AFS_Mute();
        radio_h.rds_flag2_RDS_PTY_SEEK = DigtalRadio6686.getInstance().mRadio6686DataMemory.getrds_flag2_RDS_PTY_SEEK();

        SolvatroLog.d("qqg_band44", Tuner_Api_c.g_band + "");
        int _freq = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = _freq;
        // PLL_BAND comes from the stored row before OP_SetBand runs. OP_SetBand receives the row
        // number and looks it up by uBand.
        int PLL_BAND = Country[radio_h.g_area][Tuner_Api_c.g_band].regBand;


        SolvatroLog.d(TAG + "OP_TunerRestore", Tuner_Api_c.g_band + "  ,  " + PLL_BAND + " , " + _freq);
        SolvatroLog.d(TAG + "OP_TunerRestoreCountry", " , " + Arrays.toString(Country));
        OP_SetBand(Tuner_Api_c.g_band);

        Tuner_Api_c.getInstance().DRV_SetFrequency(PLL_BAND, _freq, Tuner_Api_h.Radio_WriteMode_Preset);

        CmdSendRadioInfoInd(1);

        // The AF mute gets 1 when RDS_AF_SW is clear.
        app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_KEY, (Tuner_Api_c.getInstance().ValBit(radio_h.rds_flag1, radio_h.RDS_AF_SW) == 0) ? 1 : 0);

    }

    /**
     * Loads the area defaults into every Country row for that area, then selects FM1 at its first
     * preset with status 5. After 3 seconds, a new thread tunes it. The thread reads the same
     * pre_memory and g_band as the caller, so it tunes whatever row and frequency are current by
     * then.
     */
    void OP_InitTuner(int ST_REGIONAL) {
        SolvatroLog.d(TAG + "OP_InitTuner", "" + ST_REGIONAL);
        radio_h.g_area = ST_REGIONAL;

        Tuner_Api_c.g_band = 0;
        SolvatroLog.d("qqg_band77", Tuner_Api_c.g_band + "");
        // Each row starts on preset 0 at its pre_freq, with no RDS station and no preset PI links.
        for (int i = 0; i < Country[radio_h.g_area].length; i++) {

            pre_memory.descriptor_data[i].op_id = 0;
            pre_memory.descriptor_data[i].op_freq = Country[radio_h.g_area][i].pre_freq;

            pre_memory.descriptor_data[i].flm_freq = 0;
            pre_memory.descriptor_data[i].flm_pi = app_rds_c.NO_PI;
            for (int j = 0; j < radio_h.PRESET_NUM; j++) {

                pre_memory.descriptor_data[i].op_preset_freq[j] = Country[radio_h.g_area][i].pre_default[j];

                pre_memory.descriptor_data[i].op_preset_pi[j] = app_rds_c.NO_PI;
            }
        }
        // OP_SetBand moves g_band to the FM1 row, and the next lines point that row at its first
        // preset.
        g_band_AM = radio_h.BAND_AM1;
        g_band_FM = radio_h.BAND_FM1;
        OP_SetBand(radio_h.BAND_FM1);

        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[0];
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;

        radio_h.StatusRadio = 5;

        SolvatroLog.d(TAG + "radio_state", radio_state + "");
        // Keeps only bit 0x40 of radio_state and clears every other flag.
        radio_state &= 0x40;
        SolvatroLog.d(TAG + "22 radio_state", radio_state + "");
        SolvatroLog.d(TAG + "33 radio_state", pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq + "");
        SolvatroLog.d(TAG + "33 radio_state", pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id + "");

        DigtalRadio6686.getInstance().initRadioView();
        SolvatroLog.d(TAG + "___pre_memory", pre_memory + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // OP_SetFrequency resets op_id, so the preset is read before the tune.
                int id = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id;
                OP_SetFrequency(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);

                if (id != radio_h.PRESET_OFF) {
                    OP_SetPreset(id);
                }
            }
        }).start();
    }

    /**
     * Moves to the next band row in table order, wrapping to row 0, and tunes that row's stored
     * frequency, which leaves preset mode.
     */
    public void OP_SwitchBand(){
        OP_SetBand(OP_GetNextBand());
        OP_SetFrequency(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);
    }

    /**
     * g_band is set to nIndex first, so it stays on that row even when no row's uBand equals
     * nIndex and OP_SetBand changes nothing.
     */
    public void OP_SwitchBand_Index(int nIndex){
        Tuner_Api_c.g_band = nIndex;
        SolvatroLog.d("qqg_band33", Tuner_Api_c.g_band + "");
        OP_SetBand(nIndex);

        Log.d("qq_OP_SwitchBand_Index", pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq + "");

        OP_SetFrequency(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);

        Log.d("qq", Tuner_Api_c.drv_Band + "");

    }

    void Radio_Init(int ST_REGIONAL) {
        OP_InitTuner(ST_REGIONAL);
    }

    /**
     * Sets status 5 only; unlike the toggling handlers, it makes no CBK_SeekStop call.
     */
    void RadioStop() {
        SolvatroLog.d(TAG, "RadioStop");
        SetRadioStatus(5, 0);

    }

    void Rds_Switch() {

    }

    public void Radio_Mute(int state) {

    }

    /**
     * Passes 1 for the focus AF mute while the tuned frequency differs from the RDS-locked one,
     * and 0 otherwise.
     */
    public void RDS_FocusMute() {
        app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_FOCUS, (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq != pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq) ? 1 : 0);
    }

    /**
     * After an AF switch, the tuned and RDS-locked frequencies are set to the same value, which
     * keeps RDS_PsDisplayReady true, and the row leaves preset mode.
     */
    public void RdsSetSuccessfulAFSFrequency(int frequency) {

        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = frequency;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = radio_h.PRESET_OFF;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq = frequency;

        Tuner_Api_c.getInstance().DRV_UpdateFrequency(frequency);
    }

    void OP_SetMemoryIdxFreq(int param[]) {
        for (int i = 0; i < 60; i = i + 2) {

        }

    }

    public int OP_GetFrequency() {
        return pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq;
    }

    public int GetCurrentFreqTp() {
        return pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi;
    }

    public int GetCurrentPi() {
        return pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi;
    }

    /**
     * Makes preset _id the row's current frequency without tuning; CBK_SeekEnd tunes afterwards.
     */
    void Update_OP_Preset(int _band, int _id) {

        pre_memory.descriptor_data[_band].op_freq = pre_memory.descriptor_data[_band].op_preset_freq[_id];
        pre_memory.descriptor_data[_band].op_id = _id;
    }

    /**
     * Stores the tuned frequency in preset _id of the current row and marks that preset active.
     * _id must be 0 to PRESET_NUM - 1; a -1 from a message without an index would throw.
     */
    void OP_SetPresetMemory(int _id) {

        SolvatroLog.d(TAG, "pre_memory.descriptor_data[g_band].g_band   " + Tuner_Api_c.g_band);
        SolvatroLog.d(TAG, "pre_memory.descriptor_data[g_band].op_freq   " + pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);
        SolvatroLog.d(TAG, "pre_memory.descriptor_data[g_band].op_id   " + _id);

        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[_id] = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = _id;
    }

    void OP_SetRdsFrequency(int frequency) {

        Tuner_Api_c.getInstance().DRV_SetFrequency(radio_h.BAND_FM, frequency, Tuner_Api_h.Radio_WriteMode_Preset);
    }

    /**
     * Next preset in the row. From PRESET_OFF it starts at 0, and after the last slot it wraps to
     * 0.
     */
    void OP_SetPresetUp() {
        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id == radio_h.PRESET_OFF) {
            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;
        } else {

            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id++;
            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id >= radio_h.PRESET_NUM) {
                pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;
            }
        }
        OP_SetPreset(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id);
    }

    /**
     * Previous preset in the row. From PRESET_OFF it starts at the last slot. The post-decrement
     * compares the old value, so op_id 3 becomes 2 and 0 becomes PRESET_NUM - 1.
     */
    void OP_SetPresetDown() {
        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id == radio_h.PRESET_OFF) {
            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = radio_h.PRESET_NUM - 1;
        } else {

            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id-- == 0) {
                pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = radio_h.PRESET_NUM - 1;
            }
        }
        OP_SetPreset(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id);
    }

    void OP_SetPreset(int id) {

        int frequency = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[id];
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = frequency;
        OP_SetFrequency(frequency);
        // Set after OP_SetFrequency, because that call marks the row as PRESET_OFF.
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = id;
    }

    /**
     * Tunes any frequency on the current row's regBand and marks the row as off any preset.
     */
    public void OP_SetFrequency(int frequency) {
        Log.d(TAG + "_OP_SetFrequency ", "g_band= " + Tuner_Api_c.g_band + " , " + frequency);
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq = frequency;
        pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = radio_h.PRESET_OFF;

        int PLL_BAND = Country[radio_h.g_area][Tuner_Api_c.g_band].regBand;
        Tuner_Api_c.getInstance().DRV_SetFrequency(PLL_BAND, frequency, Tuner_Api_h.Radio_WriteMode_Preset);
    }

    /**
     * Next step of the scan across rows. When a row runs out of presets, the band moves on: FM
     * rows go 0, 1, 2 and back to 0, and AM rows go 3, 4 and back to 3. For example, row 2 on its
     * last preset moves to row 0, preset 0.
     */
    void OP_SetPresetCycle() {
        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id == radio_h.PRESET_OFF) {
            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;
        } else {

            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id++;
            if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id >= radio_h.PRESET_NUM) {
                pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;

                if (Tuner_Api_c.g_band < 2) {
                    Tuner_Api_c.g_band++;
                } else if (Tuner_Api_c.g_band == 2) {
                    Tuner_Api_c.g_band = 0;
                } else if (Tuner_Api_c.g_band < 4) {
                    Tuner_Api_c.g_band++;
                } else if (Tuner_Api_c.g_band == 4) {
                    Tuner_Api_c.g_band = 3;
                }
            }
        }

        // PS_Seek_Num counts the steps left. At the last step, the scan returns to preset 0 of row
        // 0 or row 3, whichever family it is in.
        if (PS_Seek_Num > 1) {
            PS_Seek_Num--;
        } else if (PS_Seek_Num == 1) {
            PS_Seek_Num = 0;

            if (Tuner_Api_c.g_band < 3) {
                Tuner_Api_c.g_band = 0;
            } else {
                Tuner_Api_c.g_band = 3;
            }
            pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id = 0;
        }
        OP_SetPreset(pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id);
    }

    /**
     * Finds the row whose uBand equals Band, makes it current and configures the driver with its
     * band, limits and steps. It then sends the stored frequency and the band and focus AF mute
     * inputs. With no matching row nothing changes; the loop has no break, so if several rows
     * match, the last one wins.
     */
    public void OP_SetBand(int Band) {
        SolvatroLog.d("qqg_bandg_band", Tuner_Api_c.g_band + "");
        SolvatroLog.d("qqg_bandband", Band + "");
        for (int i = 0; i < Country[radio_h.g_area].length; i++) {
            if (Country[radio_h.g_area][i].uBand == Band) {
                Tuner_Api_c.g_band = i;
                SolvatroLog.d("qqg_band22", Tuner_Api_c.g_band + "");
                int bottom = Country[radio_h.g_area][i].bottom;
                int top = Country[radio_h.g_area][i].top;
                int space = Country[radio_h.g_area][i].space;
                int mspace = Country[radio_h.g_area][i].mspace;

                int regBand = Country[radio_h.g_area][i].regBand;
                Tuner_Api_c.getInstance().DRV_SetBand(regBand, top, bottom, space, mspace);

                if (Band < radio_h.BAND_AM1) {
                    g_band_FM = Band;
                } else {
                    g_band_AM = Band;
                }

                Tuner_Api_c.getInstance().DRV_UpdateFrequency(pre_memory.descriptor_data[i].op_freq);

                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_BAND, Country[radio_h.g_area][i].regBand);
                app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_FOCUS, pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq);

            }
        }

    }

    /**
     * Current preset index. It is op_id when that is set. When op_id is NOPRESET and the driver
     * reports the seek stopped, it is the first preset whose frequency equals the tuned one.
     * Otherwise it is 255, which RdsUpdateConnectPresetMemory rejects as above 6.
     */
    int OP_GetPresetIdx() {
        if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id == radio_h.NOPRESET) {

            if (Tuner_Api_c.getInstance().DRV_IsSeekStop()) {

                for (int i = 0; i < radio_h.PRESET_NUM; i++) {
                    if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[i] == pre_memory.descriptor_data[Tuner_Api_c.g_band].op_freq)
                        return i;
                }
            }
            return 255;
        } else {
            return pre_memory.descriptor_data[Tuner_Api_c.g_band].op_id;
        }
    }

    int OP_GetBand(){
        int _band = Country[radio_h.g_area][Tuner_Api_c.g_band].uBand;
        SolvatroLog.d(TAG + "_OP_GetBand", Tuner_Api_c.g_band + " , " + _band);
        return _band;
    }

    /**
     * Row order, not band value, decides the next band; with five rows, row 4 wraps to row 0.
     */
    int OP_GetNextBand() {
        int nextBand = Tuner_Api_c.g_band + 1;
        if (nextBand >= Country[radio_h.g_area].length) {
            nextBand = 0;
        }
        return Country[radio_h.g_area][nextBand].uBand;
    }

    int OP_GetPresetFrequency(int Band, int index) {
        return pre_memory.descriptor_data[Band].op_preset_freq[index];
    }

    int OP_GetBandFrequency(int Band) {
        return pre_memory.descriptor_data[Band].op_freq;
    }

    /**
     * Makes a linked preset the current RDS station. When slot index has a PI, that PI and the
     * preset frequency are copied into flm_pi and flm_freq and the PI is returned; otherwise the
     * result is NO_PI. Indexes above 6 are logged and give NO_PI.
     */
    int RdsUpdateConnectPresetMemory(int index) {
        int nRet = app_rds_c.NO_PI;

        if (index > 6) {
            SolvatroLog.d(TAG + "_RdsUpdateConnectPresetMemory index error", "" + index);
        } else if (pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_pi[index] != app_rds_c.NO_PI) {

            pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_pi[index];
            pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_freq = pre_memory.descriptor_data[Tuner_Api_c.g_band].op_preset_freq[index];
            nRet = pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi;
        }
        return nRet;
    }

    /**
     * Stores the current row index, which Radio_Read_EEP2 and OP_TunerRestore read back.
     */
    public void savebandIndexValue() {
        DigtalRadio6686.getInstance().mRadio6686DataMemory.savebandIndexValue(Tuner_Api_c.g_band);
    }

    /**
     * Writes 0 into flm_pi and runs RDS action 3; info 1 calls it when the frequency or band
     * changed.
     */
    public void setRDSDefault() {
        pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi = 0;
        app_rds_c.getInstance().RdsRunAction(3);
    }

    public void setRDSDefaultTP_OFF() {

    }

    /**
     * Sets radio_h.StatusRadio. Every status other than 5 stores rdsState in Seek_RDS_State and
     * calls Radio_Mute(ENABLE). Status 5 calls Radio_Mute(DISABLE) only when coming from another
     * status, and leaves Seek_RDS_State as it was.
     */
    public void SetRadioStatus(int newStatus, int rdsState) {

        if (newStatus == 5) {
            if (radio_h.StatusRadio != 5) {
                Radio_Mute(DISABLE);
            }
        } else {
            Radio_Mute(ENABLE);
            radio_h.Seek_RDS_State = rdsState;
        }

        radio_h.StatusRadio = newStatus;
    }

    /**
     * Empties every SK_Memory slot (fsu and freq 0, PI NO_PI, ptyTp 0) before the driver seek
     * starts, so results from an earlier seek never mix in.
     */
    void Radio_SeekStart() {
        SolvatroLog.d(TAG, "Radio_SeekStart");

        for (int i = 0; i < radio_h.PRESET_MAX; i++) {
            radio_h.getInstance().SK_Memory[i].fsu = 0;
            radio_h.getInstance().SK_Memory[i].freq = 0;
            radio_h.getInstance().SK_Memory[i].pi = app_rds_c.NO_PI;
            radio_h.getInstance().SK_Memory[i].ptyTp = 0;
        }

        Tuner_Api_c.getInstance().DRV_StartSeek();
    }

    /**
     * Sets or clears flag bit icon of radio_state according to dat, and sends info 8 when the byte
     * changed. Only bits 0 to 7 are handled; larger values leave radio_state unchanged.
     */
    void SetRadioIcon(int icon, int dat) {
        SolvatroLog.d(TAG + "_SetRadioIcon", icon + " , " + dat);
        {

            radioiconbak = (byte) radio_state;
            SolvatroLog.d(TAG + "_SetRadioIcon 11", "" + radioiconbak + " , " + g_radioicon);
            if (icon < 8) {
                if (dat != 0) {
                    g_radioicon = Tuner_Api_c.getInstance().SetBit((byte) radio_state, icon);
                    radio_state = g_radioicon;
                } else {
                    g_radioicon = Tuner_Api_c.getInstance().ClrBit((byte) radio_state, icon);
                    radio_state = g_radioicon;
                }
            }

            SolvatroLog.d(TAG + "_SetRadioIcon 22", "" + radioiconbak + " , " + g_radioicon);
            if (radioiconbak != g_radioicon) {
                SolvatroLog.d(TAG + "_SetRadioIcon 33", "" + radio_state + " , " + g_radioicon);
                CmdSendRadioInfoInd(8);
            }
        }

    }

    /**
     * Each row pairs a first value with a TunerMsgProc message ID in the second column. 16 to 21
     * recall presets, 10 to 15 save them, and 8, 9, 22, 23, 29, 6, 7 and 36 are the auto-store,
     * preset scan, preset step, LOC, seek and TA messages.
     */
    int[][] keytunerMsgTbl = {
            {33, 16},
            {34, 17},
            {35, 18},
            {36, 19},
            {37, 20},
            {38, 21},
            {75, 8},
            {30, 9},
            {20, 22},
            {21, 23},
            {79, 10},
            {80, 11},
            {81, 12},
            {82, 13},
            {83, 14},
            {84, 15},
            {89, 29},
            {90, 6},
            {91, 7},
            {94, 36}};

    int[][] mputstunerMsgTbl = {};

}
