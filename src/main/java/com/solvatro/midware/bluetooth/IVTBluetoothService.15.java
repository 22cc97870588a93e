package com.solvatro.midware.bluetooth;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.bluetooth.database.BluetoothDatabaseAdapter;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.List;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private Context mContext;
    private int saveing_phonebook = 0;

    /**
     * Replaces the stored call history for one device address, passed as params[0], in the
     * background. It reads callRecords when it runs, not when it is created.
     */
    class SaveCallHistoryTask extends AsyncTask<String, Object, Object> {

        String deviceId = "";

        @Override
        protected Object doInBackground(String... params) {
            SolvatroLog.d("BluetoothService_Ivt", "------SaveCallHistoryTask.doInBackground(), address=" + params[0]);
            try {
                // Clears the stored call log for this address before loading, so a repeated sync
                // replaces the entries instead of adding to them.
                deleteCallLogData(-1, params[0]);
                loadAllCallhistory(params[0], callRecords);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            SolvatroLog.d("BluetoothService_Ivt", "------SaveCallHistoryTask.onPostExecute()--------");
            // Notifies only if HFP is still connected when the task finishes.
            if (isHfpConnected()) {
                // notify that the call history has been saved
                onPbapStateChanged(getHfpConnectDeviceAddr(), remoteDeviceName, 140,
                        110, 1, 3);
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SolvatroLog.d("BluetoothService_Ivt", "--------SaveCallHistoryTask.onPreExecute()--------");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            SolvatroLog.d("BluetoothService_Ivt", "--------SaveCallHistoryTask.onProgressUpdate()--------");
        }
    }

    /**
     * Rebuilds the stored contacts from contactRecords for the device in params[0], and records
     * that device in bt_devices after its first successful save.
     */
    class SavePhonebookTask extends AsyncTask<String, Object, Object> {
        
        @Override
        protected Object doInBackground(String... params) {
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.doInBackground()-----deviceId=");
            BluetoothDatabaseAdapter mBluetoothDatabaseAdapter = new BluetoothDatabaseAdapter(mContext);
            try {
                mBluetoothDatabaseAdapter.open();
                // Checked before deleteContacts(), because the branch below depends on whether the
                // device was already known.
                boolean is_tree = mBluetoothDatabaseAdapter.isHasTheDevice(getHfpConnectDeviceAddr());
                deleteContacts();
                SolvatroLog.d("BluetoothService_Ivt", "allContactsDelete end ......");
                if (is_tree) {
                    if(contactRecords != null && contactRecords.size() > 0){
                        SolvatroLog.d("BluetoothService_Ivt", "------Save new number list, size = "+contactRecords.size());
                        insertContactsFromPbRecord(params[0], contactRecords);
                    }else {
                        SolvatroLog.d("BluetoothService_Ivt", "------No new number to save-----");
                    }
                } else {
                    // The device row is added only when this insert reports success, so a failed
                    // first save is not recorded as done.
                    boolean res = insertContactsFromPbRecord(params[0], contactRecords);
                    if (res && !is_tree) {
                        // remember the device so its contacts are not re-added next time
                        try {
                            ContentValues cvDevice = new ContentValues();
                            // The address is stored as the device name too.
                            cvDevice.put("device_name", getHfpConnectDeviceAddr());
                            cvDevice.put("device_addr", getHfpConnectDeviceAddr());
                            mBluetoothDatabaseAdapter.insertData("bt_devices",
                                    cvDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Kept in its own try so a failing close cannot skip the flag reset below.
                    mBluetoothDatabaseAdapter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared in finally so the flag resets even when the save throws.
                saveing_phonebook = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onPostExecute()-------deviceId=");
            if (isHfpConnected() && contactRecords.size()>0) {
                // notify that the phonebook has been saved
                onPbapStateChanged(getHfpConnectDeviceAddr(), getHfpConnectDeviceAddr(), 140,
                        110, 1, 9999);
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onPreExecute()-------");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            SolvatroLog.d("BluetoothService_Ivt", "-----SavePhonebookTask.onProgressUpdate()-------deviceId=");
        }
    }

    private List<PBRecord> contactRecords;
    private List<PBRecord> callRecords;
    private boolean isHfpConnected = false;
    private String remoteDeviceName;
    

}
