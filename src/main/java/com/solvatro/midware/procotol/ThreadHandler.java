/*
 * Wraps an Android Handler whose incoming messages are passed on to this class's own
 * handleMessage, which does nothing unless overridden. The constructor decides which thread's
 * Looper runs that method: a new thread per instance, a given Looper, the calling thread's Looper,
 * or a thread shared per string key. The final methods pass obtain, post, remove and send calls on
 * to the inner Handler.
 */
package com.solvatro.midware.procotol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;

public class ThreadHandler {

	private Handler mHandler;

	/**
	 * Runs on the Looper thread chosen by the constructor; the empty body makes unhandled messages
	 * a no-op.
	 */
	public void handleMessage(Message msg) {
		
	}

	final public Message obtainMessage() {
		return mHandler.obtainMessage();
	}

	final public Message obtainMessage(int what) {
		return mHandler.obtainMessage(what);
	}

	final public Message obtainMessage(int what, Object obj) {
		return mHandler.obtainMessage(what, obj);
	}

	final public Message obtainMessage(int what, int arg1, int arg2) {
		return mHandler.obtainMessage(what, arg1, arg2);
	}

	final public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
		return mHandler.obtainMessage(what, arg1, arg2, obj);
	}

	final public boolean post(Runnable r) {
		return mHandler.post(r);
	}

	final public boolean postAtFrontOfQueue(Runnable r) {
		return mHandler.postAtFrontOfQueue(r);
	}

	final public boolean postAtTime(Runnable r, long uptimeMillis) {
		return mHandler.postAtTime(r,uptimeMillis);
	}

	final public boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
		return mHandler.postAtTime(r,token,uptimeMillis);
	}

	final public boolean postDelayed(Runnable r, long delayMillis) {
		return mHandler.postDelayed(r,delayMillis);
	}

	final public void removeCallbacks(Runnable r) {
		mHandler.removeCallbacks(r);
	}


	final public void removeCallbacks(Runnable r, Object token) {
		mHandler.removeCallbacks(r,token);
	}


	final public void removeCallbacksAndMessages(Object token) {
		mHandler.removeCallbacksAndMessages(token);
	}


	final public void removeMessages(int what) {
		mHandler.removeMessages(what);
	}


	final public void removeMessages(int what, Object object) {
		mHandler.removeMessages(what,object);
	}


	final public boolean sendEmptyMessage(int what) {
		// Goes through sendEmptyMessageDelayed with zero delay rather than straight to the
		// Handler.
		return sendEmptyMessageDelayed(what, 0);
	}


	final public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
		return mHandler.sendEmptyMessageAtTime(what, uptimeMillis);
	}


	final public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
		// Takes the message from the global Message pool rather than from mHandler.obtainMessage;
		// the Handler sets itself as the target when the message is sent.
		Message msg = Message.obtain();
		msg.what = what;
		return mHandler.sendMessageDelayed(msg, delayMillis);
	}


	final public boolean sendMessage(Message msg) {
		return sendMessageDelayed(msg, 0);
	}


	final public boolean sendMessageDelayed(Message msg, long delayMillis) {
		// A negative delay is clamped to zero, so a delay of -50 ms sends at the current uptime.
		if(delayMillis<0) delayMillis = 0;
		return mHandler.sendMessageAtTime(msg, SystemClock.uptimeMillis()+delayMillis);
	}
	/**
	 * This is a static field, so all ThreadHandler instances share one map and one default
	 * thread. Keys are shared across instances.
	 */
	private static final HashMap<String,HandlerThread> handlerThreadHashMap = new HashMap<String, HandlerThread>(){
		{
			// The default key's thread is started while the map is being built, when the class
			// loads.
			put(DEFAILT, new HandlerThread(DEFAILT){
				{
					start();
				}
			});
		}
	};

	private static final String DEFAILT = "mcu_handler_default";
	public ThreadHandler(){
		// Each instance made this way owns a new thread that is started here and is not stopped by
		// this class.
		mHandler = new Handler(getNewLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ThreadHandler.this.handleMessage(msg);
            }
        };
	}

	public ThreadHandler(Looper looper){
		mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                ThreadHandler.this.handleMessage(msg);
            }
        };
	}

	public ThreadHandler(Thread thread){
		// Binds to the Looper of whichever thread calls the constructor; the thread argument is
		// not read.
		mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ThreadHandler.this.handleMessage(msg);
            }
        };
	}
	private static int index = 0;
	private Looper getNewLooper(){
		// The static counter gives each new thread a distinct name, such as mcu_handler_1 and then
		// mcu_handler_2.
		index++;
		HandlerThread handlerThread = new HandlerThread("mcu_handler_"+index) {
			{
				start();
			}
		};
		// HandlerThread.getLooper waits until the started thread has prepared its Looper, so the
		// returned Looper is ready to use.
		return handlerThread.getLooper();
	}
	public ThreadHandler(String threadKey){
		HandlerThread handlerThread;
		// DEFAILT reuses the shared default thread. Any other key starts a new thread the first
		// time it is seen and reuses it afterwards.
		synchronized (handlerThreadHashMap) {
			if(handlerThreadHashMap.containsKey(threadKey)){
				handlerThread = handlerThreadHashMap.get(threadKey);
			}else {
				handlerThread = new HandlerThread(threadKey);
				handlerThread.start();
				handlerThreadHashMap.put(threadKey,handlerThread);
			}
		}
		// Threads stored in the map are never removed here, so every instance built with the same
		// key shares one queue and one message order.
		mHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ThreadHandler.this.handleMessage(msg);
			}
		};
	}

}
