/*
 * Relays HSP events to each client in the RemoteCallbackList given to the constructor: connection
 * and SCO state changes, microphone and speaker volume, incoming calls and error responses. All
 * six methods share one shape. Guarded by the constant D, each locks this object and then the
 * list, runs a single beginBroadcast pass that calls the same-named method on each client, and
 * ends with finishBroadcast. Unlike the HID and MAP relays, this one visits clients from index 0
 * upward.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiHspCallback;

public class UiHspDoCallBack
{
	private static final String TAG = "UiHspDoCallBack";
	/**
	 * Held as passed in, not copied. Each method locks it, so a broadcast here cannot interleave
	 * with another beginBroadcast on the same list, which RemoteCallbackList would reject with
	 * IllegalStateException.
	 */
	private RemoteCallbackList<UiHspCallback> mHspCallbacks;
	
	/*************** Hsp Constant Define ********************/
	private static final boolean D = true;
	
	/*************** Constructor / Destructor *********************/
	public UiHspDoCallBack(RemoteCallbackList<UiHspCallback> callback)
	{
		SolvatroLog.e(TAG, "UiHspDoCallBack()");
		mHspCallbacks = callback;
	}
	
	/*************** Hsp Callback Function ********************/
	public void onHspStateChanged(String deviceAddress, String deviceName, int oldState, int newState)
	{
		// D is a compile-time true constant, so the body always runs; if it were false, every
		// method would return at once without logging or notifying any client.
		if(D)
		{
			synchronized(this)
			{
				SolvatroLog.v(TAG, "onHspStateChanged() : " + deviceAddress + " deviceName : " + deviceName + " State : " + oldState + " -> " + newState);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspStateChanged beginBroadcast()");
					// Delivery order is ascending: with N = 3, clients 0, 1 and 2 get the event in
					// turn. N = 0 skips the loop, but finishBroadcast still follows.
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							mHspCallbacks.getBroadcastItem(i).onHspStateChanged(deviceAddress, deviceName, oldState, newState);
						}
						catch(Exception e)
						{
							// The exception is printed and the loop moves on, so a throwing client
							// does not keep finishBroadcast from being reached.
							e.printStackTrace();
						}
					}
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspStateChanged CallBack Finish.");
			}
		}
	}
	
	/**
	 * Same flow as onHspStateChanged, but it calls the SCO-state method on each client; the old
	 * and new states are forwarded without any check.
	 */
	public void onHspScoStateChanged(String deviceAddress, String deviceName, int oldState, int newState)
	{
		if(D)
		{
			synchronized(this)
			{
				SolvatroLog.v(TAG, "onHspScoStateChanged() : " + deviceAddress + " deviceName : " + deviceName + " State : " + oldState + " -> " + newState);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspScoStateChanged beginBroadcast()");
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							mHspCallbacks.getBroadcastItem(i).onHspScoStateChanged(deviceAddress, deviceName, oldState, newState);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspScoStateChanged CallBack Finish.");
			}
		}
	}
	
	public void onHspMicVolumeChanged(String deviceAddress, String deviceName, String percent)
	{
		if(D)
		{
			synchronized(this)
			{
				// percent arrives as a String and is forwarded unparsed, so any check of its
				// format is left to the clients.
				SolvatroLog.v(TAG, "onHspMicVolumeChanged() : VolumeGain : " + percent);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspMicVolumeChanged beginBroadcast()");
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							mHspCallbacks.getBroadcastItem(i).onHspMicVolumeChanged(deviceAddress, deviceName, percent);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspMicVolumeChanged CallBack Finish.");
			}
		}
	}
	
	public void onHspSpeakerVolumeChanged(String deviceAddress, String deviceName, String percent)
	{
		if(D)
		{
			synchronized(this)
			{
				SolvatroLog.v(TAG, "onHspSpeakerVolumeChanged() : VolumeGain : " + percent);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspSpeakerVolumeChanged beginBroadcast()");
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							mHspCallbacks.getBroadcastItem(i).onHspSpeakerVolumeChanged(deviceAddress, deviceName, percent);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspSpeakerVolumeChanged CallBack Finish.");
			}
		}
	}
	
	public void onHspNewIncomingCall(String address)
	{
		if(D)
		{
			synchronized(this)
			{
				SolvatroLog.v(TAG, "onHspNewIncomingCall() : address : " + address);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspNewIncomingCall beginBroadcast()");
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							// An exception from this client is dropped without any log or
							// stack trace, and delivery continues with the next client.
							mHspCallbacks.getBroadcastItem(i).onHspNewIncomingCall(address);
						}
						catch(Exception e)
						{
						}
					}
					// Runs even when every client threw, closing the snapshot taken by
					// beginBroadcast above.
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspNewIncomingCall CallBack Finish.");
			}
		}
	}
	
	public void onHspErrorResponse(String deviceAddress, int errorCode)
	{
		if(D)
		{
			synchronized(this)
			{
				// errorCode is passed through unchanged; clients receive only the address and the
				// code, not a device name.
				SolvatroLog.v(TAG, "onHspErrorResponse() : ErrorCode : " + errorCode);
				final int N;
				synchronized(mHspCallbacks)
				{
					SolvatroLog.v(TAG, "onHspErrorResponse beginBroadcast()");
					N = mHspCallbacks.beginBroadcast();
					for(int i = 0; i < N; i++)
					{
						try
						{
							mHspCallbacks.getBroadcastItem(i).onHspErrorResponse(deviceAddress, errorCode);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					mHspCallbacks.finishBroadcast();
				}
				SolvatroLog.v(TAG, "onHspErrorResponse CallBack Finish.");
			}
		}
	}
}
