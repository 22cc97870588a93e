/*
 * Drives a radio tuner through a singleton that keeps band limits, the current frequency and the
 * seek state in static fields. Every hardware call goes through the Tuner_Drv_Lithio_c singleton,
 * and most of them are skipped unless Is_Radio_Atomic2 or Is_Radio_Lithio is set. Seeking is a
 * state machine in DRV_Seek, which is called repeatedly and moves one state per call through step,
 * tune, wait and quality check. Results go back to radio_c through its CBK_ callbacks. RDS blocks
 * read while idle or in RDS seek are split into bytes and handed to sync_c. Small byte bit helpers
 * serve radio_state and the RDS flags.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midware.test.Test6686StringUitls;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

/**
 * Power state, seek state and band limits are static, so every instance and every caller of
 * getInstance shares them.
 */
public class Tuner_Api_c extends Tuner_Api_h {

    /**
     * The class's simple name, used as the prefix of every log tag.
     */
    public static final String TAG = Tuner_Api_c.class.getSimpleName();

    /**
     * RadioDev is set at construction from Radio_Dirana3 in the parent type, and nothing here
     * reads it.
     */
    int RadioDev = Radio_Dirana3;

    /**
     * Band limits and step widths for seeking; with these defaults a full sweep is (10800 - 8750)
     * / 5 = 410 steps. fstep is the seek step, and fmstep is what DRV_GetManualStep returns.
     */
    public static int drv_Band, ftop = 10800, fbottom = 8750, fstep = 5, fmstep = 5, drv_frequency = 8830;

    /**
     * Cache of the last DRV_BAND_FM() result: 1 for FM or OIRT, 0 otherwise.
     */
    int DRV_BAND_FM = 0;

    /**
     * Index of the seek state machine run by DRV_Seek; 0 is idle and 11 is RDS seek.
     */
    static int SeekState = 0;

    /**
     * Lazily created singleton returned by getInstance.
     */
    private static Tuner_Api_c mTuner_Api_h;

    /**
     * Set to 3 on every tune in DRV_SetFrequency and not read in this class.
     */
    static int SyncThrowAway = 0;
    /**
     * Index into radio_c's pre_memory.descriptor_data; values above radio_h.BAND_FM3 force a mono
     * indicator.
     */
    public static int g_band = 0;

    /**
     * Holds -1 here and is not read in this class.
     */
    public static int g_band_temp = -1;

    // Flag on power device
    public static int PoweredUp;

    /**
     * Counts frequency steps taken in the current sweep; DRV_Seek compares it with (ftop -
     * fbottom) / fstep to decide when the band has been covered.
     */
    static int stepnum;

    /**
     * Identification values, reset to -1 before each identification request in DRV_TunerPowerUp.
     */
    public int device = -1;
    public int hw_version = -1;
    public int sw_version = -1;

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public synchronized static Tuner_Api_c getInstance() {
        if (mTuner_Api_h == null) {
            mTuner_Api_h = new Tuner_Api_c();
        }
        return mTuner_Api_h;
    }

    /**
     * Stays at FAILED until DRV_TunerPowerUp finishes, then holds SUCCESS; IsPowerRunState tests
     * it against zero.
     */
    public int isBoot = Tuner_Patch_Lithio_V102_new_h.FAILED;
    int dec_error = -1;
    /**
     * Quality readings filled during seeking; DRV_Seek resets them to -1, and fm_level to 0, at
     * the start of every call.
     */
    public int status = -1, usn = -1, wam = -1, smeter = -1, bandwidth = -1, IFC = -1, offset = -1, level = -1, fm_level;
    /**
     * RDS block values passed to the driver in updateRds and reset to -1 before each read.
     */
    int BlockA = -1, BlockB = -1, BlockC = -1, BlockD = -1;
    public int t1, t2 = -1;
    public long rds_data;

    /**
     * ORs bit index into sync_c's bitmap[bit]; for example bitmap[2] = 0b0001 with index 3 becomes
     * 0b1001.
     */
    public void bitmap_SetBit(int bit, int index) {
        int num = sync_c.getInstance().bitmap[bit] | (1 << index);
        sync_c.getInstance().bitmap[bit] = num;
        sync_c.getInstance().bitmap[bit] = num;
    }

    /**
     * The result is non-zero exactly when the bit was set, and bit 7 comes back as -128.
     */
    public int bitmap_ValBit(int data, int index) {
        byte num = (byte) (sync_c.getInstance().bitmap[data] & (1 << index));
        return num;
    }

    /**
     * Same test as bitmap_ValBit but on sync_c's rdsFrameStruct, with the same byte result, so bit
     * 7 also reads back as -128.
     */
    public int rdsFrameStruct_ValBit(int value, int index) {
        byte num = (byte) (sync_c.getInstance().rdsFrameStruct[value] & (1 << index));
        return num;
    }

    /**
     * Writes one bit: a nonzero c sets bit b and zero clears it; for example a = 0b1010, b = 0, c
     * = 1 gives 0b1011.
     */
    public byte AffBit(byte a, int b, int c) {
        int d = (byte) (1 << b), e;
        if (c != 0) {
            e = (byte) (a | d);
        } else {
            e = (byte) (a & (d ^ 0xff));
        }
        return (byte) e;
    }

    /**
     * Toggles bit _b: a clear bit is set and a set bit is cleared. Repeating SetBit or ClrBit on
     * the result leaves it unchanged.
     */
    public byte ChgBit(byte _a, int _b) {
        byte _c;
        if (ValBit(_a, _b) == 0) {
            _c = SetBit(_a, _b);
            _c = SetBit(_c, _b);
        } else {
            _c = ClrBit(_a, _b);
            _c = ClrBit(_c, _b);
        }
        return _c;
    }

    // Clear Bit
    public byte ClrBit(byte _a, int _b) {
        // The mask is the bit flipped within one byte; for _b = 3 it is 0x08 ^ 0xff = 0xF7, so
        // only bit 3 is cleared.
        return (byte) (_a & (int) ((1 << _b) ^ 0xff));
    }

    /**
     * Nonzero exactly when bit _b of _a is set; callers compare the result with 0 rather than 1.
     */
    public byte ValBit(byte _a, int _b) {
        return (byte) (_a & (int) (1 << _b));
    }

    /** Set Bit **/
    public byte SetBit(byte data, int bit) {
        // Casting back to byte means a bit index of 7 yields a negative value.
        return (byte) (data | (1 << bit));
    }

    /**
     * Get a byte masked with some value
     *
     * @ a the first byte
     * @ b the value to be mask gain
     * @ c the second byte
     */
    public byte MskBit(byte a, byte b, byte c) {
        // Equals (a | c) & b: a bit survives only where the mask b has it and a or c has it.
        return (byte) ((a & b) | (c & b));
    }

    /**
     * Int overload; because the result is cast to byte, only bits 0 to 7 can come back as nonzero.
     */
    public byte ValBit(int data, int bit) {
        return (byte) (data & (1 << bit));
    }

    /**
     * Only clears the power flag, so IsTunerPowerUp reports false; no driver call is made.
     */
    @Override
    void TunerPowerDown() {
        PoweredUp = 0;
    }

    void DRV_TunerPowerDown() {
    }

    /**
     * Power-up sequence: identify, derive PoweredUp, boot, reload parameters, set tune options,
     * then mark the boot done.
     */
    @Override
    void DRV_TunerPowerUp() {

        device = -1;
        hw_version = -1;
        sw_version = -1;
        // PoweredUp below depends on the values of device and hw_version after this call; it is 0
        // only when both equal 0xFFFF.
        Tuner_Drv_Lithio_c.getInstance().dev_APPL_Get_Identification(device, hw_version, sw_version);
        if (device == 0xFFFF && hw_version == 0xFFFF) {
            PoweredUp = 0;
        } else {
            PoweredUp = 1;
        }
        SolvatroLog.d(TAG + "_Tuner_Boot", isBoot + "");
        // isBoot is logged before and after the boot, and it changes only at the end of this
        // method.
        Tuner_Boot_Lithio_c.getInstance().Tuner_Boot();
        SolvatroLog.d(TAG + "_Tuner_Boot 2", isBoot + "");

        Radio_Para_Update();

        // Tune options are sent for the band that DRV_BAND_FM() picks from drv_Band, after
        // parameters have been reloaded.
        Tuner_Drv_Lithio_c.getInstance().dev_Radio_Set_Tune_Options(DRV_BAND_FM(), 0, 2360, 1000, 2000);
        // Set last, so IsPowerRunState stays at its earlier value while the sequence runs and
        // DRV_SetBand reloads parameters only after a completed power-up.
        isBoot = Tuner_Patch_Lithio_V102_new_h.SUCCESS;
    }

    @Override
    public int DRV_GetFrequency() {
        return drv_frequency;
    }

    /**
     * Records the frequency without tuning, unlike DRV_SetFrequency; the log shows the PI field of
     * the descriptor selected by g_band.
     */
    @Override
    public void DRV_UpdateFrequency(int frequency) {
        drv_frequency = frequency;
        SolvatroLog.d(TAG + "_DRV_UpdateFrequency", radio_c.getInstance().pre_memory.descriptor_data[g_band].flm_pi + " , " + frequency);
    }

    /**
     * True only when the state machine is idle, so RDS seek (state 11) counts as still seeking.
     */
    @Override
    public boolean DRV_IsSeekStop() {
        return SeekState == 0;
    }

    @Override
    int DRV_GetBottomFrequency() {
        return fbottom;
    }

    @Override
    int DRV_GetTopFrequency() {
        return ftop;
    }

    @Override
    int DRV_GetManualStep() {
        return fmstep;
    }

    /**
     * Returns true only when the driver call succeeds and bit 15 (0x8000) of the status is set.
     */
    @Override
    boolean Radio_CheckStereo() {
        // Status is a shared field reused by several driver calls, so it is reset before this
        // call.
        Status = -1;
        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return false;
        }

        if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Signal_Status(1, Status)) {
            if ((Status & 0x8000) != 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Tunes the hardware and then resets the RDS and mute state, so every seek step, AF jump or
     * preset tune starts RDS decoding afresh.
     */
    public void DRV_SetFrequency(int band, int frequency, int mode) {
        Test6686StringUitls.clearString();
        SolvatroLog.d(TAG + "_DRV_SetFrequency", band + " , " + frequency + " , " + mode);
        if (Is_Radio_Atomic2 || Is_Radio_Lithio) {
            // map the seek mode to the tuner's tuning action
            int action = -1;
            // A mode without a case, such as 112 from DRV_AFC_End, leaves action at -1, and -1 is
            // what the driver receives.
            switch (mode) {
                case 16:
                    action = Tuner_Api_Lithio_h.eAR_TuningAction_Preset;
                    break;
                case 32:
                    action = Tuner_Api_Lithio_h.eAR_TuningAction_Search;
                    break;
                case 48:
                    action = Tuner_Api_Lithio_h.eAR_TuningAction_AF_Update;
                    break;
                case 64:
                    action = Tuner_Api_Lithio_h.eAR_TuningAction_Jump;
                    break;
                case 80:
                    action = Tuner_Api_Lithio_h.eAR_TuningAction_Check;
                    break;
            }
            Tuner_Drv_Lithio_c.getInstance().dev_Radio_Tune_To(DRV_BAND_FM(), action, frequency);
        }
        // The frequency is stored even when no hardware call is made, so seek bookkeeping still
        // advances on other tuners.
        drv_frequency = frequency;
        // RDS sync is reset and radio_c's RDS_FocusMute is called on every tune, so data decoded
        // on the previous frequency is not carried over.
        sync_c.getInstance().RDS_ResetSync();
        radio_c.getInstance().RDS_FocusMute();
        SyncThrowAway = 3;
    }

    /**
     * An AF jump is a tune with mode 64, which maps to the Jump action.
     */
    @Override
    public void DRV_AFJ_SetFrequency(int frequency) {
        SolvatroLog.d(TAG + "_DRV_AFJ_SetFrequency", frequency + "");
        DRV_SetFrequency(drv_Band, frequency, 64);
    }

    /**
     * An AF update is a tune with mode 48, followed by a 2 ms wait before returning.
     */
    @Override
    void DRV_AFU_SetFrequency(int frequency) {

        SolvatroLog.d(TAG + "_DRV_AFU_SetFrequency", frequency + "");
        DRV_SetFrequency(drv_Band, frequency, 48);

        Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(2);
    }

    /**
     * An AF check is a tune with mode 80, which maps to the Check action.
     */
    void DRV_AFC_SetFrequency(int frequency) {
        DRV_SetFrequency(drv_Band, frequency, 80);
    }

    /**
     * Re-tunes the stored drv_frequency with mode 112; since no case matches it, the tune action
     * is -1.
     */
    void DRV_AFC_End() {
        DRV_SetFrequency(drv_Band, drv_frequency, 112);
    }

    /**
     * Reports mono unless the tuner is powered, the seek machine is idle or in RDS seek, g_band is
     * at most BAND_FM3 and Radio_CheckStereo finds the stereo bit.
     */
    public int DRV_GetStereoIndicator() {
        int flags;

        if (PoweredUp == 0) {
            return radio_h.STIN_MONO;
        }

        if (11 == SeekState || 0 == SeekState) {
            if (g_band > radio_h.BAND_FM3) {
                return radio_h.STIN_MONO;
            }

            if (Radio_CheckStereo()) {
                flags = radio_h.STIN_STEREO;
            } else {
                flags = radio_h.STIN_MONO;
            }

            return flags;
        } else {
            return radio_h.STIN_MONO;
        }
    }

    /**
     * Turns the level into a 0 to 255 quality; for example the -255 error level becomes 0 and 300
     * becomes 255.
     */
    @Override
    int DRV_GetQuality() {
        int r;

        r = Radio_Get_Level(DRV_BAND_FM);
        SolvatroLog.d(TAG + "_DRV_GetQuality", "r= " + r);
        if (r < 0) r = 0;

        if (r > 255) r = 255;
        return r;
    }

    /**
     * Makes up to three quality reads, waiting 1 ms after each miss, and returns 1 on the first
     * read that succeeds with Status at least 0; otherwise it returns 0.
     */
    @Override
    int DRV_GetAFQuality(int altFreq) {
        int i;
        SolvatroLog.d(TAG, "DRV_GetAFQuality");
        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return 0;
        }

        for (i = 3; i != 0; i--) {
            if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Level(DRV_BAND_FM(), Status, -1)) {
                if (Status >= 0) {
                    return 1;
                }
            }
            Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(1);
        }
        return 0;
    }

    /**
     * LOC counts only on FM or OIRT, and only when the TUNER_LOC bit is set in the low byte of
     * radio_c.radio_state.
     */
    @Override
    public boolean DRV_GetLOC() {
        SolvatroLog.d(TAG + "_DRV_GetLOC", "radio_state= " + radio_c.radio_state);
        SolvatroLog.d(TAG + "_DRV_GetLOC", "22 radio_state " + ValBit((byte) radio_c.radio_state, radio_h.TUNER_LOC));
        SolvatroLog.d(TAG + "_DRV_GetLOC", "22 radio_state " + (ValBit((byte) radio_c.radio_state, radio_h.TUNER_LOC) != 0 && (drv_Band == radio_h.BAND_FM || drv_Band == radio_h.BAND_OIRT)));
        if (ValBit((byte) radio_c.radio_state, radio_h.TUNER_LOC) != 0) {
            if (drv_Band == radio_h.BAND_FM) return true;
            if (drv_Band == radio_h.BAND_OIRT) return true;
        }
        return false;
    }

    /**
     * On other bands the request is ignored and the LOC bit keeps its value.
     */
    @Override
    public void DRV_SetLOC(int loc) {
        if (drv_Band == radio_h.BAND_FM || drv_Band == radio_h.BAND_OIRT) {
            if (loc != 0) {
                radio_c.radio_state = SetBit((byte) radio_c.radio_state, radio_h.TUNER_LOC);
            } else {
                radio_c.radio_state = ClrBit((byte) radio_c.radio_state, radio_h.TUNER_LOC);
            }
        }
    }

    /**
     * radio_h.OFF maps to 0 and any other value to 1; the remaining arguments are fixed.
     */
    @Override
    public void DRV_SetMono(int loc) {
        int i = 1;
        if (loc == radio_h.OFF) {
            i = 0;
        }
        Tuner_Drv_Lithio_c.getInstance().dev_Radio_Set_Stereo_Mod(DRV_BAND_FM(), i, 21, 9, 50);
    }

    /**
     * Band selector passed to every driver call here: 1 for FM or OIRT, 0 for any other band; the
     * result is also stored in the DRV_BAND_FM field.
     */
    public int DRV_BAND_FM() {
        SolvatroLog.d(TAG, "= " + drv_Band);
        DRV_BAND_FM = 0;
        if (drv_Band == radio_h.BAND_FM || drv_Band == radio_h.BAND_OIRT) {
            DRV_BAND_FM = 1;
        }
        return DRV_BAND_FM;
    }

    /**
     * Jumps straight to state 1, so the state 0 preset tune at the current frequency is skipped.
     */
    @Override
    void DRV_StartSeek() {
        SolvatroLog.d(TAG, "DRV_StartSeek");
        SeekState = 1;
    }

    @Override
    boolean Radio_Is_RDAV_Available() {
        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return false;
        }
        return Tuner_Drv_Lithio_c.getInstance().dev_Radio_Is_RDAV_Available();
    }

    @Override
    boolean Radio_Is_AF_Update_Available() {
        if (!Is_Radio_Atomic2 && !Is_Radio_Lithio) {
            return false;
        }
        return Tuner_Drv_Lithio_c.getInstance().dev_Radio_Is_AF_Update_Available();
    }

    /**
     * Returns SUCCESS only when the raw RDS read succeeds; unsupported tuners and failures both
     * give 0.
     */
    @Override
    int Radio_Get_RDS_Data(long target) {
        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return 0;
        }

        if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_RDS_DataRaw(1, Status, target)) {
            return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
        }

        return 0;
    }

    /**
     * Passes the three arrays to the driver's quality data call; the result is SUCCESS or 0.
     */
    public int Radio_Get_Data(int Dev, int[] Data1, int[] Data2, int[] Data3) {

        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return 0;
        }

        if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Data(Dev, Data1, Data2, Data3)) {
            return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
        }
        return 0;
    }

    /**
     * Returns -255 both when the tuner type is unsupported and when the driver call fails;
     * DRV_GetQuality clamps that to 0.
     */
    @Override
    int Radio_Get_Level(int wBand) {
        SolvatroLog.d(TAG + "_Radio_Get_Level", wBand + " , " + Is_Radio_Lithio + " , Status= " + Status);
        if ((!Is_Radio_Atomic2) && (!Is_Radio_Lithio)) {
            return -255;
        }

        if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Level(wBand, Status, level)) {
            return level;
        }

        return -255;
    }

    /**
     * FM and OIRT reload parameter channel 1 only; every other band reloads channel 1 and then
     * channel 0.
     */
    void Radio_Para_Update() {
        SolvatroLog.d("6686", "Radio_Para_Update drv_Band= " + drv_Band);
        if ((drv_Band == radio_h.BAND_FM || drv_Band == radio_h.BAND_OIRT)) {

            Radio_Para_ReLoad(1);
        } else {
            Radio_Para_ReLoad(1);
            Radio_Para_ReLoad(0);
        }
    }

    /**
     * Returns the driver's result unchanged; Radio_Para_Update ignores it.
     */
    int Radio_Para_ReLoad(int chl) {
        return Tuner_Drv_Lithio_c.getInstance().dev_Para_Load(chl, 1);
    }


    /**
     * 各种初始化.
     *
     * @param band
     * @param ftop
     * @param fbottom
     * @param fstep
     * @param fmstep
     */
    void DRV_SetBand(int band, int ftop, int fbottom, int fstep, int fmstep) {

        SolvatroLog.d(TAG + "_DRV_SetBand ", " , " + band + " , " + ftop + " , " + fbottom + " , " + fstep + " , " + fmstep);
        // These assignments update the shared static limits, so the next seek step and wrap use
        // the new band at once.
        drv_Band = band;
        this.ftop = ftop;
        this.fbottom = fbottom;
        this.fstep = fstep;
        this.fmstep = fmstep;

        // Parameters are reloaded only after a completed power-up; before that, DRV_TunerPowerUp
        // reloads them itself.
        if (IsPowerRunState()) {
            Radio_Para_Update();
        }
    }

    /**
     * 获取旧 power strap
     **/
    @Override
    public boolean IsTunerPowerUp() {
        return PoweredUp != 0;
    }

    /**
     * 获取新 power strap
     **/
    public boolean IsPowerRunState() {
        // True once isBoot is nonzero; DRV_TunerPowerUp sets it to SUCCESS at the end of power-up.
        return isBoot != 0;
    }

    /**
     * Runs one step of the seek state machine for each call: up picks the direction, end_flag
     * sends finished steps to the AMS state 10, directly nonzero tunes without checking quality,
     * and quality nonzero starts an RDS wait in state 10.
     */
    public void DRV_Seek(int up, int end_flag, int directly, int quality) {
        SolvatroLog.d(TAG + "_DRV_Seek", up + " , " + end_flag + " , " + directly + " , " + quality);
        SolvatroLog.d(TAG, " , SeekState= " + SeekState);
        usn = -1;
        wam = -1;
        smeter = -1;
        status = -1;
        bandwidth = -1;
        IFC = -1;
        offset = -1;
        level = -1;
        fm_level = 0;

        switch (SeekState) {
            // Idle: tune the current frequency as a preset, zero the step counter and arm the
            // machine.
            case 0:
                DRV_SetFrequency(drv_Band, drv_frequency, 16);
                stepnum = 0;
                SeekState = 1;
                break;

            // Armed: the step counter and the shared loop index i are zeroed before stepping
            // starts.
            case 1:
                SolvatroLog.d(TAG, "22 , SeekState= " + SeekState);
                stepnum = 0;
                i = 0;
                SeekState = 2;
                SolvatroLog.d(TAG, " 33, SeekState= " + SeekState);
                SolvatroLog.d(TAG, "44 , SeekState= " + SeekState);
                break;

            case 2: // Seek_Request
                SolvatroLog.d(TAG, "case Seek_Request:");
                SolvatroLog.d(TAG, drv_frequency + " , " + fstep);
                SolvatroLog.d(TAG + "222", fbottom + " , " + ftop + " , " + stepnum);
                // Wraps around the band; for example 10800 + 5 = 10805 is above ftop, so the
                // frequency becomes 8750, and 8750 - 5 becomes 10800.
                if (up == radio_h.UP) {
                    drv_frequency = drv_frequency + fstep;
                } else {
                    drv_frequency = drv_frequency - fstep;
                }
                if (drv_frequency > ftop) drv_frequency = fbottom;
                if (drv_frequency < fbottom) drv_frequency = ftop;

                SolvatroLog.d(TAG, stepnum + " , " + (ftop - fbottom) / fstep);

                // The post-increment compares the count before this step, so with the defaults
                // steps 0 to 409 continue and the 411th call ends the sweep.
                if ((stepnum++) < ((ftop - fbottom) / fstep)) {    //Go On ...
                    SeekState = 3;
                    status = 0;
                } else {        //Seek Ends
                    if (end_flag != 0) {
                        SeekState = 10;
                    } else {
                        SeekState = 0;


                        SolvatroLog.d(TAG, drv_Band + " , " + drv_frequency + " , " + 32);
                        // The sweep ended with no station, so the last stepped frequency is tuned
                        // as a preset and the machine goes idle.
                        DRV_SetFrequency(drv_Band, drv_frequency, 16);

                    }
                }

                SolvatroLog.d(TAG, drv_frequency + "");
                radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                break;

            case 3: // tune to the next frequency
                SolvatroLog.d(TAG, "Seek_Change_Freqency " + directly);
                // A nonzero directly ends the seek at once on the stepped frequency; otherwise a
                // search tune starts and a delay count is loaded for state 4.
                if (directly == 0) {
                    SeekState = 4;
                    if (DRV_BAND_FM() == 0) {
                        seek_count = SeekDelay_AM;
                    } else {
                        seek_count = SeekDelay_FM;
                    }

                    DRV_SetFrequency(drv_Band, drv_frequency, 32);
                } else {
                    SeekState = 0;
                    DRV_SetFrequency(drv_Band, drv_frequency, 16);
                    radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                }
                break;

            // Waits for the delay to expire: each call decrements seek_count by one through
            // Drv_SeekTimer, and the machine moves on only when it reaches 0.
            case 4:
                SolvatroLog.d(TAG, "22 Seek_Change_Freqency " + directly);
                if (seek_count > 0) {
                    Drv_SeekTimer();
                } else {
                    SeekState = 5;
                }
                break;

            // States 5, 6 and 7 do nothing but advance, adding three more calls of settling time
            // before the quality check.
            case 5:
                SeekState = 6;
                break;

            case 6:
                SeekState = 7;
                break;

            case 7:
                SeekState = 8;
                break;

            case 8: // check the quality of the current frequency
                SolvatroLog.d(TAG, " 33 Seek_Change_Freqency " + directly);
                SolvatroLog.d(TAG, "44 Seek_Change_Freqency " + directly);

                // When status reads 0 it is polled again after 5 ms; if it is still 0 the call
                // returns with SeekState left at 8, so the next call repeats the check.
                if (status == 0) {

                    Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Status(DRV_BAND_FM(), status);

                    SolvatroLog.d(TAG, "status= " + status);

                    if (status == 0) {
                        Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(5);
                        Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Status(DRV_BAND_FM(), status);
                        SolvatroLog.d(TAG, "22 status= " + status);
                    }

                    if (status == 0) {
                        SolvatroLog.d(TAG, "55 Seek_Change_Freqency " + directly);
                        return;
                    }
                }

                SolvatroLog.d(TAG, "66 Seek_Change_Freqency " + directly);
                boolean goodStation = false;
                // Takes up to five full quality readings 1 ms apart and stops at the first one
                // that marks a good station.
                for (i = 0; i < 5; i++) {
                    if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Full_Quality_Data(DRV_BAND_FM(), status, level, usn, wam, offset, bandwidth)) {
                        int[] quality_data = new int[]{status, level, usn, wam, offset, bandwidth};
                        SolvatroLog.d(TAG, "status= " + status);

                        Utils.toStringaaaaaaaaaaa(quality_data, "Seek_Wait_IFC");
                        // Folds the 16-bit offset into its magnitude; for example 0xFFFE gives
                        // 0x10000 - 0xFFFE = 2.
                        if (offset < 0x8000) {
                            IFC = offset;
                            SolvatroLog.d(TAG, "aaaa bandwidth= " + bandwidth);
                        } else {
                            IFC = 0x10000 - offset;
                            SolvatroLog.d(TAG, "bbb bandwidth= " + bandwidth);
                        }

                        // AM: the level must beat TUNER_LEVEL_37dB plus the AM adjustment and stay
                        // below 0xFF00, and IFC must be under 8.
                        if (DRV_BAND_FM() == 0) {
                            SolvatroLog.d(TAG, drv_frequency + " ddd bandwidth= " + bandwidth);
                            int fm_local_level = TUNER_LEVEL_37dB;
                            fm_level = fm_local_level + DigtalRadio6686.g_mpu_am_level;
                            int[] data = new int[]{drv_frequency, level, fm_level, IFC};
                            Utils.toStringaaaaaaaaaaa(data, "_goodStationAM");
                            if (level > fm_level && level < 0xFF00) {
                                if (IFC < 8) {
                                    SolvatroLog.d(TAG + "_goodStation", drv_frequency + "55 bandwidth= " + bandwidth);
                                    SolvatroLog.d(TAG, "eee bandwidth= " + bandwidth);
                                    goodStation = true;
                                }
                            }
                            // on AM a single quality reading decides
                            break;
                        } else {
                            SolvatroLog.d(TAG, "ccc bandwidth= " + bandwidth);
                            SolvatroLog.d(TAG + "_g_mpu_fm_local_level", DigtalRadio6686.g_mpu_fm_local_level + "");
                            SolvatroLog.d(TAG + "_g_mpu_fm_level", DigtalRadio6686.g_mpu_fm_level + "");
                            SolvatroLog.d(TAG + "_g_mpu_am_level", DigtalRadio6686.g_mpu_am_level + "");

                            // FM threshold: in LOC mode TUNER_LEVEL_23dB plus the local
                            // adjustment, otherwise TUNER_LEVEL_11dB plus the FM adjustment.
                            if (DRV_GetLOC()) {
                                int fm_local_level = TUNER_LEVEL_23dB;
                                fm_level = fm_local_level + DigtalRadio6686.g_mpu_fm_local_level;
                            } else {
                                int fm_soft_level = TUNER_LEVEL_11dB;
                                fm_level = fm_soft_level + DigtalRadio6686.g_mpu_fm_level;
                            }
                            SolvatroLog.d("ww", drv_frequency + " , " + bandwidth + " , " + level + " , " + fm_level + " , " + usn + " , " + wam + " , " + IFC);
                            // Later branches test fixed frequencies against fixed limits; 9910,
                            // 9850 and 10770 use a looser set: bandwidth above 0x500, USN and WAM
                            // below 0x9A, and IFC below 0x6A.
                            if (bandwidth > 0x700 && level > fm_level && usn < 0x70 && wam < 0x70 && IFC < 0x40) {
                                int[] data = new int[]{bandwidth, level, fm_level, usn, wam, IFC};
                                Utils.toStringaaaaaaaaaaa(data, "_goodStation");
                                goodStation = true;
                                SolvatroLog.d(TAG + "_goodStation", drv_frequency + "  , bandwidth= " + bandwidth);
                            } else if (drv_frequency == 9110 && bandwidth > 0x700 && level > fm_level && usn < 0x70 && wam < 0x70 && IFC < 0x40) {
                                goodStation = true;
                                SolvatroLog.d(TAG + "_goodStation", drv_frequency + "22 bandwidth= " + bandwidth);
                            } else if ((drv_frequency == 9910) && bandwidth > 0x500 && level > fm_level && usn < 0x9A && wam < 0x9A && IFC < 0x6A) {
                                goodStation = true;
                                SolvatroLog.d(TAG + "_goodStation", drv_frequency + "33 bandwidth= " + bandwidth);
                            } else if ((drv_frequency == 9850 || drv_frequency == 10770) && bandwidth > 0x500 && level > fm_level && usn < 0x9A && wam < 0x9A && IFC < 0x6A) {
                                goodStation = true;
                                SolvatroLog.d(TAG + "_goodStation", drv_frequency + "44 bandwidth= " + bandwidth);
                            } else {
                                SolvatroLog.d(TAG + "_goodStation", drv_frequency + "ooooooooo bandwidth= " + bandwidth);

                            }
                        }

                    }

                    Tuner_Boot_Lithio_c.getInstance().DelayTrueMs(1);
                    SolvatroLog.d(TAG, "666 bandwidth= " + bandwidth + " , goodStation= " + goodStation);
                    if (goodStation) {
                        break;
                    }
                }


                // A good station either goes to AMS state 10 or ends the seek: seek direction bits
                // cleared, frequency tuned as a preset and reported.
                if (goodStation) {
                    SolvatroLog.d(TAG + "_goodStation", drv_frequency + "88 bandwidth= " + bandwidth + " , goodStation= " + goodStation);
                    if (end_flag != 0) {
                        SeekState = 10;
                    } else {

                        SolvatroLog.d(TAG + "_drv_frequency", drv_frequency + "");
                        radio_c.radio_state = ClrBit((byte) radio_c.radio_state, radio_h.TUNER_SEEK_UP);
                        radio_c.radio_state = ClrBit((byte) radio_c.radio_state, radio_h.TUNER_SEEK_DOWN);
                        SeekState = 0;
                        DRV_SetFrequency(drv_Band, drv_frequency, 16);
                        radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                    }

                } else {

                    // From 8 the increment gives 9, which is above 8, so the machine returns to
                    // state 2 and steps to the next frequency.
                    SeekState++;
                    if (SeekState > 8) {
                        SolvatroLog.d(TAG, "99 bandwidth= " + bandwidth + " , goodStation= " + goodStation);
                        SeekState = 2;
                    }

                    radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                }
                break;

            // Steps again from state 2 and reports the current frequency.
            case 9:
                SeekState = 2;
                radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                break;

            // AMS: while the sweep still has steps left, each found station is either stored or
            // waited on for RDS; after the last step the seek is closed.
            case 10:  // Seek_AMS
                SolvatroLog.d(TAG, "Seek_AMS drv_frequency= " + drv_frequency);
                if (stepnum <= ((ftop - fbottom) / fstep)) {
                    SolvatroLog.d(TAG, "22 Seek_AMS drv_frequency= " + drv_frequency);
                    // Without a quality request the station is added with its clamped 0 to 255
                    // quality and stepping resumes.
                    if (quality == 0) {

                        SolvatroLog.d(TAG, "33 Seek_AMS drv_frequency= " + drv_frequency);

                        radio_c.getInstance().CBK_AddSeekFrequency(drv_frequency, DRV_GetQuality());
                        SeekState = 2;
                    } else {
                        SeekState = 11;

                        // RDS wait: message 8 is posted to TEF6686Handler after 300 ms and RDS
                        // sync is reset, so decoding starts on the new station while the machine
                        // waits in state 11.
                        TEF6686Handler.getInstance().sendEmptyMessageDelayed(8, 300);
                        sync_c.getInstance().RDS_ResetSync();
                    }

                } else {

                    SolvatroLog.d(TAG, "44 Seek_AMS drv_frequency= " + drv_frequency);

                    // With quality 0 the seek ends through CBK_SeekEnd; otherwise CBK_RdsSeekEnd
                    // gets the quality and PTY handling is switched off.
                    if (quality == 0) {
                        SolvatroLog.d(TAG, "55 Seek_AMS drv_frequency= " + drv_frequency);
                        radio_c.getInstance().CBK_SeekEnd();
                    } else {

                        SolvatroLog.d(TAG + "Seek_AMS _CBK_RdsSeekEnd", quality + "");
                        radio_c.getInstance().CBK_RdsSeekEnd(quality);
                        DigtalRadio6686.getInstance().clearF_PTYEnable();
                    }

                    // The PTY seek flag and both seek direction bits are cleared before the
                    // machine goes idle and the final frequency is reported.
                    radio_h.rds_flag2 = ClrBit(radio_h.rds_flag2, radio_h.RDS_PTY_SEEK);


                    radio_c.radio_state = ClrBit((byte) radio_c.radio_state, radio_h.TUNER_SEEK_UP);
                    radio_c.radio_state = ClrBit((byte) radio_c.radio_state, radio_h.TUNER_SEEK_DOWN);
                    SeekState = 0;

                    SolvatroLog.d(TAG, "66 Seek_AMS SK_Memory=  " + Arrays.toString(radio_h.getInstance().SK_Memory));
                    SolvatroLog.d(TAG, "66 Seek_AMS drv_frequency= " + drv_frequency);
                    radio_c.getInstance().CBK_ChangeFrequency(drv_frequency);
                }
                break;

            // Waits for RDS data; this state only logs, and DRV_SeekGoOn or DRV_SetSeekState moves
            // it on.
            case 11: // Seek_RDS
                SolvatroLog.d(TAG, "Seek_RDS Seek_AMS drv_frequency= " + quality);

                break;

            default:
                break;
        }


    }

    /**
     * Shared loop index for DRV_Seek; it is static, so it is not per instance.
     */
    static int i;
    /**
     * Delay count loaded in state 3 from SeekDelay_AM or SeekDelay_FM and run down by
     * Drv_SeekTimer.
     */
    public static int seek_count = -1;
    /**
     * Scratch status passed to several driver calls and reset to -1 in Radio_CheckStereo.
     */
    public int Status = -1;

    /**
     * Resumes stepping from state 2, for example after an RDS wait in state 11.
     */
    public void DRV_SeekGoOn() {
        SeekState = 2;
    }

    /**
     * Stopping only sets SeekState to 0; no tune is issued here.
     */
    @Override
    public void CBK_SeekStop() {
        DRV_SetSeekState(0);
    }

    public boolean DRV_IsSeekRds() {
        return 11 == SeekState;
    }

    /**
     * Counts down without going below 0, so extra calls in state 4 are harmless.
     */
    @Override
    void Drv_SeekTimer() {
        if (seek_count > 0) {
            seek_count--;
        }
    }

    void DRV_SetSeekState(int state) {
        SeekState = state;
    }

    /**
     * Reads one set of RDS blocks when the tuner is powered and the seek machine is idle or in RDS
     * seek, then passes them to sync_c.
     */
    @Override
    public void updateRds() {
        SolvatroLog.d(TAG + "_updateRds", PoweredUp + "");
        int[] rds_array = new int[2];

        BlockA = -1;
        BlockB = -1;
        BlockC = -1;
        BlockD = -1;
        dec_error = -1;
        // The blocks are reset before this check, so a powered-down tuner leaves them at -1.
        if (PoweredUp == 0) return;

        SolvatroLog.d(TAG + "_updateRds", (SeekState == 4) + " , " + PoweredUp);
        SolvatroLog.d(TAG + "_updateRds", SeekState + " , " + PoweredUp);


        // RDS is read only while idle or in state 11, so frequencies stepped past during a seek
        // feed no blocks to the sync.
        if ((11 != SeekState) && (0 != SeekState)) {
            return;
        }
        SolvatroLog.d(TAG + "_updateRds22", app_rds_c.getInstance().freq + "");
        if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_RDS_Status(DRV_BAND_FM(), Status)) {
            SolvatroLog.d(TAG + "_updateRds33", app_rds_c.getInstance().freq + "");
            // Bit 15 of the RDS status marks that data is available; without it the blocks are not
            // read.
            int rdsAvailable = Status & 0x8000;
            if (rdsAvailable != 0) {
                SolvatroLog.d(TAG + "_updateRds44", app_rds_c.getInstance().freq + "");
                if (Tuner_Patch_Lithio_V102_new_h.SUCCESS == Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_RDS_Data(DRV_BAND_FM(), Status, BlockA, BlockB, BlockC, BlockD, dec_error)) {
                    SolvatroLog.d(TAG + "_updateRds55", app_rds_c.getInstance().freq + "");
                    SolvatroLog.d(TAG + "_updateRds66", app_rds_c.getInstance().freq + "");
                    if (rdsAvailable != 0) {
                        // hand each block to the sync as high byte / low byte
                        rds_array[0] = BlockA >> 8;
                        rds_array[1] = BlockA & 0xff;
                        // Each 16-bit block is passed as high and low byte, for example 0x1234 as
                        // 0x12 and 0x34, and every block has its own id in the call.
                        sync_c.getInstance().RDS_BlockFound(-10, rds_array);

                        rds_array[0] = BlockB >> 8;
                        rds_array[1] = BlockB & 0xff;
                        sync_c.getInstance().RDS_BlockFound(-11, rds_array);

                        rds_array[0] = BlockC >> 8;
                        rds_array[1] = BlockC & 0xff;
                        sync_c.getInstance().RDS_BlockFound(-105, rds_array);

                        rds_array[0] = BlockD >> 8;
                        rds_array[1] = BlockD & 0xff;
                        sync_c.getInstance().RDS_BlockFound(-106, rds_array);
                    }
                }
            }
        }
    }
}
