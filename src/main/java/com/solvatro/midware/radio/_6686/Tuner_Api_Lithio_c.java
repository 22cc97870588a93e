/*
 * Singleton that forwards each tuner call to the Tuner_Drv_Lithio_c singleton, converting
 * arguments on the way and returning the driver's status unchanged.
 */
package com.solvatro.midware.radio._6686;

public class Tuner_Api_Lithio_c {
    private static Tuner_Api_Lithio_c mTuner_Api_Lithio_c;

    public static Tuner_Api_Lithio_c getInstance() {
        synchronized(Tuner_Api_Lithio_c.class) {
            if (mTuner_Api_Lithio_c == null) {
                mTuner_Api_Lithio_c = new Tuner_Api_Lithio_c();
            }
            return mTuner_Api_Lithio_c;
        }
    }

    int APPL_Activate() {
        return Tuner_Drv_Lithio_c.getInstance().dev_APPL_Activate(1);
    }

    int APPL_Get_Operation_Status(int select) {
        // The select argument is not passed on; the driver is always queried with -2, and its
        // result is returned as is.
        int ret = Tuner_Drv_Lithio_c.getInstance().dev_APPL_Get_Operation_Status(-2);
        if (ret == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            int state = Tuner_Api_Lithio_h.eTuner_Active_state;
        }
        return ret;
    }

    int APPL_Get_Quality_Status(int select, int qual) {
        return Tuner_Drv_Lithio_c.getInstance().dev_Radio_Get_Quality_Status(select, qual);
    }

    public void APPL_PowerSwitch(boolean on) {
        // on maps to operation mode 0 and off to mode 1.
        Tuner_Drv_Lithio_c.getInstance().dev_APPL_Set_OperationMode(on ? 0 : 1);
    }

    int APPL_Set_ReferenceClock(int clock, int output) {
        // Passes the upper bits separately as well as the full value: clock 0x123456 gives 0x12
        // and 0x123456.
        return Tuner_Drv_Lithio_c.getInstance().dev_APPL_Set_ReferenceClock(clock >> 16, clock, output);
    }

    public int AUDIO_Set_Mute(int value) {
        return Tuner_Drv_Lithio_c.getInstance().dev_Audio_Set_Mute(value);
    }

    int AUDIO_Set_Volume(int value) {
        return Tuner_Drv_Lithio_c.getInstance().dev_Audio_Set_Volume(value);
    }

    void Radio_ChannelEqualizer(int mode) {
        Tuner_Drv_Lithio_c.getInstance().dev_Radio_Set_ChannelEqualizer(1, mode);
    }

    int Radio_Tune_To(int method, int freq) {
        // The band argument is 1 when Is_FM_Freq accepts freq, otherwise 0.
        return Tuner_Drv_Lithio_c.getInstance().dev_Radio_Tune_To(Tuner_Drv_Lithio_c.getInstance().Is_FM_Freq(freq) ? 1 : 0, method, freq);
    }
}
