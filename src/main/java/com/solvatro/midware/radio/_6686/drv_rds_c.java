/*
 * Lazily created singleton whose timer callbacks forward to app_rds_c or Tuner_Api_c; its two
 * interrupt hooks do nothing.
 */
package com.solvatro.midware.radio._6686;

public class drv_rds_c {
    private static final String TAG = "Tuner_"+drv_rds_c.class.getSimpleName();
    public static int GLOBALS_Drv_rds = 1;

    private static drv_rds_c mdrv_rds_c;

    public static drv_rds_c getInstance() {
        // Locking on the class object means concurrent first calls still create just one instance.
        synchronized(drv_rds_c.class) {
            if (mdrv_rds_c == null) {
                mdrv_rds_c = new drv_rds_c();
            }
            return mdrv_rds_c;
        }
    }

    void Drv_RdsFastSetInt(int Freq) // 声明回调
    {
    }

// 声明回调
    void Drv_RdsInt(int U8IntStatus)
    {
    }

    void CallBack_OnTimerRdsSync()
    {

        app_rds_c.getInstance().RdsRunAction(1);

    }

    void CallBack_OnTimerRdsDecode()
    {
        Tuner_Api_c.getInstance().DRV_SeekGoOn();
    }

    void CallBack_OnTimerRdsAFSMute()
    {
        app_rds_c.getInstance().AFS_Mute(app_rds_h.AFS_DISABLE_BY_TEMP,0);
    }

}
