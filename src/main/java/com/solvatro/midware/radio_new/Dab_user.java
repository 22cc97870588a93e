/*
 * Runs the DAB background loop. DAB_Main first initialises power mode, work mode and area through
 * the Dab_function singleton, in that order. It then starts one thread that calls the work-mode
 * handler and then the power-mode handler every 100 ms. Setting mThreadInterupt pauses both
 * handlers while the thread stays alive.
 */
package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;

public class Dab_user {

    /**
     * These values count ten-millisecond ticks, with the shortest waits rounded up by one. For
     * example, 300 ticks is 3000 ms, while DWAIT_10MS is 2 rather than 1.
     */
    public static final int DWAIT_3000MS = 300;
    public static final int DWAIT_2000MS = 200;
    public static final int DWAIT_1500MS = 150;
    public static final int DWAIT_1000MS = 100;
    public static final int DWAIT_500MS = 50;
    public static final int DWAIT_200MS = 21;
    public static final int DWAIT_100MS = 11;
    public static final int DWAIT_50MS = 6;
    public static final int DWAIT_10MS = 2;

    public static final int DWAIT_1MIN = 6000;
    public static final int DWAIT_5MIN = 3000 * 10;

    public static final int DWAIT_6000MS = 600;
    public static final int DWAIT_12000MS = 1200;
    public static final int DWAIT_36000MS = 3600;


    public static Dab_user mDab_user;

	public static synchronized Dab_user getInstance() {
		if (mDab_user == null) {
			synchronized (Dab_user.class) {
				if (mDab_user == null)
					mDab_user = new Dab_user();
			}
		}
		return mDab_user;
	}

    Dab_public.dstrDABUserDef strDABUser;


	void DAB_SPI_Init() {
	}

	void DAB_SPI_Port_Low() {
	}

	void DAB_Power_On() {
	}

	void DAB_Power_Off() {
	}

	DabMessage mDabMessage;

	void DAB_Main() {

		Dab_function.getInstance().DAB_PowMode_Init();
		Dab_function.getInstance().DAB_WorkMode_Init();
		Dab_function.getInstance().DAB_Area_Init();

		mDabMessage = new DabMessage();
		// The isAlive check keeps a second DAB_Main call from starting the running thread again,
		// which Thread does not allow. mDabMessage is still replaced on every call.
		if (!mThread.isAlive())
			mThread.start();

		Log.i("Dab_function", "==========mThread.start()===========");
	}

    public Thread mThread = new Thread() {

        @Override
        public void run() {
            Log.i("Dab_function", "==========run()===========");
            while (true) {
                // While the flag is set, both handlers and the sleep are skipped, so the loop
                // re-reads the flag at once.
                if (mThreadInterupt) {
                    continue;
                }
                Dab_function.getInstance().DAB_WorkMode_Proc();
                Dab_function.getInstance().DAB_PowMode_Proc();
                SystemClock.sleep(100);
            }
        }
    };

    /**
     * volatile makes a write from another thread visible to the loop's next check.
     */
    public volatile boolean mThreadInterupt;

}
