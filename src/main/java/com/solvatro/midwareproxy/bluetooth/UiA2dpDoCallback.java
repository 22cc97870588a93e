/*
 * Fans each Bluetooth A2DP and AVRCP event out to every client held in a shared RemoteCallbackList
 * of UiA2dpCallback. Each public method repeats one pattern: lock this object, then the list, call
 * beginBroadcast to get a client count, call the same-named method on each client with the
 * arguments unchanged, log and skip any client that throws, and close with finishBroadcast. The
 * list is the only state and comes from the constructor, so whoever registers clients on it shares
 * it with this class. Several methods drop the event silently when one of their array arguments is
 * null.
 */
package com.solvatro.midwareproxy.bluetooth;

import android.os.RemoteCallbackList;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import alletro.android.bt.servicemanager.UiA2dpCallback;

/**
 * Keeps no state of its own besides the list reference. Each event is broadcast entirely inside
 * both locks, so two events sent through this object from different threads never interleave their
 * beginBroadcast and finishBroadcast pairs.
 */
public class UiA2dpDoCallback {
    /**
     * Tag for every log line written here, including the one from the constructor.
     */
    private static final String TAG = "Service_A2dpDoCallback" ;
    private static final boolean D = false;
    
    /**
     * Prefix of each per-client failure line. The client count and failing index are appended, so
     * with n = 3 and a throw at i = 1 the line ends in "Total number of clients = 3 Current index
     * = 1".
     */
    public static final String ERROR_EXCEPTION_ON_CALLBACK ="Exception on AIDL callback !!! Total number of clients = "; 

    //存储A2dp回调接口的列表
    private RemoteCallbackList<UiA2dpCallback> mA2dpCallbacks;
    
    /**
     * Stores the list by reference, not a copy, so clients the owner registers or unregisters
     * later are seen by the next broadcast. The list is not checked for null; a null list makes
     * the first event throw a NullPointerException when its monitor is entered. The log call uses
     * error level even though nothing has failed, so each construction leaves one line in the
     * error log.
     */
    public UiA2dpDoCallback(
            RemoteCallbackList<UiA2dpCallback> a2dpCallbacks) {
        SolvatroLog.e(TAG, "UiA2dpDoCallback() init");
        mA2dpCallbacks = a2dpCallbacks;
    }

    /**
     * Forwards addr, preState and newState in the order received. No range check is made on the
     * two states, and a null addr is passed on as null.
     */
    public void onA2dpStateChanged(String addr, int preState, int newState) {
        // Every method takes the lock on this first and the lock on the list second. Because the
        // order is the same everywhere, two methods of this class can never each hold one lock
        // while waiting for the other.
        synchronized (this) {
            synchronized (mA2dpCallbacks) {
                // beginBroadcast fixes the set of clients at this moment and returns its size. A
                // client registered while the loop runs is first reached on the next event. With
                // no clients n is 0, the loop body never runs, and the broadcast is still closed
                // below.
                int n = mA2dpCallbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                    	// getBroadcastItem reads from the fixed set taken above, so the index must
                    	// stay below n. It does not read the live list.
                    	mA2dpCallbacks.getBroadcastItem(i).onA2dpStateChanged(addr, preState, newState);
                    } catch (Exception e) {
                       
                        //个数总数
                        StringBuilder message =new StringBuilder();
                        // An exception is caught per client, so one dead or failing client is
                        // logged and skipped. The remaining clients still get the event.
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        // Only the count and the index are logged. The caught exception itself is
                        // not passed to the logger, so its type and message never appear in the
                        // log.
                        SolvatroLog.e(TAG,message.toString());
                    }
                }
                // This must run after every beginBroadcast, or later broadcasts on the same list
                // fail. It is always reached, because every exception from a client is caught
                // inside the loop.
                mA2dpCallbacks.finishBroadcast();
            }
        }
    }

	/**
	 * Relays the AVRCP browsing-channel state change with the same fan-out pattern. The two ints
	 * pass through in the order received.
	 */
	public void onAvrcpBrowsingStateChanged(String addr, int preState, int newState) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpBrowsingStateChanged(addr, preState, newState);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Passes the error code, the response code and the pdu byte straight to each client. Nothing
	 * here interprets or checks them.
	 */
	public void onAvrcpErrorResponse(String addr, int errCode, int rspCode, byte pdu) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpErrorResponse(addr, errCode, rspCode, pdu);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Relays the result of an absolute-volume set. A Java byte holds -128 to 127, so a source
	 * value above 127 that is meant as unsigned reaches clients negative; for example, 200 arrives
	 * as -56. A client must mask with 0xFF to get 200 back.
	 */
	public void retAvrcpAbsoluteVolumeSet(String addr, byte volume) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).retAvrcpAbsoluteVolumeSet(addr, volume);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	
	}

	/**
	 * When event is null, returns before taking either lock, so no client hears of it and nothing
	 * is logged. An empty array is not filtered and is still broadcast.
	 */
	public void retAvrcpCapabilitiesSupportEvent(String addr, byte[] event) {
		if (event == null) {
			return;
		}
		
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						// The same array reference is handed to each client in turn.
						mA2dpCallbacks.getBroadcastItem(i).retAvrcpCapabilitiesSupportEvent(addr, event);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	
	}

	/**
	 * Forwards the battery status byte unchanged. Values above 127 are negative here, as with
	 * every byte argument in this class.
	 */
	public void onAvrcpEventBatteryStatusChanged(String addr, byte batteryStatus) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventBatteryStatusChanged(addr, batteryStatus);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	
	}

	/**
	 * intervalValue is a long and is passed on as is. No unit conversion or bounds check happens
	 * here.
	 */
	public void onAvrcpEventPlaybackPosChanged(String addr, long intervalValue) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventPlaybackPosChanged(addr, intervalValue);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Forwards the play status byte to every client. The values it may hold are not checked in
	 * this class.
	 */
	public void onAvrcpEventPlaybackStatusChanged(String addr, byte playStatus) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventPlaybackStatusChanged(addr, playStatus);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Same pattern for the system status byte. Only the address and that byte reach clients.
	 */
	public void onAvrcpEventSystemStatusChanged(String addr, byte systemStatus) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventSystemStatusChanged(addr, systemStatus);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * trackNumber is a long and is forwarded unchanged. A negative value would go through as well.
	 */
	public void onAvrcpEventTrackChanged(String addr, long trackNumber) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventTrackChanged(addr, trackNumber);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Carries only the device address. A null addr is forwarded as null, as in every method here.
	 */
	public void onAvrcpEventTrackReachedEnd(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventTrackReachedEnd(addr);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Counterpart of onAvrcpEventTrackReachedEnd, with the same single address argument and the
	 * same per-client failure handling.
	 */
	public void onAvrcpEventTrackReachedStart(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventTrackReachedStart(addr);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Both arrays must be non-null, or the event is dropped before any lock is taken. Their
	 * lengths are never compared, so an ids array of 3 and a values array of 2 reach clients
	 * exactly as given.
	 */
	public void onAvrcpEventPlayerSettingChanged(String addr, byte[] ids, byte[] values) {
		if ((ids == null) || (values == null)) {
			return;
		}
		
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventPlayerSettingChanged(addr, ids, values);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Drops the event when either array is null. Entries inside attrStrValue are not checked, so
	 * null strings and arrays of different lengths are passed on as they are.
	 */
	public void retAvrcpElementAttributesPlaying(String addr, int[] attrIds, String[] attrStrValue) {
		if ((attrIds == null) || (attrStrValue == null)) {
			return;
		}
		
		
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).retAvrcpElementAttributesPlaying(addr, attrIds, attrStrValue);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Forwards the volume byte. Unlike retAvrcpAbsoluteVolumeSet, this reports a change event
	 * rather than the result of a set, but the broadcast steps are identical.
	 */
	public void onAvrcpEventVolumeChanged(String addr, byte vol) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpEventVolumeChanged(addr, vol);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Delivers three values in one call. songPos is not compared with songLen, so a position past
	 * the length is forwarded unchanged.
	 */
	public void retAvrcpPlayStatus(String addr,
			long songLen, long songPos, byte playStatus) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).retAvrcpPlayStatus(addr, songLen, songPos, playStatus);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Passes the two ints in their received order. This class does not combine them or check their
	 * values.
	 */
	public void onAvrcpStateChanged(String addr, int connected1, int connected2) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).onAvrcpStateChanged(addr, connected1, connected2);
					} catch (Exception e) {
					    //个数总数
                        StringBuilder message =new StringBuilder();
                        message.append(ERROR_EXCEPTION_ON_CALLBACK);
                        message.append(n);
                        message.append(" Current index = ");
                        message.append(i);
						
                        SolvatroLog.e(TAG,message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
		
	}

	/**
	 * Forwards only the address. Each client is still handled on its own, so one failure does not
	 * stop the rest.
	 */
	public void retAvrcpAddressedPlayerSet(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpAddressedPlayerSet(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}

	}

	/**
	 * depth and value are forwarded unchanged. depth is not checked for being negative or within
	 * any range.
	 */
	public void retAvrcpBrowsedPlayerSet(String addr, int depth, long value) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpBrowsedPlayerSet(addr, depth, value);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}

	}

	/**
	 * Event with only the address. The client count n is taken fresh for this event and not reused
	 * from earlier broadcasts.
	 */
	public void onAvrcpEventAvailablePlayerChanged(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.onAvrcpEventAvailablePlayerChanged(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}

	}

	/**
	 * id1 and id2 go to clients in this order. Swapping them at this call would silently change
	 * what every client receives.
	 */
	public void onAvrcpEventAddressedPlayerChanged(String addr, int id1,
			int id2) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.onAvrcpEventAddressedPlayerChanged(addr, id1,
										id2);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Forwards the single int id with the address. There is no filtering of repeated values, so
	 * the same id sent twice reaches clients twice.
	 */
	public void onAvrcpEventUidsChanged(String addr, int id) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.onAvrcpEventUidsChanged(addr, id);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}
	
	
	/**
	 * Address-only event, broadcast under both locks like the others, so it cannot overlap a
	 * broadcast from another method of this object.
	 */
	public void onAvrcpEventNowPlayingContentChanged(String addr){
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.onAvrcpEventNowPlayingContentChanged(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}
	
	
	/**
	 * Forwards the long id after a path change. The value is not stored here, so nothing remembers
	 * the current path between calls.
	 */
	public void retAvrcpPathChanged(String addr, long id) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPathChanged(addr, id);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}
	
	
	/**
	 * Address-only result, with the same fan-out and per-client logging as the other methods.
	 */
	public void retAvrcpNowPlayingAdded(String addr){
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpNowPlayingAdded(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * nrFound and id are passed through untouched. A zero or negative count is not treated
	 * specially.
	 */
	public void retAvrcpSearchResult(String addr, int nrFound, long id) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpSearchResult(addr, nrFound, id);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Drops the event when either array is null, with no log line. Otherwise both arrays reach
	 * every client as the same references, and their lengths are not compared.
	 */
	public void retAvrcpItemAttributes(String addr, int[] attrIds,
			String[] attrStrValue) {
		if ((attrIds == null) || (attrStrValue == null)) {
			return;
		}

		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpItemAttributes(addr, attrIds,
										attrStrValue);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Address-only result for a played item. Each call leads to exactly one beginBroadcast and one
	 * finishBroadcast, even with no clients.
	 */
	public void retAvrcpSelectedItemPlayed(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpSelectedItemPlayed(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * nrItems and id go through unchanged. A count of 0 is still broadcast rather than skipped.
	 */
	public void retAvrcpFolderItems(String addr, int nrItems, long id) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i).retAvrcpFolderItems(
								addr, nrItems, id);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Unlike the other methods, this one has no device address. It forwards the song's title,
	 * artist and album as given, including null.
	 */
	public void retAvrcpUpdateSongStatus(String title,
			String artist, String album) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpUpdateSongStatus(title, artist, album);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Forwards only the address after the charset is reported. No charset value passes through
	 * this method.
	 */
	public void retAvrcpDisplayableCharsetInformed(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpDisplayableCharsetInformed(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Forwards only the address. The battery status itself is not a parameter here, unlike
	 * onAvrcpEventBatteryStatusChanged.
	 */
	public void retAvrcpBatteryStatusOfCtInformed(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpBatteryStatusOfCtInformed(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * A null attrList ends the call before locking. A zero-length list is not filtered and still
	 * reaches clients.
	 */
	public void retAvrcpPlayerSettingAttributesList(String addr,
			byte[] attrList) {
		if (attrList == null) {
			return;
		}

		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingAttributesList(addr,
										attrList);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Checks only valuesList for null. attrId is a byte and is always forwarded with it.
	 */
	public void retAvrcpPlayerSettingValuesList(String addr, byte attrId,
			byte[] valuesList) {
		if (valuesList == null) {
			return;
		}
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingValuesList(addr, attrId,
										valuesList);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Drops the event when either array is null. Their lengths are not checked against each other
	 * before they are passed on.
	 */
	public void retAvrcpPlayerSettingCurrentValues(String addr,
			byte[] attrIds, byte[] values) {
		if ((attrIds == null) || (values == null)) {
			return;
		}
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingCurrentValues(addr,
										attrIds, values);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Address-only result of a setting change, with no value attached.
	 */
	public void retAvrcpPlayerSettingValueSet(String addr) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingValueSet(addr);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * length is forwarded separately and is never compared with attrText.length, so length 5 with
	 * a 3-byte array reaches clients as given. Only a null attrText stops the broadcast.
	 */
	public void retAvrcpPlayerSettingAttributeText(String addr,
			int length, byte attrId, byte[] attrText) {
		if (attrText == null) {
			return;
		}

		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingAttributeText(addr,
										length, attrId, attrText);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Mirrors retAvrcpPlayerSettingAttributeText: a null valueText drops the event, and length and
	 * valueId are passed on without checks.
	 */
	public void retAvrcpPlayerSettingValueText(String addr,
			int length, byte valueId, byte[] valueText) {
		if (valueText == null) {
			return;
		}

		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpPlayerSettingValueText(addr, length,
										valueId, valueText);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Forwards arg unchanged with the address. Because every failure is caught per client, the
	 * loop always reaches the last client before the broadcast is closed.
	 */
	public void retAvrcpMetadataReceivingAborted(String addr, int arg) {
		synchronized (this) {
			synchronized (mA2dpCallbacks) {
				int n = mA2dpCallbacks.beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						mA2dpCallbacks.getBroadcastItem(i)
								.retAvrcpMetadataReceivingAborted(addr, arg);
					} catch (Exception e) {
						// 个数总数
						StringBuilder message = new StringBuilder();
						message.append(ERROR_EXCEPTION_ON_CALLBACK);
						message.append(n);
						message.append(" Current index = ");
						message.append(i);

						SolvatroLog.e(TAG, message.toString());
					}
				}
				mA2dpCallbacks.finishBroadcast();
			}
		}
	}
}
