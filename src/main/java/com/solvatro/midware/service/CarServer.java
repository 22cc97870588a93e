/*
 * Application entry point that sets up platform-specific hardware helpers when the process starts.
 * It then starts RunService once the device has been up for at least the platform's minimum boot
 * time. The delay compares SystemClock.elapsedRealtime() with a value read from Hardware_Platform
 * in the constructor. The start is posted to the main looper, so onCreate returns without waiting.
 */
package com.solvatro.midware.service;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midware.AppManager.AppManager;
import com.solvatro.midware.misc.PX6Hdmi;
import com.solvatro.midware.utility.RK3399PFileUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.utils.OverrideUtil;

public class CarServer extends Application {

    private final String TAG = "CarServer";

    /**
     * Read once in the constructor, before onCreate runs, and compared against elapsedRealtime()
     * in milliseconds.
     */
    private final long RUNSERVICE_MIN_TIME;

    public CarServer()
    {
        RUNSERVICE_MIN_TIME = Hardware_Platform.getInstance().getMinBootTimeMidServices();
    }
	@Override
	public void onCreate() {
        super.onCreate();
        OverrideUtil.init(getResources(), this, R.style.config_style);
        SystemProperties.set("vendor.solvatro.candebugtype", "0");
        long running_time = SystemClock.elapsedRealtime();
        long  delaytime = 0;
        if(Hardware_Platform.getInstance().getAvoutType() == HardwareConstant.AVOUT_TPYE.PX6_HDMI){
            PX6Hdmi.getInstance().init(getApplicationContext());
            PX6Hdmi.getInstance().firstTimeOpen();
        }
        if(Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform){
            RK3399PFileUtils.getInstance(this);
        }
        // Delay starting RunService until the platform's minimum boot time has elapsed
        if(running_time>RUNSERVICE_MIN_TIME){
            delaytime = 0;
        }else{
            // Example: with a minimum of 40000 ms and 25000 ms since boot, RunService starts 15000
            // ms later. An uptime equal to the minimum gives 0 here, the same as the branch above.
            delaytime = RUNSERVICE_MIN_TIME - running_time;
        }
        // Only device-info strings containing one of these four substrings clear unused entries
        // from the recent-apps list through AppManager.
        if(Util.getDeviceInfo().contains("N26")||
                Util.getDeviceInfo().contains("N59")||
                Util.getDeviceInfo().contains("N85")||
                Util.getDeviceInfo().contains("N92")){
            AppManager appManager = new AppManager(getBaseContext());
            appManager.clearRecentListByUnused();
        }

        Log.d("TAG","CarServer_running_time:"+running_time+"  delaytime:"+delaytime);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent slsIntent = new Intent(CarServer.this,RunService.class);
                startService(slsIntent);
            }
        }, delaytime);
	}

	
}
