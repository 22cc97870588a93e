package com.solvatro.midware.bluetooth;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.bluetooth.database.BluetoothDatabaseAdapter;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;
import alletro.android.bt.servicemanager.UiPanCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;
import alletro.android.bt.servicemanager.UiSppCallback;

public class GOCBluetoothService implements IBluetoothService,BluetoothConstantsDef {

	private Context mContext;
	private List<PBRecord> callRecords;
	private List<PBRecord> contactRecords;
	private boolean isHfpConnected;
	private String remoteDeviceName;
	private int saveing_phonebook;
	/**
	 * Static, so every instance of this service shares these registration lists.
	 */
	private static final RemoteCallbackList<UiSppCallback> mSppCallbacks;
	private static final RemoteCallbackList<UiPanCallback> mPanCallbacks;
	private static final RemoteCallbackList<UiPbapCallback> mPbapCallbacks;

	public final class GOCBluetoothUiServiceCommandImpl extends UiServiceCommand.Stub {

		@Override
		public boolean unregisterSppCallback(UiSppCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterSppCallback "+callback);
			return mSppCallbacks.unregister(callback);
		}

		@Override
		public boolean unregisterPanCallback(UiPanCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterPanCallback");
			return mPanCallbacks.unregister(callback);
		}

		@Override
		public boolean unregisterPbapCallback(UiPbapCallback callback) throws RemoteException {
			SolvatroLog.i("BluetoothService_Goc", "unregisterPbapCallback "+callback);
			return mPbapCallbacks.unregister(callback);
		}
	}
	
	class SaveCallHistoryTask extends AsyncTask<String, Object, Object>{
		String deviceId = "";

		@Override
		protected Object doInBackground(String... params) {
			// The caller must pass the device address as params[0]. It is read here outside the
			// try, so running the task with no arguments fails before anything is deleted.
			SolvatroLog.d("BluetoothService_Goc", "------SaveCallHistoryTask.doInBackground(), address=" + params[0]);
			try {
				// The delete runs before the load, so entries for this address are cleared before
				// new ones are written.
				deleteCallLogData(-1, params[0]);
				loadAllCallhistory(params[0], callRecords);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			SolvatroLog.d("BluetoothService_Goc", "------SaveCallHistoryTask.onPostExecute()--------");
			// Notifies only if HFP is still connected when the background work finishes.
			if(isHfpConnected()){
				onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140, 110, 1, 3);	
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SolvatroLog.d("BluetoothService_Goc", "--------SaveCallHistoryTask.onPreExecute()--------");
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			SolvatroLog.d("BluetoothService_Goc", "--------SaveCallHistoryTask.onProgressUpdate()--------");
		}
	}

	class SavePhonebookTask extends AsyncTask<String, Object, Object>{
		@Override
		protected Object doInBackground(String... params) {
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.doInBackground()-----deviceId=");
			BluetoothDatabaseAdapter bluetoothDatabaseAdapter = new BluetoothDatabaseAdapter(mContext);
			try {
				bluetoothDatabaseAdapter.open();
				// Checked before deleting contacts and before any device row is inserted below.
				boolean isNewDevice = !bluetoothDatabaseAdapter.isHasTheDevice(getHfpConnectDeviceAddr());
				// delete last contacts
				deleteContacts();
				SolvatroLog.d("BluetoothService_Goc", "allContactsDelete end ......");
				// insert phone number, last saved number is deleted
				if(!isNewDevice){
					if (contactRecords == null || contactRecords.size() <= 0 ){
						SolvatroLog.d("BluetoothService_Goc", "------No new number to save-----");
						return null;
					}
					SolvatroLog.d("BluetoothService_Goc", "------Save new number list, size = " + contactRecords.size());
					insertContactsFromPbRecord(params[0], contactRecords);
				}else {
					
					boolean isSuccess = insertContactsFromPbRecord(params[0], contactRecords);
					// The device row is added only after a successful insert. If the insert fails,
					// the device stays unknown and is treated as new on the next run.
					if(isSuccess && isNewDevice) {
						ContentValues values = new ContentValues();
						values.put("device_name", getHfpConnectDeviceAddr());
						values.put("device_addr", getHfpConnectDeviceAddr());
						bluetoothDatabaseAdapter.insertData("bt_devices", values);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				try {
					// Wrapped in its own try so a failing close still lets the flag below be
					// reset.
					bluetoothDatabaseAdapter.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				// Reset in finally, so it runs after the early return and after any exception. The
				// close above has its own try, so a failing close cannot skip this reset.
				saveing_phonebook = 0;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onPostExecute()-------deviceId=");
			if(isHfpConnected() && contactRecords.size() > 0){
				onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140, 110, 1, 9999);
			}else if(isHfpConnected()){
		        onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140, 110, 1, 0);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onPreExecute()-------");
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			SolvatroLog.d("BluetoothService_Goc", "-----SavePhonebookTask.onProgressUpdate()-------deviceId=");
		}
	}
	
}
