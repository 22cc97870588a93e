/*
 * Exposes analog TV control as a binder service: client calls become ATV key codes sent to the
 * MCU, and MCU reports come back to one registered callback. getAtvService creates a single
 * instance, whose constructor registers broadcast receivers and subscribes mHandler to TV info
 * reports and mcuHandler to device status reports. mHandler parses channel, frequency and
 * channel-list reports, caching channel state that later list reports rely on. mcuHandler derives
 * a parking flag from a status bit, which the parking setting can force on, and reports only
 * changes. Seek keys broadcast for the ATV source trigger the same commands as search_next_channel
 * and search_prev_channel.
 */
package com.solvatro.midware.atv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.binder.callback.IAtvCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IAtvInterface;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.lang.reflect.Method;

public class AtvService extends IAtvInterface.Stub {
	public static final int MSG_TV_INFO = 1;
	private static final String TAG = "AtvService";
	private static AtvService mAtvService = null;
	/**
	 * MCU key codes passed to sendKey or sendKeyPara by the command methods below.
	 */
	private final int T_TV_TUN_AS = 0x30;
	private final int T_TV_TUN_PS = 0x31;
	private final int T_TV_TUN_MANUAL_UP = 0x35;
	private final int T_TV_TUN_MANUAL_DOWN = 0x34;
	private final int T_TV_TUN_SEARCH_UP = 0x38;
	private final int T_TV_TUN_SEARCH_DOWN = 0x39;
	private final int T_TV_SYSTEM_CHANGE = 0x3A;
	private final int T_TV_REQ_INFO = 0x3B;
	private final int T_TV_GOTO_CHANNEL = 0x3C;
	private IAtvCallBackInterface mCallback = null;
	protected BroadcastReceiver receiver;
	/**
	 * Cached from the latest channel report; each stays -1 until a kind 0 report arrives.
	 */
	private int infoType = -1;
	private int currentChannel = -1;
	private int totalChannel = -1;
	private int searchType = -1;
	private int tvSystem = -1;
	private float frequency;

	/**
	 * Last raw parking bit, 0 before any status report, so a first report of 0 triggers no
	 * callback.
	 */
	private static int parkingState;
	/**
	 * Published parking flag returned by getParkingState; false until a change to parked is seen.
	 */
	private boolean mParkingState;
	private SourceReceiver mSourceReceiver;
	private ParkingReceiver mParkingReceiver;

	/**
	 * Receives TV info reports registered through repTVInfo in the constructor, as an int array
	 * under the key "param".
	 */
	private ThreadHandler mHandler = new ThreadHandler(){

		@Override
		public void handleMessage(Message msg) {
			int[] data = null;
			if (msg.obj != null) {
				data = ((Bundle)msg.obj).getIntArray("param");
			}
			SolvatroLog.i(TAG, "handleMessage-->enter");
			// data[0] picks the report kind. Kind 0 is channel status and reads five entries.
			// Kind 1 is frequency and reads four. Kind 2 lists frequencies, three entries each.
			if (msg.what==MSG_TV_INFO) {
				SolvatroLog.e(TAG, "-------MSG_TV_INFO--------");
				try {
					infoType = data[0];
					if (infoType == 0) {
						currentChannel = data[1];
						totalChannel = data[2];
						searchType = data[3];
						tvSystem = data[4];
						SolvatroLog.e(TAG, "1111111currentChannel="+currentChannel+",totalChannel="+totalChannel+",searchType="+searchType
								+", tvSystem="+tvSystem);
						if (mCallback != null) {
							mCallback.reportChannelStatus(currentChannel, totalChannel, searchType, tvSystem);
						}
					}else if (infoType == 1) {
						// Whole part is data[1] as high byte plus data[2], fraction is data[3]
						// hundredths: 3, 32, 25 gives 768 + 32 + 0.25 = 800.25.
						frequency = (float) ((data[1] << 8) + data[2]);
						frequency = (float) (frequency + data[3] * 0.01);
						SolvatroLog.e(TAG, "222222currentChannel="+currentChannel+",totalChannel="+totalChannel+",searchType="+searchType
								);
						if (mCallback != null) {
							mCallback.reportChannelFrequncy(frequency);
						}
					}else if (infoType == 2) {
						// Entry i sits at data[1+3i..3+3i]; the loop stops at totalChannel from
						// the last kind 0 report or at the array end, so length 7 with
						// totalChannel 5 yields two entries, and no entries while totalChannel is
						// still -1.
						for (int i =0; i <totalChannel && 3 + i * 3 < data.length; i++) {
							frequency = (float) ((data[1 + i * 3] << 8) + data[2 + i * 3]);
							frequency = (float) (frequency + data[3 + i * 3] * 0.01);
							if (mCallback != null) {
								mCallback.reportChannelList(frequency);
							}
						}
					}

				} catch (RemoteException e) {
					e.printStackTrace();
				}
			    
			}
			
			super.handleMessage(msg);
		}
		  
    };

	public AtvService() {
		super();
		SolvatroLog.e("AtvService", "AtvService");
		
		// Handles key indications and power broadcasts; registered in the constructor's last step.
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("com.solvatro.android.MCU_KEY_IND_ACTION")) {
					String state = intent.getStringExtra("key_state");
					String value = intent.getStringExtra("key_value");
					String sourceId = intent.getStringExtra("SOURCE_ID");
					if (sourceId.equals("ATV")) {
						SolvatroLog.d("ATV", "state=" + state);
						// Acts only on PRESS_UP or a stateless key, so a held key sends one seek
						// when released rather than on press.
						if (state.equals("PRESS_UP") ||
								state.equals(SettingConstantsDef.KeyState.NONE.name())) {
							if (value.equals("NEXT") || value.equals("UP")
									|| value.equals("RIGHT") || value.equals("RADIO_SEEK_UP")) {
								try {
									search_next_channel();
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							} else if (value.equals("PREV") || value.equals("DOWN")
									|| value.equals("LEFT") || value.equals("RADIO_SEEK_DOWN")) {
								try {
									search_prev_channel();
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}else if ("com.device.poweroff".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        if ("ATV".equals(bundle.getString("toSourceID"))) {

                        }
                    }
                } else if ("com.device.poweron".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        if ("ATV".equals(bundle.getString("toSourceID"))) {
                        }
                    }
                }
			}
		};
		
		registerReceiver();
		// Subscribes mHandler to ATV info reports from the MCU.
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).repTVInfo(mHandler);
		
		// mcuHandler is a field initializer, so it is already set here even though it is declared
		// further down.
		MsgNotifier notifier = new MsgNotifier();
        notifier.mHandler = mcuHandler;
        notifier.mWhat = MSG_MCU_DEVICE_STATUS_IND_0X84;
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).McuDeviceStatusIndRegistNotifier(notifier);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solvatro.action.sourcerealchange");
        filter.addAction("com.solvatro.android.MCU_KEY_IND_ACTION");
        filter.addAction("com.device.poweroff");
        filter.addAction("com.device.poweron");
		// This receiver also gets sourcerealchange, which SourceReceiver from registerReceiver
		// handles separately.
		RunService.getGlobalContext().registerReceiver(receiver, filter);
	}

	/**
	 * Calls the static ServiceManager.addService by reflection with the singleton, so the obj
	 * argument is ignored; any failure is printed and swallowed.
	 */
	public static void addServiceToServiceManager(String para) {
		Object obj = new Object();
		try {
			AtvService tv = AtvService.getAtvService();
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method addService = serviceManager.getMethod("addService", String.class, IBinder.class);
			addService.invoke(obj, para, tv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each construction registers receivers and MCU subscriptions, so this creates the instance
	 * lazily once under the class lock.
	 */
	public static AtvService getAtvService() {
		synchronized (AtvService.class) {
			if (mAtvService == null) {
				mAtvService = new AtvService();
			}
			return mAtvService;
		}
	}
	private void registerReceiver() {
        mSourceReceiver = new SourceReceiver();
        IntentFilter filter = new IntentFilter("com.solvatro.action.sourcerealchange");
        RunService.getGlobalContext().registerReceiver(mSourceReceiver, filter);
    }
    
    private static final int MSG_MCU_DEVICE_STATUS_IND_0X84 = 8;
    
    /**
     * Writes through the singleton rather than this instance, and pushes the new state to the
     * callback if one is registered; callback errors are printed and dropped.
     */
    private void setParkingState(boolean parking) {
    	mAtvService.mParkingState = parking;
    	try {
    		if (null != mAtvService.mCallback) {
    			SolvatroLog.i(TAG, "-------null != mAtvService.mCallback--------");
    			mAtvService.mCallback.reportParkingState(parking);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

	/**
	 * Logs source switches; a switch away from ATV is only logged.
	 */
	class SourceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solvatro.action.sourcerealchange".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                String fromSourceId = bundle.getString("fromSourceID");
                String toSourceId = bundle.getString("toSourceID");
                SolvatroLog.d(TAG, "from " + fromSourceId + "to " + toSourceId);
                if (!toSourceId.equals("ATV")) {
                	SolvatroLog.e(TAG, "exit_atv");
                }

            }
        }
    }

    class ParkingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solvatro.intent.action.settingchanged".equals(intent.getAction())) {
            	Bundle bundle = intent.getExtras();
            }
        }
    }

	@Override
	public void tv_system_change() throws RemoteException {
		SolvatroLog.d("ATV", "AtvService-->tv_system_change");
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_SYSTEM_CHANGE);
	}

	@Override
	public void tv_req_info() throws RemoteException {
		SolvatroLog.d("ATV", "AtvService-->tv_req_info");
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_REQ_INFO);
	}

	@Override
	public void goto_channel(int num) throws RemoteException {
		// Sends the channel number as the parameter of the goto-channel key.
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKeyPara(T_TV_GOTO_CHANNEL, num);
	}

	/**
	 * Like the other command methods, sends one key code and returns at once; results arrive later
	 * through mHandler.
	 */
	@Override
	public void search_all() throws RemoteException {
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_TUN_AS);
	}

	@Override
	public void search_up_channel() throws RemoteException {
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_TUN_MANUAL_UP);
	}

	@Override
	public void search_down_channel() throws RemoteException {
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_TUN_MANUAL_DOWN);
	}

	@Override
	public void search_next_channel() throws RemoteException {
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_TUN_SEARCH_UP);
		
	}

	@Override
	public void search_prev_channel() throws RemoteException {
		McuCmdManager.getInstance(McuCmdManager.ATVMcuCmd.class).sendKey(T_TV_TUN_SEARCH_DOWN);
		
	}

	@Override
	public void registerCallBack(IAtvCallBackInterface callbackInterface) throws RemoteException {
		SolvatroLog.d(TAG, "=====registerCallBack==== callbackInterface is null ="+(callbackInterface == null));
		mCallback = callbackInterface;
		
	}
	@Override
	public boolean getParkingState() throws RemoteException {
		return mParkingState;
	}
	/**
	 * Broadcasts the info-change action without extras; receivers must query for details.
	 */
	public void notifyChannelChanged() {
		Intent intent  = new Intent();
		intent.setAction("com.solvatro.atv.infochange");
		RunService.getGlobalContext().sendBroadcast(intent);
	}
	/**
	 * Receives device status indications registered in the constructor under message code 8, as an
	 * int array under "result".
	 */
	protected ThreadHandler mcuHandler = new ThreadHandler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int[] data = ((Bundle)msg.obj).getIntArray("result");
            boolean isPaing;
            
            if (data == null)
            {
                SolvatroLog.e(TAG, "----MCU_DEVICE_STATUS_IND_0x84.handleMessage() data=null");
                return;
            }
            if (msg.what == MSG_MCU_DEVICE_STATUS_IND_0X84 && data.length >= 2)
            {
                // Parking is bit 1 of data[1]: 0x06 gives 3 & 1 = 1 (parked), 0x05 gives 2 & 1 =
                // 0.
                int state = (data[1] >> 1) & 0x01;
                // The parking setting forces the parked state
				if (SettingManager.getInstance().getParking()) {
					state = 1;
				}
                // Only a change against the stored bit reaches setParkingState, so repeated
                // identical reports produce one callback.
                if (parkingState != state)
                {
                    isPaing = (1 == state);
                    setParkingState(isPaing);
                    SolvatroLog.e(TAG, "---------MCU_DEVICE_STATUS_IND_0x84 isParing=" + isPaing);
                }
                parkingState = state;
            }
        }
    };
}
