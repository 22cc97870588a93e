/*
 * Fans out HID events (connection state, auth state, screen state, screen mode) to every client in
 * a RemoteCallbackList that the caller supplies. Each of the four methods takes this object's
 * monitor, then the list's monitor, and runs one beginBroadcast / getBroadcastItem /
 * finishBroadcast pass. Broadcasts through this object, or through any holder that also locks the
 * list, therefore never overlap, which matters because RemoteCallbackList rejects a second
 * beginBroadcast before finishBroadcast.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiHidCallback;

public class UiHidDoCallBack
{
	private static final String TAG = "UiHidDoCallBack";
	/**
	 * Shared with whoever built this object and stored as given, with no null check; every method
	 * synchronizes on it, so a null list throws NullPointerException on the first event.
	 */
	private RemoteCallbackList<UiHidCallback> mHidCallbacks;
	
	/** Hid Constant Define */
	public static final int TIMER_CHECK_CALLBACK_MS = 300;
	
	/*************** Constructor / Destructor *********************/
	public UiHidDoCallBack(RemoteCallbackList<UiHidCallback> callback)
	{
		SolvatroLog.e(TAG, "HidDoCallBack()");
		mHidCallbacks = callback;
	}
	
	/*************** Hid Callback Function *********************/
	public void onHidStateChanged(final String deviceName, final int preStatus, final int status, final int reason)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "onHidStateChanged() : " + deviceName + " newState " + status);
			final int N;
			synchronized(mHidCallbacks)
			{
				SolvatroLog.v(TAG, "onHidStateChanged beginBroadcast()");
				// N is the size of the snapshot. With three clients the loop below calls indexes
				// 2, 1, then 0. With no clients N is 0 and the loop is skipped, but
				// finishBroadcast still runs.
				N = mHidCallbacks.beginBroadcast();
				SolvatroLog.d(TAG, "onHidStateChanged beginBroadcast() N = " + N);
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						// Any Exception is printed and skipped, including a RemoteException from a
						// client whose process died, so one failing client never stops the rest or
						// skips finishBroadcast.
						mHidCallbacks.getBroadcastItem(i).onHidStateChanged(deviceName, preStatus, status, reason);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mHidCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onHidStateChanged CallBack Finish.");
		}
	}
	
	public void onAuthStateChanged(final boolean state)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "onAuthStateChanged() : " + state);
			final int N;
			synchronized(mHidCallbacks)
			{
				SolvatroLog.v(TAG, "onAuthStateChanged beginBroadcast()");
				N = mHidCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mHidCallbacks.getBroadcastItem(i).onAuthStateChanged(state);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mHidCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onAuthStateChanged CallBack Finish.");
		}
	}
	
	public void onScreenStateChanged(final int state)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "onScreenStateChanged() : " + state);
			final int N;
			synchronized(mHidCallbacks)
			{
				SolvatroLog.v(TAG, "onScreenStateChanged beginBroadcast()");
				N = mHidCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mHidCallbacks.getBroadcastItem(i).onScreenStateChanged(state);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mHidCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onScreenStateChanged CallBack Finish.");
		}
	}
	
	public void onScreenModeChanged(final int mode)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "onScreenModeChanged() : " + mode);
			final int N;
			synchronized(mHidCallbacks)
			{
				SolvatroLog.v(TAG, "onScreenModeChanged beginBroadcast()");
				N = mHidCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mHidCallbacks.getBroadcastItem(i).onScreenModeChanged(mode);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mHidCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onScreenModeChanged CallBack Finish.");
		}
	}
	
}
