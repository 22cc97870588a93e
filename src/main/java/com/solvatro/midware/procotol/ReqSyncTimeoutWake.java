/*
 * Runs one background thread that, each second, sends an MCU heartbeat while sending is enabled
 * and counts down the timeouts of waiting sync request handlers. Callers register a handler with a
 * timeout through addOneNotify and drop it with delOneNotify once it is answered. If the count
 * reaches zero first, the handler's notifyTimeOut is called under its own lock and the entry is
 * removed. The waiting map and the singleton are static and guarded by the class lock.
 * runReqSyncTimeoutWakeTimer must run before addOneNotify, which needs both the instance and the
 * map it creates.
 */
package com.solvatro.midware.procotol;

import android.app.DefaultSharedUtil;

import com.solvatro.midware.procotol.mcu.MCU_HEART_REQ_0x2B;
import com.solvatro.midware.procotol.request.ReqSyncHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;

/**
 * Single background thread that, every TIMER_PERIOD ms, sends an MCU heartbeat while sending is
 * switched on, then ticks the timers of the waiting sync requests.
 */
public class ReqSyncTimeoutWake extends Thread{
	private final static String TAG = ReqSyncTimeoutWake.class.getName();

	private static final int TIMER_PERIOD = 1000;
	
	private static ReqSyncTimeoutWake mReqSyncTimeoutWakeIntance = null;
	
	/**
	 * Keyed by handler, so registering the same handler again replaces its earlier countdown.
	 */
	private static HashMap<ReqSyncHandler, ReqSyncTimeoutWakeTimer> mWatedList  = null; 
	
	/**
	 * Set and cleared only by startSendHeartBeatMsg and stopSendHeartBeatMsg, and read once per
	 * loop round.
	 */
	private static boolean mStartSendHeartBeatMsg = false;
	
	private ReqSyncTimeoutWake() {
		// The map is created here, so it stays null until runReqSyncTimeoutWakeTimer builds the
		// instance.
		mWatedList = new HashMap<ReqSyncHandler, ReqSyncTimeoutWakeTimer>();
	}
	public static void addOneNotify(int timeOut, ReqSyncHandler notify) {
		synchronized (ReqSyncTimeoutWake.class) {
			mWatedList.put(notify, mReqSyncTimeoutWakeIntance.new ReqSyncTimeoutWakeTimer(timeOut, notify));
		}
	}
	public static void delOneNotify(Object notify) {
		synchronized (ReqSyncTimeoutWake.class) {
			if (mWatedList.containsKey(notify) == true) {
				mWatedList.remove(notify);
				SolvatroLog.i(TAG, "delOneNotify not timeout");
			}
		}
	}
	public static void clearNotify() {
		synchronized(ReqSyncTimeoutWake.class) {
			mWatedList.clear();
			// Besides the timers, this empties the waiting list of the response handler list for
			// every peer value.
			for (int i = 0; i < Constant.MESSAGE_PEER.values().length; i++) {
				ResponseHandlerList.getRspHandlerList(Constant.MESSAGE_PEER.values()[i]).clearWaittingLIst();
			}
		}
	}
	
	public static int getTimerPeriod() {
		return TIMER_PERIOD;
	}
	
	public static void runReqSyncTimeoutWakeTimer() {
		// Creates and starts the thread at most once; later calls do nothing.
		if (mReqSyncTimeoutWakeIntance == null) {
			mReqSyncTimeoutWakeIntance = new ReqSyncTimeoutWake(); 
			mReqSyncTimeoutWakeIntance.start();
		}
	}
	private class ReqSyncTimeoutWakeTimer {
		private int mTimeOutCount = 0;
		private ReqSyncHandler mNotify;
		public ReqSyncTimeoutWakeTimer(int timeOut, ReqSyncHandler notify) {
			// Whole ticks, rounded down with a floor of one: 2500 ms gives 2 ticks and 500 ms
			// gives 1. Each round sleeps before checking, so the first tick lands about a second
			// after registering.
			int timeOutCount = (timeOut / getTimerPeriod());
			mTimeOutCount = ((timeOutCount == 0) ? 1 : timeOutCount);
			mNotify = notify;
		}
		public boolean isTimeOut() {
			mTimeOutCount--;
			if (mTimeOutCount == 0) {
				// checkTimeOut already holds the class lock here, so the lock order is class lock
				// first, then handler lock.
				synchronized (mNotify) {
					mNotify.notifyTimeOut();
					SolvatroLog.i(TAG, "OneNotify timeout");
				}
				return true;
			}
			return false;
		}
	}
	@Override
	public void run() {
		synchronized (this) {
			while (true) {
				// Exceptions are printed and the loop keeps going. A throw from the send is caught
				// on its own, so that round still sleeps and checks the timers.
				try {
					try {
						sentMCUHeartBeatMsg();
					} catch(Exception e) {
						e.printStackTrace();
					}
					sleep(TIMER_PERIOD);
					checkTimeOut();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * One tick for every waiting sync request; those whose time is up are woken and dropped.
	 */
	private static void checkTimeOut() {
		synchronized (ReqSyncTimeoutWake.class) {
			java.util.Iterator<ReqSyncTimeoutWakeTimer> iter = mWatedList.values().iterator();
			while (iter.hasNext()) {
				if (iter.next().isTimeOut()) {
					iter.remove();
				}
			}
		}
	}

	private void sentMCUHeartBeatMsg() {
		if(!mStartSendHeartBeatMsg){
			return;
		}

		// No heartbeat is sent while the stored ORIGINALSCREEN flag is true.
		if(DefaultSharedUtil.getBool( BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())){
			return;
		}

		// Any one of these three conditions picks the heartbeat that carries the last recorded
		// power status from the fake power-off manager; otherwise the plain heartbeat is sent.
		if(Util.getDeviceInfo().contains("KZ1C0409-N50") ||
				DefaultSharedUtil.getBool( BHDAndroidConfigXML.SHARED_KEY.ACCSTANDYSUPPORT.getKey()) ||
				Util.isSaleInside(RunService.getGlobalContext())) {
			SolvatroLog.d(TAG, "sendMCUHeart_powerStatus lasttime_power_status--" + MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.getMCUDeviceStatusManager(RunService.getGlobalContext()).lasttime_power_status);
			new MCU_HEART_REQ_0x2B().sendMCUHeart_powerStatus(MCU_FAKE_POWER_OFF_STATUS_0xAC_Manager.getMCUDeviceStatusManager(RunService.getGlobalContext()).lasttime_power_status);
		} else {
			new MCU_HEART_REQ_0x2B().sendMCUHeart();
		}
	}

	public static void startSendHeartBeatMsg() {
		mStartSendHeartBeatMsg = true;
	}

	public static void stopSendHeartBeatMsg(){
		mStartSendHeartBeatMsg = false;
	}
}
