/*
 * Collects Lithio tuner codes as public static int groups, nested data records for AGC, AM/FM
 * quality and RDS readings, and abstract declarations of the tuner API. Values are unique only
 * within a prefix group: ANALOG_RADIO, AUDIO_IIS and IIS_SD_0 are all 0, so a code means something
 * only next to its group. Tuner_Api_Lithio_c does not extend this class, and its same-named
 * methods take int arguments where these take boolean or array ones.
 */
package com.solvatro.midware.radio._6686;

public abstract class Tuner_Api_Lithio_h {
    /**
     * None of these fields is final, so any code can reassign them, and they cannot be used as
     * switch case labels.
     */
    public static int ANALOG_RADIO = 0;
    public static int AUDIO_IIS = 0;
    public static int AUDIO_PROCESSOR = 2;
    public static int DAC_LR = 1;
    public static int IIS_16_BITS = 5;
    public static int IIS_32_BITS = 6;
    public static int IIS_AUDIO = 1;
    public static int IIS_SD_0 = 0;
    public static int IIS_SD_1 = 1;
    public static int IO_INPUT = 3;
    public static int IO_OFF = 2;
    public static int IO_OUTPUT = 4;
    public static int LSB_16BITS = 7;
    public static int LSB_18BITS = 8;
    public static int LSB_20BITS = 9;
    public static int LSB_24BITS = 10;
    /**
     * Slave is 11 and master 12; the IIS format, bit-width and sample-rate codes also run from 5
     * up to 15, so these groups do not start at zero.
     */
    public static int MODE_MASTER = 12;
    public static int MODE_SLAVE = 11;
    public static int SAMPLE_RATE_3200 = 13;
    public static int SAMPLE_RATE_4410 = 14;
    public static int SAMPLE_RATE_4800 = 15;
    public static int SINE_WAVE = 3;
    public static int eAR_AFUMode_Automatic = 1;
    public static int eAR_AFUMode_Fixed = 0;
    public static int eAR_BWMode_Automatic = 1;
    public static int eAR_BWMode_Fixed = 0;
    public static int eAR_LimitMode_Fixed = 1;
    public static int eAR_LimitMode_ForceMono = 2;
    public static int eAR_LimitMode_NoLimit = 0;
    public static int eAR_QSIPinFunction_Interrupt = 1;
    public static int eAR_QSIPinFunction_Level = 2;
    public static int eAR_QSIPinFunction_NoPin = 0;
    public static int eAR_RDSControl_Automatic = 2;
    public static int eAR_RDSControl_Manual = 1;
    public static int eAR_RDSControl_NoControl = 0;
    public static int eAR_RDSMode_Decoder = 0;
    public static int eAR_RDSMode_Demodulator = 1;
    public static int eAR_RDSPinFunction_2wire = 3;
    public static int eAR_RDSPinFunction_Interrupt = 1;
    public static int eAR_RDSPinFunction_NoPin = 0;
    public static int eAR_RDSPinFunction_Status = 2;
    public static int eAR_TimerMode_Disable = 0;
    public static int eAR_TimerMode_DualTimer = 3;
    public static int eAR_TimerMode_FastTimer = 1;
    public static int eAR_TimerMode_SlowTimer = 2;
    public static int eAR_TuningAction_AF_Update = 3;
    public static int eAR_TuningAction_Check = 5;
    public static int eAR_TuningAction_End = 7;
    public static int eAR_TuningAction_Jump = 4;
    public static int eAR_TuningAction_Preset = 1;
    public static int eAR_TuningAction_Search = 2;
    public static int eAR_TuningAction_Standby = 0;
    /**
     * Tuner states: eTuner_Power_on and eTuner_Boot_state share 0, and eTuner_Last is 5, one above
     * eTuner_Not_Exist, so it can bound the range. Tuner_Api_Lithio_c reads eTuner_Active_state
     * after a successful status query.
     */
    public static int eTuner_Active_state = 3;
    public static int eTuner_Boot_state = 0;
    public static int eTuner_Idle_state = 1;
    public static int eTuner_Last = 5;
    public static int eTuner_Not_Exist = 4;
    public static int eTuner_Power_on = 0;
    public static int eTuner_Wait_Active = 2;

    /**
     * Inner, not static, classes: creating one needs an enclosing Tuner_Api_Lithio_h instance, and
     * since that class is abstract it must be a subclass instance. Fields are package-private and
     * start at 0 or false.
     */
    public class AGC_Data_t {
        int FeedbackAtt;
        int InputAtt;
    }

    public class AM_QData_t {
        int FreqOffset;
        int IFBandwidth;
        int Level;
        int Modulation;
        int Status;
    }

    public class FM_QData_t {
        int FreqOffset;
        int IFBandwidth;
        int Level;
        int Modulation;
        int Status;
        int UltraSonicNoise;
        int WidebandAMMultipath;
    }

    public class FM_RDSData_t {
        int BlockError;
        int Status;
        int groupA;
        int groupB;
        int groupC;
        int groupD;
    }

    public class SignalSts_t {
        boolean DigSignal;
        boolean Stereo;
    }

    abstract int AM_Tune_To(int method, int freq);

    abstract int APPL_Activate();

    /**
     * Besides the int return, the array arguments are the only way these methods can hand values
     * back to the caller.
     */
    abstract int APPL_Get_Operation_Status(int[] status);

    abstract int APPL_Get_Quality_Status(boolean select, int[] quality);

    abstract void APPL_PowerSwitch(boolean on);

    abstract int APPL_Set_ReferenceClock(int clock, boolean output);

    abstract int AUDIO_Set_Dig_IO(int source, int mode, int format, int operation, int sampleRate);

    abstract int AUDIO_Set_Mute(boolean mute);

    abstract int AUDIO_Set_Volume(int volume);

    abstract int FM_Tune_To(int method, int freq);

    abstract void Radio_ChannelEqualizer(boolean enable);

    abstract int Radio_Tune_To(int method, int freq);

    abstract int Set_Output_Source(int source, int output);
}
