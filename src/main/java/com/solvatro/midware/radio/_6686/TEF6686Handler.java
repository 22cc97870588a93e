/*
 * Runs the radio's periodic work on one background looper thread, keyed by message code. Code 4
 * starts everything: it touches the DigtalRadio6686 singleton, then queues the tuner loop (1), RDS
 * init (5), the RDS loop (6, after 5 s), settings saving (10) and sync reporting (12). Codes 1, 10
 * and 12 re-post themselves, and 6 and 11 post each other, so each runs as an endless chain until
 * its messages are removed. Because one looper handles every message, no two steps ever run at the
 * same time.
 */
package com.solvatro.midware.radio._6686;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class TEF6686Handler extends Handler {
    public final static String TAG = TEF6686Handler.class.getSimpleName();
    
    private static TEF6686Handler mTEF6686Handler;
    private static HandlerThread tef6686;

    public TEF6686Handler(Looper looper) {
        super(looper);
    }

    /**
     * Creates the thread and handler once, under the class lock, so concurrent first calls share
     * one instance. The thread is started before getLooper, which waits until the thread's looper
     * exists.
     */
    public static TEF6686Handler getInstance() {
        synchronized(TEF6686Handler.class) {
            if (mTEF6686Handler == null) {
                tef6686 = new HandlerThread("TEF6686");
                tef6686.start();
                mTEF6686Handler = new TEF6686Handler(tef6686.getLooper());
            }
            return mTEF6686Handler;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Tuner step, re-posted with a 5 ms delay; posting 4 again would start a second chain
            // running beside the first.
            case 1:
                radio_c.getInstance().TunerMain();
                sendEmptyMessageDelayed(1, 5);
                return;
            case 4:
                DigtalRadio6686.getInstance();
                SolvatroLog.d(TAG, "MESSAGE_DRV_INIT_ON_BATT_AND_RECOVERY " + DigtalRadio6686.current_area_id);
                sendEmptyMessageDelayed(1, 0);
                sendEmptyMessageDelayed(5, 30);
                sendEmptyMessageDelayed(6, 5000);
                sendEmptyMessageDelayed(10, 500);
                sendEmptyMessageDelayed(12, 1000);
                return;
            case 5:
                app_rds_c.getInstance().Init_Rds();
                return;
            // RDS main and RDS update alternate: 6 posts 11 and 11 posts 6, each after 5 ms.
            case 6:
                app_rds_c.getInstance().RdsMain();
                sendEmptyMessageDelayed(11, 5);
                return;
            case 7:
                drv_rds_c.getInstance().CallBack_OnTimerRdsSync();
                return;
            case 8:
                drv_rds_c.getInstance().CallBack_OnTimerRdsDecode();
                return;
            case 9:
                drv_rds_c.getInstance().CallBack_OnTimerRdsAFSMute();
                return;
            case 10:
                radio_c.getInstance().Radio_Write_EEP2();
                radio_c.getInstance().savebandIndexValue();
                DigtalRadio6686.getInstance().mRadio6686DataMemory.saverds_flag2_RDS_PTY_SEEK();
                DigtalRadio6686.getInstance().mRadio6686DataMemory.saverds_flag1();
                DigtalRadio6686.getInstance().mRadio6686DataMemory.saveFlag_AFS_Mute();
                DigtalRadio6686.getInstance().mRadio6686DataMemory.saveloc_flag1();
                sendEmptyMessageDelayed(10, 600);
                return;
            case 11:
                Tuner_Api_c.getInstance().updateRds();
                sendEmptyMessageDelayed(6, 5);
                return;
            case 12:
                SolvatroLog.d(TAG, "REPORT_SYNC");
                sendEmptyMessageDelayed(12, 1000);
                // The report is sent only while ps_pty_sync is set; the one-second check keeps
                // running either way.
                if (radio_c.getInstance().ps_pty_sync) {
                    sendEmptyMessageDelayed(15, 0);
                    return;
                }
                return;
            case 13:
                DigtalRadio6686.getInstance().RadioMute(1);
                sendEmptyMessageDelayed(14, 500);
                return;
            case 14:
                DigtalRadio6686.getInstance().RadioMute(2);
                return;
            case 15:
                SolvatroLog.d(TAG, "RADIO_PS_PTY");
                // Drops any 15s still queued, so several requests close together yield one report.
                removeMessages(15);
                DigtalRadio6686.getInstance().report();
                DigtalRadio6686.getInstance().report_PresetList();
                DigtalRadio6686.getInstance().reportAllPresetPSName();
                DigtalRadio6686.getInstance().report_Psname_PtyInfo();
                return;
            default:
                return;
        }
    }
}
