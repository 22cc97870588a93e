/*
 * Lazily created singleton that forwards LCD display calls to a remote binder service.
 * Construction connects through the inherited connectService; the binder is wrapped as an
 * ILcdShowInterface in a static field, or the field is set to null when no binder comes back.
 * Every call goes through that field and catches any Exception, so a missing connection only
 * prints a stack trace. When the service dies, the proxy reconnects before running the base
 * handling.
 */
package com.solvatro.midwareproxy.canbus.lcd;

import android.os.IBinder;
import android.util.Log;

import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midwareproxy.binder.service.ILcdShowInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class LcdShowManager extends ServiceConnection {
    /**
     * Static, so every caller shares one proxy; null after a failed connection.
     */
    private static ILcdShowInterface mService = null;
    static LcdShowManager mLcdShowManager = null;

    private LcdShowManager() {
        getServiceConnection();
    }

    /**
     * The class lock makes creation happen once even with concurrent first calls, and that first
     * call also makes the initial connection attempt.
     */
    public static LcdShowManager getIntance() {

        synchronized (LcdShowManager.class) {
            if (mLcdShowManager == null)
                mLcdShowManager = new LcdShowManager();
            return mLcdShowManager;
        }

    }

    private IBinder getServiceObj = null;

    @Override
    public boolean getServiceConnection() {
        getServiceObj = connectService();

        if (getServiceObj != null) {
            SolvatroLog.e("AtvManager", "getServiceConnection");
            mService = ILcdShowInterface.Stub.asInterface(getServiceObj);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    @Override
    public String getServiceName() {
        return ServiceConstants.SERVICE_NAME_LCDSHOW;
    }

    public String get_lcd_da_table_byte16() {
        try {
            return mService.get_lcd_da_table_byte16();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when the call throws, including when mService is null: a string of 32 zero
        // characters.
        return "00000000000000000000000000000000";
    }

    @Override
    public void serviceDied() {
        // The new binder is fetched before the base class handles the death.
        getServiceConnection();
        super.serviceDied();
    }

    @Override
    public void serviceReConnected() {
        super.serviceReConnected();
    }

    public void setIconDot(boolean show) {
        try {
            mService.setIconDot(show);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void set_lcd_da_table_byte16(String ddrData) {
        // This runs outside the try, so a null ddrData throws NullPointerException here.
        Log.d("set_lcd_da_table_byte16  ", ddrData + ddrData.length());
        try {
            mService.set_lcd_da_table_byte16(ddrData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
