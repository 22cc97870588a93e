/*
 * Stores Bluetooth user settings in the private "bt_preference" SharedPreferences file, with a
 * getter and setter per key. Setters use commit, so the value is written before they return, and
 * getters supply fixed or computed defaults for keys never written. Every instance opens the same
 * file by name, so instances see each other's committed values.
 */
package com.solvatro.midware.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvatro.midware.service.R;

public class BluetoothSetting {

    /**
     * These strings are the stored keys. Renaming one makes any value already saved under the old
     * name unreadable.
     */
    private static final String MIC_SELECTION = "mic_select";
    private static final String BT_POWER = "bt_power";
    private static final String PIN_CODE = "pin_code";
    private static final String POWER_AUTO_CONNECT_ADDR = "POWER_AUTO_CONNECT_ADDR";
    private static final String LOCAL_DEVICE_NAME = "local_dev_name";
    private static final String AUTO_PHONEBOOK_SYNC = "auto_phonebook_sync";
    private static final String AUTO_CONNECT = "auto_connect";
    private static final String AUTO_ANSWER = "auto_answer";
    private static final String AUTO_CONNECT_ADDR = "auto_connect_addr";
    private static final String TWIN_CONNECT = "twin_connect";
    private static final String SOFTWARE_VERSION = "software_version";

    private Context mContext;
    private SharedPreferences mBtSharedPreferences;
    public static final String BT_SAVE_SHARED_PREFERENCE = "bt_preference";
    public static final String DEFAULT_SOFTWARE_VERSION = "HW00-SW00.00.00";

    public BluetoothSetting(Context context) {
        mContext = context;
        mBtSharedPreferences = mContext.getSharedPreferences(BT_SAVE_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * BluetoothUtils.getDefaultDevName indexes values() with a stored integer, so the order of
     * these constants is part of the configuration. Reordering or inserting one changes the name
     * an existing setting yields.
     */
    public static enum BT_NAME_TYPE {
        RANDOM, AWC8001, NUM_2610, FAKARD, CAR_KIT, NUM_2016, VINTAGE_NB, AN2610NB, AN2618, GT_CAR
    }

    public void setBtPowerAutoConnectAddr(String addr) {
        // commit writes synchronously on the calling thread, and its boolean result is discarded
        // here and in every other setter.
        mBtSharedPreferences.edit().putString(POWER_AUTO_CONNECT_ADDR, addr).commit();
    }

    public String getBtPowerAutoConnectAddr() {
        return mBtSharedPreferences.getString(POWER_AUTO_CONNECT_ADDR, "00:00:00:00:00:00");
    }

    public void setAutoConnect(boolean bAutoConnect) {
        mBtSharedPreferences.edit().putBoolean(AUTO_CONNECT, bAutoConnect).commit();
    }

    public boolean getAutoConnect() {
        // Auto connect defaults to enabled when never set, as twin connect does below.
        return mBtSharedPreferences.getBoolean(AUTO_CONNECT, true);
    }

    public boolean getTwinConnectState() {
        return mBtSharedPreferences.getBoolean(TWIN_CONNECT, true);
    }

    /**
     * Writes the auto-answer flag despite the parameter name. Its getter defaults to false.
     */
    public void setAutoAnswer(boolean bAutoConnect) {
        mBtSharedPreferences.edit().putBoolean(AUTO_ANSWER, bAutoConnect).commit();
    }

    public boolean getAutoAnswer() {
        return mBtSharedPreferences.getBoolean(AUTO_ANSWER, false);
    }


    public void setAutoPhonebookSyncEnable(boolean state) {
        mBtSharedPreferences.edit().putBoolean(AUTO_PHONEBOOK_SYNC, state).commit();
    }

    public boolean getAutoPhonebookSyncState() {
        return mBtSharedPreferences.getBoolean(AUTO_PHONEBOOK_SYNC, false);
    }

    public void setTwinConnectEnable(boolean state) {
        mBtSharedPreferences.edit().putBoolean(TWIN_CONNECT, state).commit();
    }

    public void setLocalDevName(String dev_name) {
        mBtSharedPreferences.edit().putString(LOCAL_DEVICE_NAME, dev_name).commit();
    }

    public String getLocalDevName() {
        // When no name is stored, the default is recomputed on every call. Under the RANDOM name
        // type each call can therefore return a different name until one is saved.
        return mBtSharedPreferences.getString(LOCAL_DEVICE_NAME, BluetoothUtils.getDefaultDevName());
    }

    public void setPinCode(String pinCode) {
        mBtSharedPreferences.edit().putString(PIN_CODE, pinCode).commit();
    }

    public String getPinCode() {
        // The fallback PIN comes from the app's string resource, so it follows the resource locale
        // and configuration.
        return mBtSharedPreferences.getString(PIN_CODE, mContext.getString(R.string.local_default_pin_code));
    }

    public void setAutoConnectAddr(String addr) {
        mBtSharedPreferences.edit().putString(AUTO_CONNECT_ADDR, addr).commit();
    }

    public String getAutoConnectAddr() {
        return mBtSharedPreferences.getString(AUTO_CONNECT_ADDR, "00:00:00:00:00:00");
    }

    public void setMicSelection(int type) {
        mBtSharedPreferences.edit().putInt(MIC_SELECTION, type).commit();
    }

    public int getMicSelection() {
        return mBtSharedPreferences.getInt(MIC_SELECTION, 0);
    }

    public void setPowerFlag(boolean on) {
        mBtSharedPreferences.edit().putBoolean(BT_POWER, on).commit();
    }

    public boolean getPowerFlag() {
        // The power flag defaults to on when never stored.
        return mBtSharedPreferences.getBoolean(BT_POWER, true);
    }

    public void setSoftwareVersion(String version) {
        mBtSharedPreferences.edit().putString(SOFTWARE_VERSION, version).commit();
    }

    public String getSoftwareVersion() {
        return mBtSharedPreferences.getString(SOFTWARE_VERSION, DEFAULT_SOFTWARE_VERSION);
    }
}
