package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiPanCallback;

/**
 * Broadcasts PAN connection state to every registered client, holding this object and the shared
 * list for the whole pass.
 */
public class UiPanDoCallBack
{
	private static final String TAG = "Service_PanDoCallBack";
	public static final int TIMER_CHECK_CALLBACK_MS = 300;
	private RemoteCallbackList<UiPanCallback> mPanCallbacks;
	
	/*************** Constructor / Destructor *********************/
	public UiPanDoCallBack(RemoteCallbackList<UiPanCallback> callback)
	{
		SolvatroLog.e(TAG, "PanDoCallBack()");
		mPanCallbacks = callback;
	}
	
	/*************** Pan Callback Function *********************/
	public void onPanStateChanged(String deviceAddress, int oldstate, int newState, int reason)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "onPanStateChanged() : " + deviceAddress + " newState " + newState);
			final int N;
			synchronized(mPanCallbacks)
			{
				SolvatroLog.v(TAG, "onPanStateChanged beginBroadcast()");
				N = mPanCallbacks.beginBroadcast();
				// Walks last to first over a fixed snapshot, so indexes cannot shift mid-loop. An
				// exception from one client does not stop the rest.
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mPanCallbacks.getBroadcastItem(i).onPanStateChanged(deviceAddress, oldstate, newState, reason);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mPanCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onPanStateChanged CallBack Finish.");
		}
	}
}
