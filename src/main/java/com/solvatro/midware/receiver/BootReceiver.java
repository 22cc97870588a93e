/*
 * Logs the current sys.boot_completed value on every received broadcast, then has a main-looper
 * handler set the bhd_boot_completed system property to true thirty seconds later.
 */
package com.solvatro.midware.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class BootReceiver extends BroadcastReceiver {

	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			SystemProperties.set("bhd_boot_completed", "true");
		}
	};
	
    @Override
    public void onReceive(Context context, Intent intent) {
		SolvatroLog.d("mww", "detectCarBackState: , boot_completed=" + SystemProperties.getInt("sys.boot_completed", 0));
		// The delay is 30*1000 = 30000 ms, and handleMessage ignores the message code, so each
		// broadcast sets the property again.
		mHandler.sendEmptyMessageDelayed(1, 30*1000);
    }
}
