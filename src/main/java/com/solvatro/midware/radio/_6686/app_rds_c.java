/*
 * Keeps an RDS station table in radio_h.stationRds, with slots keyed by PI that hold the PS name,
 * PTY, TP, an AF bitmap and path words pairing two 8-bit frequency codes, and runs an
 * alternative-frequency search on top of it. RdsMain is the entry point: while the tuner is
 * powered and a seek or bit 4 of rds_flag2 allows it, it runs the GBS software step and RDS_AFS.
 * RDS_AFS moves through AFS_state in stages. Quality samples shifted into qualityMask choose a
 * search speed through AFU_Map, and START_PICK_UP and PUSH_OUT_DATA supply candidate codes through
 * the q_AFS queue. A candidate is then tuned and its level checked, and CallBack_GroupSync
 * delivers the PI that decides whether the jump succeeds. Station lookups go through
 * BD_QueryRdsIndex, which leaves the found slot in index for the caller to read, so a lookup must
 * come before each use of index.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

/**
 * Single shared instance from getInstance; most search state (AFS_state, q_AFS, AFS_Pi, mPickUp,
 * Flag_AFS_Mute) is static, while the countdown, quality history and lookup result live on the
 * instance.
 */
public class app_rds_c extends app_rds_h {
    private static final String TAG = "Tuner_" + app_rds_c.class.getSimpleName();
    /**
     * Read only in the PI-check step of RDS_AFS: while it is nonzero, a confirmed AF jump also
     * sends radio info indication 1.
     */
    private static int F_SHAKEHAND_SUCCESS_VAL = -1;
    private static app_rds_c mapp_rds_c;
    /**
     * Bit set of reasons that disable the AF search. GetAFS_Enable lets RDS_AFS run only while the
     * whole value is 0, so the starting 16 keeps the search off until AFS_Mute clears that bit or
     * Init_Rds reloads the stored value. GetGbs_Enable and GetAFDisableIcon also read the
     * AFS_DISABLE_BY_BAND and AFS_DISABLE_BY_KEY bits on their own.
     */
    static int Flag_AFS_Mute = 16;
    /**
     * PI value meaning none: BD_QueryRdsIndex rejects it, BD_InsertRds treats a slot holding it as
     * free, and the PI check in RDS_AFS waits while AFS_Pi still equals it.
     */
    public static int NO_PI = 0;
    /**
     * Length of q_AFS; Clean_RdsAF also walks this many station slots.
     */
    public static int STATION_RDS_NB = 25;
    public static int LIFE_TIME = 200;
    public static int PATH_NB = 15;
    public static int MASK_TP = 128;
    public static int MASK_PTY = 31;
    static int RdsSeekState = 0;
    /**
     * Search step run by RDS_AFS: 0 samples quality, 1 and 2 (slow or fast, chosen from AFU_Map)
     * pick and tune the next candidate, 3 checks its level, and 4 waits for its PI.
     */
    public static int AFS_state = 0;
    /**
     * Queue of candidate 8-bit frequency codes. Slots past the last entry hold NO_AF, so q_AFS[0]
     * == NO_AF means empty; START_PICK_UP fills it and PUSH_OUT_DATA pops from the front.
     */
    public static int[] q_AFS = new int[STATION_RDS_NB];
    /**
     * PI heard on the candidate frequency; CallBack_GroupSync writes it only in state 4, and the
     * level check resets it to NO_PI before tuning the candidate.
     */
    public static int AFS_Pi = 0;
    /**
     * Refill phase of START_PICK_UP: 0 takes partners from the stored path words, 1 takes codes
     * from the AF bitmap and sets it back to 0; a confirmed jump also resets it to 0.
     */
    public static int mPickUp = 0;
    /**
     * Passed as the last argument of Update_RdsPath to remove a pair instead of re-storing it.
     */
    public static int ERROR = -1;
    /**
     * Search speeds listed in AFU_Map: SLOW leads to state 1, FAST to state 2, and IDLE keeps
     * state 0 unless the mono check in RDS_AFS applies.
     */
    public static int FSU_ACTION_IDLE = 1;
    public static int FSU_ACTION_SLOW = 2;
    public static int FSU_ACTION_FAST = 3;
    /**
     * 2-bit quality codes shifted into qualityMask; code 0 has no AFU_Map row.
     */
    public static int FSU_LOW = 1;
    public static int FSU_MID = 2;
    public static int FSU_HIGH = 3;
    public static int TDA_DB40 = 198;
    public static int TDA_DB30 = 183;
    public static int TDA7703_DB40 = 194;
    public static int TDA7703_DB30 = 179;
    public static int LITHIO_DB40 = 34;
    public static int LITHIO_DB30 = 25;
    public static int TDA7708_DB40 = 34;
    public static int TDA7708_DB30 = 25;
    public static int SMETER_DB40 = 34;
    public static int SMETER_DB30 = 25;
    /**
     * Countdown loaded on entering state 4: RDS_AFS gives the candidate this many calls to deliver
     * a PI.
     */
    public static int QSAMPLE = 130;
    /**
     * Consecutive PTY 31 events seen by RdsRunAction; the alarm bit is set on the fourth.
     */
    int alarmCnt;
    AFU_SAMPLE_TypeDef[] AFU_Map;
    int entryCount;
    /**
     * Shared working frequency whose form changes by step. RDS_PickUpAFS and START_PICK_UP leave
     * an 8-bit code in it, while RDS_AFS and FrequencyB8toB16 store a 16-bit value there: the
     * candidate that state 4 and Update_RdsPath convert back.
     */
    int freq;
    /**
     * Slot found by the last BD_QueryRdsIndex call, or the default passed to it when the PI was
     * not found.
     */
    public int index;
    public int level;
    int loopIndex;
    /**
     * Last three quality codes, two bits each, newest in bits 0-1, kept to 6 bits.
     */
    int qualityMask;
    /**
     * Countdown in RDS_AFS calls: decremented once per call and reloaded when a step finishes.
     */
    int qsample;
    int shiftIndex;
    /**
     * Consecutive TA-on events seen by RdsRunAction; the TA bit is set on the fourth.
     */
    int trafficCnt;

    /**
     * Returns at once unless the tuner is in its power-run state. The GBS step is skipped while
     * the band disable bit is set or a candidate check is running. RDS_AFS runs only when no
     * disable bit is set, and its qsample countdown advances only on these calls.
     */
    public void RdsMain() {
        SolvatroLog.d(TAG + "_RdsMain__AFS_state", Tuner_Api_c.drv_frequency + " , " + radio_h.rds_flag2);
        if (!Tuner_Api_c.getInstance().IsPowerRunState()) {
            return;
        }
        // With bit 4 (RDS_SW) of rds_flag2 set, the GBS and AF steps run even without a seek.
        if (Tuner_Api_c.getInstance().DRV_IsSeekRds() || Tuner_Api_c.getInstance().DRV_IsSeekStop() || Tuner_Api_c.getInstance().ValBit(radio_h.rds_flag2, 4) != 0) {
            SolvatroLog.d(TAG + "_AFU_Map", Arrays.toString(this.AFU_Map));
            SolvatroLog.d(TAG + "stationRds", "");
            if (GetGbs_Enable()) {
                sync_c.getInstance().RDS_GbsSoftware();
            }
            if (GetAFS_Enable()) {
                RDS_AFS();
            }
        }
    }

    /**
     * Consumes bit 2 of sync_h.Flag_Sync: clearing it before posting makes each setting of the bit
     * post handler message 8 once, 100 ms later.
     */
    public void CallBack_PsSync() {
        if (Tuner_Api_c.getInstance().ValBit(sync_h.Flag_Sync, 2) != 0) {
            sync_h.Flag_Sync = Tuner_Api_c.getInstance().ClrBit(sync_h.Flag_Sync, 2);
            TEF6686Handler.getInstance().sendEmptyMessageDelayed(8, 100L);
        }
    }

    /**
     * Handles the PI, PTY and TP of a received group. During an RDS seek they are added to the
     * seek list for the tuned frequency, and in state 4 the PI becomes AFS_Pi for the check in
     * RDS_AFS. PTY 31 feeds the alarm counter (event 6) and any other PTY resets it (event 7),
     * while TP selects event 2 or 3.
     */
    public void CallBack_GroupSync(int PI, int PTY, int TP) {
        SolvatroLog.d(TAG + "_CallBack_GroupSync", PI + " , " + PTY + " , " + TP);
        if (Tuner_Api_c.getInstance().DRV_IsSeekRds()) {
            radio_c.getInstance().CBK_AddSeekRdsPtyTp(Tuner_Api_c.getInstance().DRV_GetFrequency(), PI, PTY, TP);
        }
        if (AFS_state == 4) {
            AFS_Pi = PI;
        }
        if (PTY == 31) {
            RdsRunAction(6);
        } else {
            RdsRunAction(7);
        }
        if (TP != 0) {
            RdsRunAction(2);
        } else {
            RdsRunAction(3);
        }
    }

    public static int AFU_SAMPLE_TypeDef_length() {
        return 2;
    }

    /**
     * One AFU_Map row: level is a 6-bit pattern of three quality codes, and action is the
     * FSU_ACTION value chosen for it.
     */
    public class AFU_SAMPLE_TypeDef {
        int action;
        int level;

        public AFU_SAMPLE_TypeDef(int level, int action) {
            this.level = level;
            this.action = action;
        }

        @Override
        public String toString() {
            return "AFU_SAMPLE_TypeDef{level=" + this.level + ", action=" + this.action + '}';
        }
    }

    public int GetSelectPty() {
        return select_pty;
    }

    /**
     * PI, frequency and PTY of slot pos are overwritten at once, but the PS name changes only
     * through PSCnt, which works as a confidence count; ps must have at least 8 entries.
     */
    public void UPDATE_RDS_ITEM(int pos, int PI, int[] ps, int PTY, int Freq) {
        SolvatroLog.d(TAG + "_UPDATE_RDS_ITEM", pos + " , " + PI + " , " + PI + " , " + PTY + " , " + Freq);
        radio_h.stationRds[pos].PI = PI;
        radio_h.stationRds[pos].freq = Freq;
        radio_h.stationRds[pos].PTY = PTY;
        boolean update = false;
        // Any of the 8 characters differing counts as a new name.
        for (int i = 0; i < 8; i++) {
            if (radio_h.stationRds[pos].PS[i] != ps[i]) {
                update = true;
            }
        }
        char[] chars = Utils.cenvertIntToChar(radio_h.stationRds[pos].PS);
        SolvatroLog.d(TAG, "chars  " + new String(chars));
        DB_GetRdsPty(radio_c.getInstance().pre_memory.descriptor_data[Tuner_Api_c.g_band].flm_pi);
        // A new name lowers PSCnt by one and replaces the stored name only once PSCnt is 0.
        // Example: with PSCnt 2 it takes two calls with the new name, 2 to 1 keeping the old one,
        // then 1 to 0 copying it in; with PSCnt already 0 it is copied on the first call.
        if (update) {
            if (radio_h.stationRds[pos].PSCnt > 0) {
                radio_h.stationRds[pos].PSCnt--;
            }
            if (radio_h.stationRds[pos].PSCnt == 0) {
                for (int k = 0; k < 8; k++) {
                    radio_h.stationRds[pos].PS[k] = ps[k];
                }
                return;
            }
            return;
        }
        // A repeated name raises PSCnt, and each call that brings it to a value from 4 up to 20
        // sends radio info indication 3.
        if (radio_h.stationRds[pos].PSCnt < 20) {
            radio_h.stationRds[pos].PSCnt++;
            if (radio_h.stationRds[pos].PSCnt > 3) {
                radio_c.getInstance().CmdSendRadioInfoInd(3);
            }
        } else {
            // Past 20 the count runs 21 to 26, then sends indication 3 and drops back to 20, so a
            // stable name is reported every sixth call.
            radio_h.stationRds[pos].PSCnt++;
            if (radio_h.stationRds[pos].PSCnt > 25) {
                radio_c.getInstance().CmdSendRadioInfoInd(3);
                radio_h.stationRds[pos].PSCnt = 20;
            }
        }
        SolvatroLog.d(TAG + "_UPDATE_RDS_ITEM", "" + Arrays.toString(radio_h.stationRds));
    }

    /**
     * Returns the low 5 bits of the stored PTY for pi, or 0 when pi is NO_PI or absent; either way
     * index is left as BD_QueryRdsIndex set it.
     */
    public int DB_GetRdsPty(int pi) {
        SolvatroLog.d(TAG + "_DB_GetRdsPty", pi + "");
        if (BD_QueryRdsIndex(pi, this.index)) {
            return radio_h.stationRds[this.index].PTY & 31;
        }
        return 0;
    }

    /**
     * Same lookup as DB_GetRdsPty, returning the stored TP masked to its low 5 bits, or 0 when pi
     * is not found.
     */
    public int DB_GetRdsTP(int pi) {
        SolvatroLog.d(TAG + "_DB_GetRdsPty", pi + "");
        if (!BD_QueryRdsIndex(pi, this.index)) {
            return 0;
        }
        SolvatroLog.d(TAG + "_DB_GetRdsPty_stationRds", Arrays.toString(radio_h.stationRds) + "");
        SolvatroLog.d(TAG + "_DB_GetRdsPty_stationRds22", radio_h.stationRds[this.index].TP + "");
        return radio_h.stationRds[this.index].TP & 31;
    }

    /**
     * Returns the slot's own PS array rather than a copy, so writes by the caller change the
     * table; null when pi is NO_PI or absent.
     */
    public int[] DB_GetRdsPSName(int pi) {
        SolvatroLog.d(TAG + "DB_GetRdsPSName", pi + "");
        if (BD_QueryRdsIndex(pi, this.index)) {
            SolvatroLog.d(TAG + "DB_GetRdsPSName22", Arrays.toString(radio_h.stationRds[this.index].PS) + "");
            return radio_h.stationRds[this.index].PS;
        }
        SolvatroLog.d(TAG + "DB_GetRdsPSName wnd ", Arrays.toString(new int[8]) + "");
        return null;
    }

    /**
     * Sets the AFS_Mute bit of Flag_AFS_Mute when Is_mute is 1 and clears it for any other value.
     * Each disable reason keeps its own bit, and the search resumes only after every set bit is
     * cleared.
     */
    public void AFS_Mute(int AFS_Mute, int Is_mute) {
        if (Is_mute == 1) {
            Flag_AFS_Mute = Tuner_Api_c.getInstance().SetBit((byte) Flag_AFS_Mute, AFS_Mute);
        } else {
            Flag_AFS_Mute = Tuner_Api_c.getInstance().ClrBit((byte) Flag_AFS_Mute, AFS_Mute);
        }
    }

    /**
     * Also resets static state shared with other code: the head of q_AFS, marked empty so the
     * first START_PICK_UP builds a new list, and every slot of radio_h.stationRds.
     */
    public app_rds_c() {
        q_AFS[0] = NO_AF;
        this.freq = 0;
        this.shiftIndex = 0;
        // Last three 2-bit quality samples (newest in bits 0-1) mapped to the AF search action
        this.AFU_Map = new AFU_SAMPLE_TypeDef[]{
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_LOW << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_LOW << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_LOW << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_MID << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_MID << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_MID << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_HIGH << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_HIGH << 2) | (FSU_MID << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_LOW << 4) | (FSU_HIGH << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_LOW << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_LOW << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_LOW << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_MID << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_MID << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_MID << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_HIGH << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_HIGH << 2) | (FSU_MID << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_MID << 4) | (FSU_HIGH << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_LOW << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_LOW << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_LOW << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_MID << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_MID << 2) | (FSU_MID << 0), FSU_ACTION_SLOW),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_MID << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_HIGH << 2) | (FSU_LOW << 0), FSU_ACTION_FAST),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_HIGH << 2) | (FSU_MID << 0), FSU_ACTION_IDLE),
                new AFU_SAMPLE_TypeDef((FSU_HIGH << 4) | (FSU_HIGH << 2) | (FSU_HIGH << 0), FSU_ACTION_IDLE)};
        this.qualityMask = 0;
        // The first quality sample is taken after 100 RDS_AFS calls.
        this.qsample = 100;
        this.level = 0;
        this.index = 0;
        this.alarmCnt = 0;
        this.trafficCnt = 0;
        // All values are zero, so each slot's PI equals NO_PI and the slot counts as free for
        // BD_InsertRds.
        for (int n = 0; n < radio_h.stationRds.length; n++) {
            radio_h.stationRds[n] = new RDS_STATION_STRUCT_TypeDef(0, 0, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, 0, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 0, 0);
        }
    }

    /**
     * Creates the instance lazily under the class lock; because the constructor also clears
     * radio_h.stationRds, this method lets it run only once.
     */
    public static app_rds_c getInstance() {
        app_rds_c instance;
        synchronized (app_rds_c.class) {
            if (mapp_rds_c == null) {
                mapp_rds_c = new app_rds_c();
            }
            instance = mapp_rds_c;
        }
        return instance;
    }

    /**
     * Applies one RDS event to mDataType and rds_flag1: 0/1 sync on/off, 2/3 TP on/off, 4/5 TA
     * on/off, 6/7 alarm on/off. sDataType keeps the value from before the event so TA and alarm
     * changes can be detected afterwards.
     */
    public void RdsRunAction(int event) {
        byte sDataType = (byte) mDataType;
        SolvatroLog.d(TAG + "_RdsRunAction", "" + event);
        switch (event) {
            case 0:
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_SYNC_INFO);
                mDataType = Tuner_Api_c.getInstance().SetBit((byte) mDataType, MASK_DATA_SYNC);
                // Sync-on also posts handler message 7 after 5000 ms.
                TEF6686Handler.getInstance().sendEmptyMessageDelayed(7, 5000L);
                break;
            case 1:
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_SYNC_INFO);
                mDataType = Tuner_Api_c.getInstance().ClrBit((byte) mDataType, MASK_DATA_SYNC);
                break;
            case 2:
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_TP_INFO);
                mDataType = Tuner_Api_c.getInstance().SetBit((byte) mDataType, MASK_DATA_TP);
                break;
            case 3:
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_TP_INFO);
                mDataType = Tuner_Api_c.getInstance().ClrBit((byte) mDataType, MASK_DATA_TP);
                break;
            case 4:
                SolvatroLog.d(TAG, "RDS_DATA_TA_ON");
                // TA-on is debounced: events 1-3 change nothing, event 4 sets MASK_DATA_TA and the
                // count restarts. TA-off clears the bit at once.
                this.trafficCnt++;
                if (this.trafficCnt > 3) {
                    this.trafficCnt = 0;
                    mDataType = Tuner_Api_c.getInstance().SetBit((byte) mDataType, MASK_DATA_TA);
                    break;
                }
                break;
            case 5:
                SolvatroLog.d(TAG, "RDS_DATA_TA_OFF");
                this.trafficCnt = 0;
                mDataType = Tuner_Api_c.getInstance().ClrBit((byte) mDataType, MASK_DATA_TA);
                break;
            case 6:
                // The alarm uses the same four-event debounce as TA.
                this.alarmCnt++;
                if (this.alarmCnt > 3) {
                    this.alarmCnt = 0;
                    mDataType = Tuner_Api_c.getInstance().SetBit((byte) mDataType, MASK_DATA_ALARM);
                    break;
                }
                break;
            case 7:
                this.alarmCnt = 0;
                mDataType = Tuner_Api_c.getInstance().ClrBit((byte) mDataType, MASK_DATA_ALARM);
                break;
        }
        // From here mDataType keeps only its bits within MASK_DATA_TRAFFIC_ON.
        int sChangeTrafficData = (byte) mDataType & MASK_DATA_TRAFFIC_ON;
        mDataType = sChangeTrafficData;
        int sLastTrafficData = MASK_DATA_TRAFFIC_ON & sDataType;
        SolvatroLog.d(TAG, "RDS_DATA_TA_OFF_nDataType " + sDataType);
        // Only an edge in the traffic bits touches RDS_TA_INFO and sends radio info indication 1;
        // a repeat of the same state sends nothing.
        if ((sChangeTrafficData ^ sLastTrafficData) != 0) {
            if (sChangeTrafficData == MASK_DATA_TRAFFIC_ON) {
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_TA_INFO);
            }
            if (sLastTrafficData == MASK_DATA_TRAFFIC_ON) {
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_TA_INFO);
            }
            radio_c.getInstance().CmdSendRadioInfoInd(1);
        }
        int sChangeAlarmData = (byte) mDataType & MASK_DATA_ALARM_ON;
        int sLastAlarmData = sDataType & MASK_DATA_ALARM_ON;
        // Same edge detection for the alarm bits, driving RDS_EWS_INFO.
        if ((sChangeAlarmData ^ sLastAlarmData) != 0) {
            if (sChangeAlarmData == MASK_DATA_ALARM_ON) {
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag1, radio_h.RDS_EWS_INFO);
            }
            if (sLastAlarmData == MASK_DATA_ALARM_ON) {
                radio_h.rds_flag1 = Tuner_Api_c.getInstance().ClrBit(radio_h.rds_flag1, radio_h.RDS_EWS_INFO);
            }
            radio_c.getInstance().CmdSendRadioInfoInd(1);
        }
    }

    /**
     * Computes code*8 + code + code, that is code*10 + 8750, and also stores it in freq; e.g. code
     * 106 gives 9810 and code 204 gives 10790.
     */
    int FrequencyB8toB16(int FrequencyB8) {
        this.freq = FrequencyB8 << 3;
        this.freq += FrequencyB8;
        this.freq += FrequencyB8;
        this.freq += 8750;
        return this.freq;
    }

    /**
     * Inverse of FrequencyB8toB16 with truncating division: 9810 gives 106, and 9815 also gives
     * 106.
     */
    int FrequencyB16ToB8(int FrequencyB16) {
        return (FrequencyB16 - 8750) / 10;
    }

    /**
     * Each path word of the PI's station pairs two 8-bit frequency codes (high and low byte),
     * matched in either order. With i == ERROR a stored pair is removed and later entries shift
     * down. With any other i the pair moves to the first empty slot. When the pair is not stored,
     * it goes into the first empty slot. When no slot is empty, it is dropped.
     */
    void Update_RdsPath(int PI, int Path, int i) {
        SolvatroLog.d(TAG + "_Update_RdsPath", PI + " , " + Path + " , " + i);
        sync_c.WORDVAR gLevel = new sync_c.WORDVAR(0, 0);
        sync_c.WORDVAR temp = new sync_c.WORDVAR(0, 0);
        // The pair to match is built from the tuned frequency and the candidate in freq, not from
        // Path; Path is only what gets stored.
        gLevel.w_var = Path;
        gLevel.b_var[0] = FrequencyB16ToB8(radio_c.getInstance().OP_GetFrequency());
        gLevel.b_var[1] = FrequencyB16ToB8(this.freq);
        SolvatroLog.d(TAG + "temp_AFS_state_STATE_AF_CHECK_PI55 ", gLevel.w_var + " , " + gLevel.b_var[0] + " , " + gLevel.b_var[1]);
        // Starts the lookup from slot 0; when PI is absent nothing changes.
        if (BD_QueryRdsIndex(PI, 0)) {
            for (int slot = 0; slot < PATH_NB; slot++) {
                temp.w_var = radio_h.stationRds[index].path[slot];
                // Splits a stored word into high and low byte for the order-independent compare
                // below.
                temp.b_var[0] = (temp.w_var >> 8) & 0xFF;
                temp.b_var[1] = temp.w_var & 0xFF;
                SolvatroLog.d(TAG + "temp_AFS_state_STATE_AF_CHECK_PI66 " + slot, temp.w_var + " , " + temp.b_var[0] + " , " + temp.b_var[1]);
                if ((gLevel.b_var[0] == temp.b_var[0] && gLevel.b_var[1] == temp.b_var[1]) || (gLevel.b_var[0] == temp.b_var[1] && gLevel.b_var[1] == temp.b_var[0])) {
                    SolvatroLog.d(TAG + "22 temp_AFS_state_STATE_AF_CHECK_PI66 " + slot, temp.w_var + " , " + temp.b_var[0] + " , " + temp.b_var[1]);
                    for (int j = slot; j < PATH_NB - 1; j++) {
                        radio_h.stationRds[index].path[j] = radio_h.stationRds[index].path[j + 1];
                        SolvatroLog.d(TAG + "33 temp_AFS_state_STATE_AF_CHECK_PI66 " + (j + 1), FgeString.bytes2HexString(radio_h.stationRds[index].path, radio_h.stationRds[index].path.length));
                    }
                    // The match is removed by shifting later words down one place and zeroing the
                    // last.
                    radio_h.stationRds[index].path[PATH_NB - 1] = 0;
                    if (ERROR != i) {
                        for (int j = 0; j < PATH_NB; j++) {
                            SolvatroLog.d(TAG + "44 temp_AFS_state_STATE_AF_CHECK_PI66 " + j, temp.w_var + " , " + temp.b_var[0] + " , " + temp.b_var[1]);
                            if (radio_h.stationRds[index].path[j] == 0) {
                                SolvatroLog.d(TAG + "55 temp_AFS_state_STATE_AF_CHECK_PI66 " + j + " , " + Path, FgeString.bytes2HexString(radio_h.stationRds[index].path, radio_h.stationRds[index].path.length));
                                radio_h.stationRds[index].path[j] = gLevel.w_var;
                                break;
                            }
                        }
                        return;
                    }
                    return;
                } else if (radio_h.stationRds[index].path[slot] == 0) {
                    SolvatroLog.d(TAG + "66 temp_AFS_state_STATE_AF_CHECK_PI66 " + slot + " , " + Path, temp.w_var + " , " + temp.b_var[0] + " , " + temp.b_var[1]);
                    radio_h.stationRds[index].path[slot] = Path;
                    return;
                }
            }
        }
    }

    /**
     * Advances the AF search by one step per call, with qsample counting the calls between steps.
     */
    void RDS_AFS() {
        SolvatroLog.d(TAG, "AFS_state_STATERDS_AFS");
        sync_c.WORDVAR temp = new sync_c.WORDVAR(0, 0);
        // The countdown stops at 0, and each state waits on it or acts when it reaches 0.
        if (this.qsample > 0) {
            this.qsample--;
        }
        SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state", this.qsample + " \uff0c " + AFS_state + " , " + Tuner_Api_c.getInstance().level);
        int state = AFS_state;
        if (state == 0) {
            // Sample the current quality and decide on the AF search speed
            if (this.qsample > 0) {
                return;
            }
            // Each sample shifts the history left two bits and appends 3, 2 or 1 for a level above
            // SMETER_DB40, above SMETER_DB30, or lower. It also reloads the wait to 200, 100 or 50
            // calls.
            Tuner_Api_c.getInstance().level = Tuner_Api_c.getInstance().DRV_GetQuality();
            this.qualityMask <<= 2;
            SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state22", this.freq + " , " + Tuner_Api_c.getInstance().level + " \uff0c " + this.qualityMask);
            if (Tuner_Api_c.getInstance().level > SMETER_DB40) {
                this.qualityMask |= FSU_HIGH;
                this.qsample = 200;
            } else if (Tuner_Api_c.getInstance().level > SMETER_DB30) {
                this.qsample = 100;
                this.qualityMask |= FSU_MID;
            } else {
                this.qsample = 50;
                this.qualityMask |= FSU_LOW;
            }
            // Only three samples are kept, and since codes are 1-3, a mask with a 00 pair matches
            // no row. After start-up the first two low samples (mask 1, then 5) do nothing, and
            // the third gives 21 = (1<<4)|(1<<2)|1, whose row is FAST, so state 2 follows.
            this.qualityMask &= 0x3f;
            for (int n = 0; n < this.AFU_Map.length; n++) {
                if (this.qualityMask == this.AFU_Map[n].level) {
                    if (this.AFU_Map[n].action == FSU_ACTION_SLOW) {
                        AFS_state = 1;
                        SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state2221111", this.freq + " , " + Tuner_Api_c.getInstance().level + " \uff0c " + this.qualityMask);
                        return;
                    }
                    if (this.AFU_Map[n].action == FSU_ACTION_FAST) {
                        AFS_state = 2;
                        SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state222222222", this.freq + " , " + Tuner_Api_c.getInstance().level + " \uff0c " + this.qualityMask);
                        return;
                    }
                    // An IDLE row still starts a fast search when the level exceeds 30 while FM
                    // reception is mono.
                    if (Tuner_Api_c.getInstance().level > 30
                            && Tuner_Api_c.getInstance().DRV_GetStereoIndicator() == radio_h.STIN_MONO
                            && Tuner_Api_c.getInstance().DRV_BAND_FM() != 0) {
                        AFS_state = 2;
                        SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state33", this.freq + " , " + Tuner_Api_c.getInstance().level + " \uff0c " + this.qualityMask);
                    }
                    return;
                }
            }
            return;
        }
        if (state == 4) {
            // Check the PI received on the alternative frequency
            SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI", this.freq + " , " + AFS_state);
            // While the countdown from QSAMPLE runs, each call only checks whether
            // CallBack_GroupSync has delivered a PI; state 4 stays until then.
            if (this.qsample != 0) {
                SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI22", this.freq + " , " + AFS_state + " , " + AFS_Pi);
                if (AFS_Pi != NO_PI) {
                    SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI22", this.freq + " , " + AFS_state);
                    // Path word of the current and candidate codes, later stored or removed under
                    // AFS_Pi.
                    temp.b_var[0] = (byte) FrequencyB16ToB8(radio_c.getInstance().OP_GetFrequency());
                    temp.b_var[1] = (byte) FrequencyB16ToB8(this.freq);
                    temp.w_var = Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(temp.b_var[0], temp.b_var[1]);
                    SolvatroLog.d(TAG + "temp_AFS_state_STATE_AF_CHECK_PI22", FgeString.bytetoHexString((byte) temp.b_var[0]) + " , " + FgeString.bytetoHexString((byte) temp.b_var[1]));
                    SolvatroLog.d("AFS_PiAFS_PiAFS_Pi", Integer.toHexString(AFS_Pi) + " , " + Integer.toHexString(radio_c.getInstance().GetCurrentPi()));
                    SolvatroLog.d("AFS_PiAFS_PiAFS_Pi", (byte) AFS_Pi + " , " + (byte) radio_c.getInstance().GetCurrentPi());
                    // With the AF_MATCH_IN_LOW_BYTE setting on, PIs with equal low 8 bits also
                    // count as a match, e.g. 0x12A3 and 0x34A3.
                    boolean lowByteMatch = SettingManager.getInstance()
                            .getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey())
                            && (byte) AFS_Pi == (byte) radio_c.getInstance().GetCurrentPi();
                    // A different PI removes the pair for that PI and retunes the AF receiver to
                    // the tuned frequency.
                    if (AFS_Pi != radio_c.getInstance().GetCurrentPi() && !lowByteMatch) {
                        SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI55", this.freq + " , " + AFS_state);
                        SolvatroLog.d(TAG + "temp_AFS_state_STATE_AF_CHECK_PI33", temp.w_var + " , ");
                        Update_RdsPath(AFS_Pi, temp.w_var, ERROR);
                        Tuner_Api_c.getInstance().DRV_AFJ_SetFrequency(radio_c.getInstance().OP_GetFrequency());
                    } else {
                        // A matching PI stores the pair and reports the candidate in freq as the
                        // new frequency. It also sets the AFS_DISABLE_BY_TEMP bit, so
                        // GetAFS_Enable turns false, and posts message 9 after 3000 ms; mPickUp
                        // restarts from the path words.
                        SolvatroLog.d(TAG + "temp_AFS_state_STATE_AF_CHECK_PI3322", this.freq + " , " + AFS_state);
                        Update_RdsPath(AFS_Pi, temp.w_var, Tuner_Patch_Lithio_V102_new_h.SUCCESS);
                        radio_c.getInstance().RdsSetSuccessfulAFSFrequency(this.freq);
                        AFS_Mute(AFS_DISABLE_BY_TEMP, 1);
                        TEF6686Handler.getInstance().sendEmptyMessageDelayed(9, 3000L);
                        mPickUp = 0;
                        if (F_SHAKEHAND_SUCCESS_VAL != 0) {
                            SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI44", this.freq + " , " + AFS_state);
                            radio_c.getInstance().CmdSendRadioInfoInd(1);
                        }
                    }
                    // qsample keeps what was left of the PI wait, so state 0 samples again after
                    // that many calls.
                    AFS_state = 0;
                }
                return;
            }
            SolvatroLog.d(TAG + "_AFS_state_STATE_AF_CHECK_PI66", "" + AFS_state);
            // No PI within QSAMPLE calls: back to sampling after 50 calls on the tuned frequency.
            this.qsample = 50;
            AFS_state = 0;
            Tuner_Api_c.getInstance().DRV_AFJ_SetFrequency(radio_c.getInstance().OP_GetFrequency());
            return;
        }
        if (state == 1 || state == 2) {
            // Pick the next alternative frequency and tune to it for a quality check
            SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq", "" + this.freq);
            // Waits out the countdown set by state 0 before trying a candidate.
            if (this.qsample != 0) {
                return;
            }
            SolvatroLog.d(TAG + "RDS_PickUpAFS", "" + this.freq);
            this.freq = FrequencyB8toB16(RDS_PickUpAFS());
            SolvatroLog.d(TAG + "RDS_PickUpAFS22", "" + this.freq);
            SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq22", "" + this.freq);
            // A pick equal to the tuned frequency means no other candidate was found, so sampling
            // resumes after 200 calls.
            if (this.freq == radio_c.getInstance().OP_GetFrequency()) {
                this.qsample = 200;
                AFS_state = 0;
                SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq33", "" + this.freq);
                return;
            }
            SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq44", "" + this.freq);
            Tuner_Api_c.getInstance().DRV_AFU_SetFrequency(this.freq);
            // State 3 is set here and its check below runs in this same call.
            AFS_state = 3;
        } else if (state != 3) {
            return;
        }
        // The candidate passes when the AF quality call returns nonzero and the level field then
        // exceeds SMETER_DB40. It then gets QSAMPLE calls in state 4 to deliver a PI, with AFS_Pi
        // cleared first so only a fresh PI counts.
        if (Tuner_Api_c.getInstance().DRV_GetAFQuality(Tuner_Api_c.getInstance().level) != 0) {
            SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq55", "" + Tuner_Api_c.getInstance().level);
            if (Tuner_Api_c.getInstance().level > SMETER_DB40) {
                this.qsample = QSAMPLE;
                AFS_state = 4;
                AFS_Pi = NO_PI;
                Tuner_Api_c.getInstance().DRV_AFJ_SetFrequency(this.freq);
                SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq66", "" + Tuner_Api_c.getInstance().DRV_GetAFQuality(Tuner_Api_c.getInstance().level));
                return;
            }
        }
        // A failed check retunes to the tuned frequency and samples again after 50 calls.
        this.qsample = 50;
        AFS_state = 0;
        Tuner_Api_c.getInstance().DRV_AFJ_SetFrequency(radio_c.getInstance().OP_GetFrequency());
        SolvatroLog.d(TAG + "_AFS_state_STATEAFS_state_freq77", "" + Tuner_Api_c.getInstance().DRV_GetAFQuality(Tuner_Api_c.getInstance().level));
    }

    /**
     * Leaves the tuned frequency's 8-bit code in freq, which START_PICK_UP pairs against and
     * excludes, and returns the next candidate code.
     */
    int RDS_PickUpAFS() {
        sync_c.WORDVAR gLevel = new sync_c.WORDVAR(0, 0);
        this.freq = FrequencyB16ToB8(radio_c.getInstance().OP_GetFrequency());
        SolvatroLog.d(TAG + "_RDS_PickUpAFS", "" + this.freq);
        return START_PICK_UP(gLevel, this.freq);
    }

    /**
     * Returns the next candidate 8-bit code from q_AFS, refilling the queue when it is empty.
     * Works on freq, which holds the tuned code on entry, and leaves the result there too.
     */
    public int START_PICK_UP(sync_c.WORDVAR temp, int Freq) {
        SolvatroLog.d(TAG + "_START_PICK_UP", temp + " , " + this.freq + " , " + mPickUp + " , i=" + getInstance().index);
        Utils.toString(q_AFS, "_START_PICK_UP");
        // A pending entry is popped without any refill.
        if (q_AFS[0] != NO_AF) {
            this.freq = PUSH_OUT_DATA(temp, this.freq);
            return this.freq;
        }
        // Refill by phase: 0 tries the path words and falls back to the AF bitmap when they give
        // nothing, 1 goes straight to the bitmap, and other values pop the empty queue.
        int pickUp = mPickUp;
        search:
        {
            if (pickUp != 0) {
                if (pickUp != 1) {
                    break search;
                }
            } else if (BD_QueryRdsIndex(radio_c.getInstance().GetCurrentPi(), getInstance().index)) {
                // First collect the frequencies paired with the current one in the stored paths
                this.entryCount = 0;
                this.loopIndex = 0;
                while (this.loopIndex < PATH_NB) {
                    temp.w_var = radio_h.stationRds[getInstance().index].path[this.loopIndex];
                    // Each path word whose low or high byte equals the tuned code queues the other
                    // byte; e.g. word 0x786A with tuned code 0x6A (106) queues 0x78 (120).
                    temp.b_var[0] = radio_h.stationRds[getInstance().index].path[this.loopIndex] & 255;
                    temp.b_var[1] = radio_h.stationRds[getInstance().index].path[this.loopIndex] >> 8;
                    if (temp.b_var[0] == this.freq) {
                        q_AFS[this.entryCount++] = temp.b_var[1];
                        SolvatroLog.d("qq__START_PICK_UP", temp.b_var[1] + "");
                    }
                    if (temp.b_var[1] == this.freq) {
                        q_AFS[this.entryCount++] = temp.b_var[0];
                        SolvatroLog.d("22 qq__START_PICK_UP", temp.b_var[0] + "");
                    }
                    this.loopIndex++;
                }
                // The next refill moves on to the bitmap even when this one found entries.
                mPickUp++;
                if (this.entryCount != 0) {
                    break search;
                }
            }
            if (BD_QueryRdsIndex(radio_c.getInstance().GetCurrentPi(), getInstance().index)) {
                // Then collect every other frequency flagged in the AF bitmap
                this.entryCount = 0;
                this.loopIndex = 0;
                // Walks codes 0-204, where code n is bit n&7 of AF[n>>3]; e.g. 106 is bit 2 of
                // AF[13]. The tuned code is skipped, and at most 25 codes are queued, the length
                // of q_AFS.
                while (this.loopIndex < 205) {
                    if (Tuner_Api_c.getInstance().ValBit((byte) radio_h.stationRds[getInstance().index].AF[this.loopIndex >> 3], this.loopIndex & 7) != 0 && this.entryCount < 25 && this.loopIndex != this.freq) {
                        q_AFS[this.entryCount++] = this.loopIndex;
                    }
                    this.loopIndex++;
                }
                // An empty bitmap returns the tuned code, which RDS_AFS takes as nothing to try.
                mPickUp = 0;
                if (this.entryCount == 0) {
                    return this.freq;
                }
            }
        }
        this.freq = PUSH_OUT_DATA(temp, this.freq);
        SolvatroLog.d(TAG + "__PUSH_OUT_DATA22", "" + this.freq);
        return this.freq;
    }

    /**
     * False while the AFS_DISABLE_BY_BAND bit is set or a candidate check (state 3) is running.
     */
    boolean GetGbs_Enable() {
        boolean Is_enable = true;
        SolvatroLog.d(TAG + "GetGbs_Enable", "" + (Tuner_Api_c.getInstance().ValBit((byte) Flag_AFS_Mute, AFS_DISABLE_BY_BAND) == 0 && AFS_state != 3));
        if (Tuner_Api_c.getInstance().ValBit((byte) Flag_AFS_Mute, AFS_DISABLE_BY_BAND) != 0 || AFS_state == 3) {
            Is_enable = false;
        }
        return Is_enable;
    }

    /**
     * True only when no disable reason bit is set.
     */
    public boolean GetAFS_Enable() {
        return Flag_AFS_Mute == 0;
    }

    /**
     * Returns 1 when the AFS_DISABLE_BY_KEY bit is clear and 0 when it is set.
     */
    public int GetAFDisableIcon() {
        return Tuner_Api_c.getInstance().ValBit((byte) Flag_AFS_Mute, AFS_DISABLE_BY_KEY) == 0 ? 1 : 0;
    }

    /**
     * Returns whether PI has a slot, scanning from slot 0 and stopping at the first match. index
     * is first set to i, so on a miss it holds the caller's default and on a hit the matching
     * slot. NO_PI is rejected before the scan, so free slots are not found.
     */
    boolean BD_QueryRdsIndex(int PI, int i) {
        getInstance().index = i;
        SolvatroLog.d(TAG + "_BD_QueryRdsIndex", PI + " , " + getInstance().index);
        if (PI == NO_PI) {
            return false;
        }
        boolean IsConnect = false;
        int k = 0;
        while (true) {
            if (k >= radio_h.stationRds.length) {
                break;
            } else if (radio_h.stationRds[k].PI == PI) {
                getInstance().index = k;
                SolvatroLog.d(TAG + "_BD_QueryRdsIndex22", PI + " , " + getInstance().index);
                IsConnect = true;
                break;
            } else {
                k++;
            }
        }
        return IsConnect;
    }

    /**
     * Zeroes the 26 AF bitmap bytes of each of the first STATION_RDS_NB slots whose PI equals PI.
     */
    void Clean_RdsAF(int PI) {
        for (int i = 0; i < STATION_RDS_NB; i++) {
            if (radio_h.stationRds[i].PI == PI) {
                for (int j = 0; j < 26; j++) {
                    radio_h.stationRds[i].AF[j] = 0;
                }
            }
        }
    }

    /**
     * Empties all 25 q_AFS entries, reloads Flag_AFS_Mute from the stored radio data and resets
     * select_pty to 1.
     */
    void Init_Rds() {
        int Freq = radio_h.stationRds[0].freq;
        int j = 0;
        int i = 0;
        while (i < radio_h.stationRds.length) {
            i++;
        }
        while (j < 25) {
            q_AFS[j] = NO_AF;
            j++;
        }
        Flag_AFS_Mute = DigtalRadio6686.getInstance().mRadio6686DataMemory.getFlag_AFS_Mute();
        select_pty = 1;
    }

    /**
     * Marks code AF in the bitmap of PI's slot, for codes 1-204 only and only when PI is already
     * stored; e.g. code 120 sets bit 0 of AF[15].
     */
    public void Update_RdsAF(int PI, int AF) {
        SolvatroLog.d(TAG + "_Update_RdsAF", PI + " , " + AF);
        int tempAF = AF;
        int tempPI = PI;
        if (tempAF > 0 && tempAF < 205 && BD_QueryRdsIndex(tempPI, getInstance().index)) {
            radio_h.stationRds[getInstance().index].AF[tempAF >> 3] = Tuner_Api_c.getInstance().SetBit((byte) radio_h.stationRds[getInstance().index].AF[tempAF >> 3], tempAF & 7);
        }
        SolvatroLog.d(TAG + "_Update_RdsAF_stationRds", Arrays.toString(radio_h.stationRds) + "");
    }

    /**
     * Finds a slot for PI and hands it to UPDATE_RDS_ITEM.
     */
    public void BD_InsertRds(int PI, int[] PS, int PTY, int Freq) {
        SolvatroLog.d(TAG + "BD_InsertRds", PI + " ,  " + PTY + " , " + Freq + " , ps.length=" + PS.length);
        Utils.toString(Utils.cenvertIntToChar(PS), "BD_InsertRdsps");
        SolvatroLog.d(TAG + "BD_InsertRds", Arrays.toString(PS) + "  .  " + new String(Utils.cenvertIntToChar(PS)));
        int pos = 0;
        // Stops at the first free slot, whose PSCnt is reset so a new name is taken at once, or at
        // the slot already holding PI. The scan ends before the last slot, so when neither is
        // found pos is the last slot and that station is overwritten.
        while (pos < radio_h.stationRds.length - 1) {
            SolvatroLog.d(TAG + "BD_InsertRds", "i= " + pos);
            if (radio_h.stationRds[pos].PI == NO_PI) {
                radio_h.stationRds[pos].PSCnt = 0;
                break;
            }
            if (radio_h.stationRds[pos].PI == PI) {
                break;
            }
            pos++;
        }
        if (pos == radio_h.stationRds.length) {
            int i = 0;
            while (true) {
                if (i >= radio_h.stationRds.length) {
                    pos = i;
                    break;
                } else if (radio_c.getInstance().GetConnectStatus(radio_h.stationRds[i].PI)) {
                    radio_h.stationRds[i].PSCnt = 0;
                    pos = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        UPDATE_RDS_ITEM(pos, PI, PS, PTY, Freq);
    }

    /**
     * Pops q_AFS[0], shifting the rest down and putting NO_AF in the last entry; e.g. [106, 120,
     * NO_AF, ...] returns 106 and leaves [120, NO_AF, ...]. Runs under the instance lock, which
     * START_PICK_UP can take again from inside it.
     */
    public int PUSH_OUT_DATA(sync_c.WORDVAR temp, int Pi) {
        synchronized (this) {
            SolvatroLog.d(TAG + "_PUSH_OUT_DATA", temp + " , " + this.freq + " , " + mPickUp);
            this.freq = q_AFS[0];
            this.shiftIndex = 0;
            this.entryCount = 1;
            while (this.shiftIndex < q_AFS.length - 1) {
                q_AFS[this.shiftIndex] = q_AFS[this.entryCount];
                this.entryCount++;
                this.shiftIndex++;
            }
            q_AFS[24] = NO_AF;
            Utils.toString(q_AFS, "__PUSH_OUT_DATA");
            // A popped code equal to the tuned one is skipped by running START_PICK_UP again;
            // since that call works on and writes freq, the checks below see freq as that call
            // leaves it.
            if (this.freq == FrequencyB16ToB8(radio_c.getInstance().OP_GetFrequency())) {
                START_PICK_UP(temp, this.freq);
            }
            // An empty queue yields NO_AF, which is turned into the tuned code so RDS_AFS treats
            // it as nothing to try.
            if (this.freq != NO_AF) {
                SolvatroLog.d(TAG + "_PUSH_OUT_DATA22", "" + this.freq);
                return this.freq;
            }
            return FrequencyB16ToB8(radio_c.getInstance().OP_GetFrequency());
        }
    }
}
