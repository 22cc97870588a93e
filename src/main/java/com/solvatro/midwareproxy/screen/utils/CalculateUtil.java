/*
 * Runs a callback's onStartCalculate on a shared background thread, then its onCalculated on the
 * main thread, for a request keyed by a CALCULATE_MSG. A message's what is the key's ordinal().
 * Both handlers turn it back into the key by indexing the static msgs list, so each key must be
 * registered with createMsg at the list position that equals its ordinal.
 */
package com.solvatro.midwareproxy.screen.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;

public class CalculateUtil {
	private static final String TAG = "CalculateUtil";
	private static CalculateUtil calculateUtil;
	/**
	 * The thread is started while the fields initialize, so the constructor can already take its
	 * looper.
	 */
	private HandlerThread handlerThread = new HandlerThread(CalculateUtil.class.getSimpleName()){
		{
			start();
		}
	};
	private Handler threadHandler;
	private Handler mainHandler;
	public static CalculateUtil getInstance(){
		if (calculateUtil==null) {
			calculateUtil = new CalculateUtil();
		}
		return calculateUtil;
	}
	public void calculate(CalculateCallback callback,CALCULATE_MSG calculate_MSG) {
		// Removing a pending message of the same kind keeps only the latest request. A request
		// that is already running still finishes.
		threadHandler.removeMessages(calculate_MSG.ordinal());
		threadHandler.sendMessage(threadHandler.obtainMessage(calculate_MSG.ordinal(),callback));
	}
	private static ArrayList<CALCULATE_MSG> msgs = new ArrayList<>();
	public interface CALCULATE_MSG {
		static void createMsg(CALCULATE_MSG calculate_MSG) {
			if (!msgs.contains(calculate_MSG)) {
				msgs.add(calculate_MSG);
			}
		}
		static CALCULATE_MSG value(int msg) {
			return msgs.get(msg);
		}
		int ordinal();
	}
	public interface CalculateCallback {
		void onStartCalculate(CALCULATE_MSG calculate_MSG);
		void onCalculated(CALCULATE_MSG calculate_MSG);
	}
	public CalculateUtil() {
		threadHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// An unregistered ordinal makes value throw inside this try. The error is printed,
				// and the message is still forwarded to the main thread.
				try {
					SolvatroLog.d(TAG, "handleMessage: onStartCalculate start:"+ CALCULATE_MSG.value(msg.what));
					((CalculateCallback) msg.obj).onStartCalculate(CALCULATE_MSG.value(msg.what));
					SolvatroLog.d(TAG, "handleMessage: onStartCalculate end");
				} catch (Exception e) {
					e.printStackTrace();
				}
				mainHandler.sendMessage(mainHandler.obtainMessage(msg.what,msg.obj));
			}
		};
		mainHandler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				try {
					SolvatroLog.d(TAG, "handleMessage: onCalculated start"+ CALCULATE_MSG.value(msg.what));
					((CalculateCallback) msg.obj).onCalculated(CALCULATE_MSG.value(msg.what));
					SolvatroLog.d(TAG, "handleMessage: onCalculated end");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
}
