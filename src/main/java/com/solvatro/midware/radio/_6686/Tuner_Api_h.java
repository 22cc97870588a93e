/*
 * Holds tuner-wide settings: the selected chip type in RadioDev with one flag per chip, level,
 * offset and timing thresholds for seeking and RDS, seek-state and mode codes, and abstract
 * declarations of the driver calls a tuner implementation must supply. The static block runs once
 * when the class is initialized, after every field initializer above it, and derives the chip
 * flags and sets the thresholds. Java runs it before outside code can read these fields, so
 * callers see the assigned values, not the zeros in the declarations.
 */
package com.solvatro.midware.radio._6686;

public abstract class Tuner_Api_h {
    public static int AMSM_TH = 0;
    public static int AM_FREQ_OFFSET = 0;
    public static int AM_SCAN_LEVEL = 0;
    public static int AM_SCAN_LEVEL_HI = 0;
    public static int FMSM_TH = 0;
    public static int FM_FREQ_OFFSET = 0;
    public static int FM_SCAN_LEVEL = 0;
    public static int FM_SCAN_LEVEL_HI = 0;
    public static int FM_USN_DISTURBANCE = 0;
    public static int FM_WAM_DISTURBANCE = 0;
    static boolean Is_Radio_Atomic2 = false;
    static boolean Is_Radio_Dirana3 = false;
    static boolean Is_Radio_Hero = false;
    static boolean Is_Radio_Lithio = false;
    public static int RADIO_AM_LEVEL_AVAILABLE_TIME = 0;
    public static int RADIO_FM_LEVEL_AVAILABLE_TIME = 0;
    public static int RADIO_USN_AVAILABLE_TIME = 0;
    public static int RDS_STOP_IFCResult = 0;
    public static int RDS_STOP_LEVEL = 0;
    public static int RDS_STOP_USN = 0;
    public static int RDS_STOP_WAM = 0;
    /**
     * Chip selector compared in the static block: with 3, equal to Radio_Lithio, Is_Radio_Lithio
     * becomes true and the other three flags false. Changing it here changes the flags; assigning
     * it later does not, since they are computed only once.
     */
    static int RadioDev = 3;
    /**
     * Mode codes step by 16 (0, 16, 32, 48, 64, 80, 112), and Radio_WriteMode_Preset is later set
     * to 16, the same value as Radio_PRESETMODE.
     */
    public static final int Radio_AFUPDATEMODE = 48;
    public static int Radio_Atomic = 1;
    public static int Radio_Atomic2 = 2;
    public static final int Radio_CHECKMODE = 80;
    public static int Radio_Dirana3 = 5;
    public static final int Radio_ENDMODE = 112;
    public static int Radio_Helio = 4;
    public static int Radio_Hero = 0;
    public static final int Radio_JUMPMODE = 64;
    public static int Radio_Last = 6;
    public static int Radio_Lithio = 3;
    public static final int Radio_POWERDOWNMODE = 0;
    public static final int Radio_PRESETMODE = 16;
    public static final int Radio_SEARCHMODE = 32;
    public static int Radio_WriteMode_Preset = 0;
    public static final int Rds_Seek_Off = 0;
    public static final int Rds_Seek_Pty = 2;
    public static final int Rds_Seek_Standard = 1;
    public static final int Rds_Seek_Tp = 3;
    public static final int Rds_Seek_Update = 4;
    public static int STEREO_Separation_Level_H = 0;
    public static int STEREO_Separation_Level_L = 0;
    /**
     * Seek states 0 to 11 are final constants, so unlike the non-final fields they can serve as
     * switch case labels.
     */
    public static final int Seek_AMS = 10;
    public static final int Seek_Change_Freqency = 3;
    public static final int Seek_Check_IFC = 9;
    public static final int Seek_Check_Level = 5;
    public static final int Seek_Check_USN = 6;
    public static final int Seek_Check_WAM = 7;
    public static final int Seek_Configure = 1;
    public static final int Seek_Idle = 0;
    public static final int Seek_RDS = 11;
    public static final int Seek_Request = 2;
    public static final int Seek_Wait_IFC = 8;
    public static final int Seek_Wait_Level = 4;
    public static int TUNER_LEVEL_10dB = 0;
    public static int TUNER_LEVEL_11dB = 0;
    public static int TUNER_LEVEL_14dB = 0;
    public static int TUNER_LEVEL_16dB = 0;
    public static int TUNER_LEVEL_18dB = 0;
    public static int TUNER_LEVEL_20dB = 0;
    public static int TUNER_LEVEL_21dB = 0;
    public static int TUNER_LEVEL_23dB = 0;
    public static int TUNER_LEVEL_25dB = 0;
    public static int TUNER_LEVEL_30dB = 0;
    public static int TUNER_LEVEL_33dB = 0;
    public static int TUNER_LEVEL_35dB = 0;
    public static int TUNER_LEVEL_37dB = 0;
    public static int TUNER_LEVEL_3dB = 0;
    public static int TUNER_LEVEL_40dB = 0;
    public static int TUNER_LEVEL_45dB = 0;
    public static int TUNER_LEVEL_48dB = 0;
    public static int TUNER_LEVEL_50dB = 0;
    public static int TUNER_LEVEL_55dB = 0;
    public static int TUNER_LEVEL_5dB = 0;
    public static int TUNER_LEVEL_60dB = 0;
    public static int TUNER_OFFSET_10KHz = 0;
    public static int TUNER_OFFSET_1500Hz = 0;
    public static int TUNER_OFFSET_300KHz = 0;
    public static int TUNER_PERCENT_20 = 0;
    public static int TUNER_PERCENT_23 = 0;
    public static int TUNER_PERCENT_27 = 0;
    /**
     * These are instance fields, not static, so they exist only on an instance of a concrete
     * subclass; SeekDelay_AM is 10 and SeekDelay_FM is 4.
     */
    int HIGH = 1;
    int LOW = 0;
    int RADIO_LITHIO_ENABLE = 1;
    int SeekDelay_AM = 10;
    int SeekDelay_FM = 4;

    /**
     * Static nested class whose ids are instance fields: 0 and 1 are the two ids and
     * RADIO_ID_LAST, 2, equals their count; reading them needs a new RADIO_ID().
     */
    public static class RADIO_ID {
        public int RADIO_PRIMARY = 0;
        public int RADIO_SECONDARY = 1;
        public int RADIO_ID_LAST = 2;
        public RADIO_ID() {}
    }

    abstract void CBK_SeekStop();

    abstract void DRV_AFJ_SetFrequency(int freq);

    abstract void DRV_AFU_SetFrequency(int freq);

    abstract int DRV_GetAFQuality(int freq);

    abstract int DRV_GetBottomFrequency();

    abstract int DRV_GetFrequency();

    abstract boolean DRV_GetLOC();

    abstract int DRV_GetManualStep();

    abstract int DRV_GetQuality();

    abstract int DRV_GetTopFrequency();

    abstract boolean DRV_IsSeekStop();

    abstract void DRV_SetLOC(int loc);

    abstract void DRV_SetMono(int mono);

    abstract void DRV_StartSeek();

    abstract void DRV_TunerPowerUp();

    abstract void DRV_UpdateFrequency(int freq);

    abstract void Drv_SeekTimer();

    abstract boolean IsTunerPowerUp();

    abstract boolean Radio_CheckStereo();

    abstract int Radio_Get_Level(int mode);

    /**
     * The long is passed by value, so a caller's variable cannot be filled in through it; any data
     * must come back through the int return.
     */
    abstract int Radio_Get_RDS_Data(long data);

    abstract boolean Radio_Is_AF_Update_Available();

    abstract boolean Radio_Is_RDAV_Available();

    abstract void TunerPowerDown();

    abstract void updateRds();

    static {
        boolean isHero = false;
        boolean isDevice;
        // Compares with the literal 5, the value of Radio_Dirana3, while the later checks use the
        // named constants. isDevice is reused for each flag, whereas isHero starts false and is
        // set only on a match.
        if (RadioDev == 5) {
            isDevice = true;
        } else {
            isDevice = false;
        }
        Is_Radio_Dirana3 = isDevice;
        if (RadioDev == Radio_Atomic2) {
            isDevice = true;
        } else {
            isDevice = false;
        }
        Is_Radio_Atomic2 = isDevice;
        if (RadioDev == Radio_Lithio) {
            isDevice = true;
        } else {
            isDevice = false;
        }
        Is_Radio_Lithio = isDevice;
        if (RadioDev == Radio_Hero) {
            isHero = true;
        }
        Is_Radio_Hero = isHero;
        TUNER_LEVEL_3dB = 3;
        TUNER_LEVEL_5dB = 5;
        TUNER_LEVEL_10dB = 10;
        TUNER_LEVEL_11dB = 11;
        TUNER_LEVEL_14dB = 14;
        TUNER_LEVEL_16dB = 16;
        TUNER_LEVEL_18dB = 18;
        TUNER_LEVEL_20dB = 20;
        TUNER_LEVEL_21dB = 21;
        TUNER_LEVEL_23dB = 23;
        TUNER_LEVEL_25dB = 25;
        TUNER_LEVEL_30dB = 30;
        TUNER_LEVEL_33dB = 33;
        TUNER_LEVEL_35dB = 35;
        TUNER_LEVEL_37dB = 37;
        TUNER_LEVEL_40dB = 40;
        TUNER_LEVEL_45dB = 45;
        TUNER_LEVEL_48dB = 48;
        TUNER_LEVEL_50dB = 50;
        TUNER_LEVEL_55dB = 55;
        TUNER_LEVEL_60dB = 60;
        TUNER_PERCENT_27 = 27;
        TUNER_PERCENT_23 = 23;
        TUNER_PERCENT_20 = 20;
        TUNER_OFFSET_10KHz = 100;
        TUNER_OFFSET_1500Hz = 15;
        TUNER_OFFSET_300KHz = 300;
        RADIO_FM_LEVEL_AVAILABLE_TIME = 4;
        RADIO_AM_LEVEL_AVAILABLE_TIME = 36;
        RADIO_USN_AVAILABLE_TIME = 34;
        // These are assigned as literals rather than from each other, so related values such as
        // FMSM_TH and FM_SCAN_LEVEL (both 18), or FM_FREQ_OFFSET and TUNER_OFFSET_10KHz (both
        // 100), do not follow when one is edited. FM and AM get separate threshold pairs, 18/45
        // and 35/55.
        FM_SCAN_LEVEL = 18;
        AM_SCAN_LEVEL = 35;
        FM_SCAN_LEVEL_HI = 45;
        AM_SCAN_LEVEL_HI = 55;
        FMSM_TH = 18;
        AMSM_TH = 35;
        FM_USN_DISTURBANCE = 27;
        FM_WAM_DISTURBANCE = 23;
        FM_FREQ_OFFSET = 100;
        AM_FREQ_OFFSET = 15;
        STEREO_Separation_Level_H = 20;
        STEREO_Separation_Level_L = 10;
        // The RDS stop thresholds for level, USN and WAM are all 20, and the IFC result threshold
        // is 300, equal to TUNER_OFFSET_300KHz.
        RDS_STOP_LEVEL = 20;
        RDS_STOP_USN = 20;
        RDS_STOP_WAM = 20;
        RDS_STOP_IFCResult = 300;
        Radio_WriteMode_Preset = 16;
    }
}
