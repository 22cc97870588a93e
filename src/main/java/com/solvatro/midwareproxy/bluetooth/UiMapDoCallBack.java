/*
 * Forwards MAP events and database results to every client in a RemoteCallbackList held by
 * reference: new messages, notification and download progress, connection state, and the clean,
 * delete-by-address and availability replies. Each of the seven methods holds this object's lock,
 * then the list's lock, and opens one broadcast snapshot. It then calls the matching client method
 * from the highest index down to 0 and closes the snapshot with finishBroadcast. Locking the list
 * stops a second beginBroadcast on it from starting before the first one finishes.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiMapCallback;

public class UiMapDoCallBack
{
	private static final String TAG = "Service_MapDoCallBack";
	public static final int TIMER_CHECK_CALLBACK_MS = 300;
	/**
	 * Stored without a copy or null check; because every method synchronizes on it, a null list
	 * fails with NullPointerException at the first event.
	 */
	private RemoteCallbackList<UiMapCallback> mMapCallbacks;
	
	/*************** Constructor / Destructor *********************/
	public UiMapDoCallBack(RemoteCallbackList<UiMapCallback> callback)
	{
		SolvatroLog.e(TAG, "UiMapDoCallBack()");
		mMapCallbacks = callback;
	}
	
	/*************** Map Service Callback Functions ********************/
	public void onMapNewMessageReceived(String address, String messageId, String MasID, String fileHandle)
	{
		synchronized(this)
		{
			final int N;
			SolvatroLog.v(TAG, "onMapNewMessageReceived() : " + address + " handle : " + messageId + " sender : " + MasID + " message : " + fileHandle);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "onMapNewMessageReceived beginBroadcast()");
				// With N = 2 the loop calls index 1 and then index 0. With N = 0 nothing is
				// called, yet finishBroadcast still runs.
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mMapCallbacks.getBroadcastItem(i).onMapNewMessageReceived(address, messageId, MasID, fileHandle);
					}
					catch(Exception e)
					{
						// Printing and continuing means a client that throws, such as one whose
						// process has died, never blocks later clients or the finishBroadcast
						// call.
						e.printStackTrace();
					}
				}
				// Must pair with the beginBroadcast above; skipping it would make the next
				// beginBroadcast on this list throw IllegalStateException.
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onMapNewMessageReceived CallBack Finish.");
		}
	}
	
	public void onMapNotificationStateChanged(String address, String handle, int oldState, int newState, int fileSize)
	{
		synchronized(this)
		{
			final int N;
			SolvatroLog.v(TAG, "onMapNotificationStateChanged() : " + address + " newState : " + newState + " reason : " + fileSize);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "onMapNotificationStateChanged beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mMapCallbacks.getBroadcastItem(i).onMapNotificationStateChanged(address, handle, oldState, newState, fileSize);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onMapNotificationStateChanged CallBack Finish.");
		}
	}
	
	public void onMapDownloadNotify(String handle, int total, int size)
	{
		synchronized(this)
		{
			final int N;
			// total and size are forwarded untouched; the log shows them as size / total, so size
			// 40 with total 100 logs as 40 / 100.
			SolvatroLog.v(TAG, "onMapDownloadNotify() : " + handle + " DownloadNotify : " + size + " / " + total);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "onMapDownloadNotify beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						mMapCallbacks.getBroadcastItem(i).onMapDownloadNotify(handle, total, size);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onMapDownloadNotify CallBack Finish.");
		}
	}
	
	public void retMapCleanDatabaseCompleted(boolean success)
	{
		synchronized(this)
		{
			SolvatroLog.v(TAG, "retMapCleanDatabaseCompleted()");
			final int N;
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "retMapCleanDatabaseCompleted beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						// success is handed to each client as the clean-database result.
						mMapCallbacks.getBroadcastItem(i).retMapCleanDatabaseCompleted(success);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "retMapCleanDatabaseCompleted CallBack Finish.");
		}
	}
	
	public void retMapDeleteDatabaseByAddressCompleted(String address, boolean result)
	{
		synchronized(this)
		{
			final int N;
			SolvatroLog.v(TAG, "retMapDeleteDatabaseByAddressCompleted() : " + address);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "retMapDeleteDatabaseByAddressCompleted beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						// Both values are forwarded as received, with no filtering by address, so
						// every client hears about every device.
						mMapCallbacks.getBroadcastItem(i).retMapDeleteDatabaseByAddressCompleted(address, result);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "retMapDeleteDatabaseByAddressCompleted CallBack Finish.");
		}
	}
	
	public void retMapDatabaseAvailable(String address)
	{
		synchronized(this)
		{
			final int N;
			SolvatroLog.v(TAG, "retMapDatabaseAvailable() : " + address);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "retMapDatabaseAvailable beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						// As with the other replies, every registered client receives this
						// address; nothing here selects a single recipient.
						mMapCallbacks.getBroadcastItem(i).retMapDatabaseAvailable(address);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "retMapDatabaseAvailable CallBack Finish.");
		}
	}
	
	public void onMapStateChanged(String address, String handle, int remove, int oldState, int newState, int status)
	{
		synchronized(this)
		{
			final int N;
			SolvatroLog.v(TAG, "onMapStateChanged() : " + address + " newState " + oldState);
			synchronized(mMapCallbacks)
			{
				SolvatroLog.v(TAG, "onMapStateChanged beginBroadcast()");
				N = mMapCallbacks.beginBroadcast();
				for(int i = N - 1; i >= 0; i--)
				{
					try
					{
						// All six arguments pass through unchanged, including remove and status,
						// which this class never inspects.
						mMapCallbacks.getBroadcastItem(i).onMapStateChanged(address, handle, remove, oldState, newState, status);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				mMapCallbacks.finishBroadcast();
			}
			SolvatroLog.v(TAG, "onMapStateChanged CallBack Finish.");
		}
	}
}
