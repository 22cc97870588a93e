/*
 * Decides whether the HDMI output should be on from power state, camera state and the user's HDMI
 * setting, then drives it by writing to a sysfs status node. syncHdmiStatus combines the state,
 * needdetect and needclose switch the output, and HDMIHADOPEN stops repeated on or off writes.
 * Settings observers registered in init react to the HDMI disable switch, the kernelBackCamera
 * value and the primary-screen health flag. Every sysfs read or write is skipped unless the
 * can_control_hdmi setting is non-zero. init must run before any method that reads settings, since
 * they all use mContext.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class PX6Hdmi {
    private static final String TAG = "PX6Hdmi";

    private static final int MSG_HDMICLOSE_DELAY_CHECK = 0;

    public static PX6Hdmi mPX6Hdmi;
    private Context mContext;
    private boolean poweron = true;
    private boolean enterCamera = false;
    /**
     * Loaded from the stored DISABLE_HDMI value when the object is built: any non-zero value means
     * the user turned HDMI off.
     */
    private boolean settingshdmiopen = ((DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.DISABLE_HDMI.getKey()) != 0)?false:true);
    /**
     * Tracks whether the output is in the on state, so needdetect and needclose write only on a
     * real transition.
     */
    private boolean HDMIHADOPEN = false;

    public PX6Hdmi(){
    }

    public static PX6Hdmi getInstance(){
        synchronized (PX6Hdmi.class){
            if(null == mPX6Hdmi){
                mPX6Hdmi = new PX6Hdmi();
            }
            return mPX6Hdmi;
        }
    }

    public void enterCamera(){
    }

    public void exitCamera(){

    }

    /**
     * Handles the delayed re-check posted by setUserDisplayResolution, on the main thread.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MSG_HDMICLOSE_DELAY_CHECK:
                    syncHdmiStatus();
                    break;
            }
        }
    };

    private static final String HDMI_DETECT = "detect";
    private static final String HDMI_ON = "on";
    private static final String HDMI_OFF = "off";

    /**
     * With can_control_hdmi unset or 0, nothing is written. Write failures are caught and printed,
     * so callers never see an error. Closing the BufferedWriter flushes the text to the node.
     */
    private void WritePx6HdmiEnable(String enabled) {
        if (Settings.System.getInt(mContext.getContentResolver(), "can_control_hdmi", 0) == 0 ? true : false) {
            return;
        }
        File file;
        FileWriter fstream;
        try {
            file = new File("/sys/devices/platform/display-subsystem/drm/card0/card0-HDMI-A-1/status");
            fstream = new FileWriter(file);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(enabled);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("DeviceDifferen", "WritePx6HdmiEnable: " + enabled);
    }

    private void needclose(){
        if(HDMIHADOPEN){
            WritePx6HdmiEnable(HDMI_OFF);
            HDMIHADOPEN = false;
        }
    }

    /**
     * The flag is set before canOpenHDMI is checked. If that check fails, nothing is written, and
     * later syncs skip this path until needclose clears the flag.
     */
    private void needdetect(){
        if(!HDMIHADOPEN) {
            HDMIHADOPEN = true;
            if(canOpenHDMI()){
                writePx6HdmiDisplayerResolution(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.HDMI_DISPLAY_RESOLUTION.getKey()));
                WritePx6HdmiEnable(HDMI_ON);
            }
        }
    }

    /**
     * Returns true only when the node's content equals "connected"; a missing node, a read error
     * or can_control_hdmi at 0 all give false.
     */
    private boolean readPx6HdmiConnectStatus() {
        if (Settings.System.getInt(mContext.getContentResolver(), "can_control_hdmi", 0) == 0 ? true : false) {
            return false;
        }
        File file;
        try {
            file = new File("/sys/devices/platform/display-subsystem/drm/card0/card0-HDMI-A-1/status");
            if (file.exists()) {
                String temp = DeviceDifferen.readFileStr(file);
                Log.d("DeviceDifferen", "readPx6HdmiConnectStatus: " + temp);
                if ("connected".equals(temp)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void syncHdmiStatus() {
        Log.d("syncHdmiStatus", "poweron:" + poweron + " enterCamera:" + enterCamera +
                "   readPx6HdmiConnectStatus:" + readPx6HdmiConnectStatus());
        // Output is on only when powered, the user setting allows HDMI, and either no camera is
        // active or a display reports connected.
        if (poweron && ((!enterCamera) || readPx6HdmiConnectStatus())   && settingshdmiopen) {
            needdetect();
        } else {
            needclose();
        }
    }

    /**
     * Prefixes the stored number with "H", so 3 becomes "H3", and writes it to the same status
     * node as the on/off text.
     */
    private void writePx6HdmiDisplayerResolution(int resolution) {
        String resolutionStr = "H" + resolution;
        writePx6HdmiDisplayerResolution(resolutionStr);
    }

    private void writePx6HdmiDisplayerResolution(String resolution) {
        if (Settings.System.getInt(mContext.getContentResolver(), "can_control_hdmi", 0) == 0 ? true : false) {
            return;
        }
        File file;
        FileWriter fstream;
        try {
            file = new File("/sys/devices/platform/display-subsystem/drm/card0/card0-HDMI-A-1/status");
            fstream = new FileWriter(file);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(resolution);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("DeviceDifferen", "writePx6HdmiDisplayerResolution: " + resolution);
    }

    public void setPowerStatus(boolean isOn) {
        poweron = isOn;
        syncHdmiStatus();
    }

    /**
     * Forces the output off if it was on and then re-evaluates, so the first real open always goes
     * through needdetect.
     */
    public void firstTimeOpen()
    {
        needclose();
        syncHdmiStatus();
    }

    /**
     * The resolution argument is not used; the reopen reads HDMI_DISPLAY_RESOLUTION from shared
     * settings. Cancelling the pending check first means calls less than 200 ms apart lead to one
     * reopen.
     */
    public void setUserDisplayResolution(int resolution) {
            mHander.removeMessages(MSG_HDMICLOSE_DELAY_CHECK);
            needclose();
            mHander.sendEmptyMessageDelayed(MSG_HDMICLOSE_DELAY_CHECK, 200);
    }

    /**
     * True only when service.bootanim.exit is 1 (unset counts as 1) and kernelBackCamera is 0
     * (unset counts as 1, so false).
     */
    public boolean canOpenHDMI(){
        boolean canOpenHdmi = false;

        boolean time = SystemProperties.getInt("service.bootanim.exit", 1) == 1? true : false;
        boolean kernelBackCameraStatus = Settings.System.getInt(mContext.getContentResolver(), "kernelBackCamera", 1) == 0 ? true : false;
        canOpenHdmi = time && kernelBackCameraStatus  ;
        SolvatroLog.d(TAG,  kernelBackCameraStatus + " , canOpenHDMI : " +  time);

        return  canOpenHdmi;
    }
    public boolean disbleHDMI(){
        return (Settings.System.getInt(mContext.getContentResolver(), "SOLVATRO_DISABLE_HDMI", 0) == 1)  ? true : false;
    }
    public boolean isBadPrimaryScreen(){
        boolean primaryScreenStatus = Settings.System.getInt(mContext.getContentResolver(), "primaryScreenisGood", 1) == 0 ? true : false;
        SolvatroLog.d(TAG,  primaryScreenStatus + " , isBadPrimaryScreen : ");
        return primaryScreenStatus;
    }

    /**
     * Maps SOLVATRO_DISABLE_HDMI equal to 1 to closing HDMI and any other value to opening it,
     * through settingshdmiopen, which also saves the choice.
     */
    private void HDMIChangew(){
        SolvatroLog.d(TAG, "HDMIChangew : " + disbleHDMI());
        if(disbleHDMI()){
            settingshdmiopen(false);
        }else{
            settingshdmiopen(true);
        }
    }

    class HDMIContentObserver extends ContentObserver{

        public HDMIContentObserver(){
            // new Handler() binds to the looper of the thread that builds it, which is init's
            // thread, so that thread needs a Looper.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            HDMIChangew();
        }
    }
    class KernelBackCameraContentObserver extends  ContentObserver{
        public KernelBackCameraContentObserver(){
            super(new Handler());
        }

        /**
         * Writes the resolution and the on state straight to the node without going through
         * syncHdmiStatus, so power, user setting and HDMIHADOPEN are not consulted.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(canOpenHDMI()){
                 writePx6HdmiDisplayerResolution(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.HDMI_DISPLAY_RESOLUTION.getKey()));
                 WritePx6HdmiEnable(HDMI_ON);
            }
        }
    }
    class PrimaryScreenContentObserver extends  ContentObserver{
        public PrimaryScreenContentObserver(){
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Acts only when the screen is reported bad and primaryScreenisGood_test is 1. It
            // cycles the output off, waits 100 ms on the observer's handler thread, and turns it
            // back on. Storing 1 afterwards fires this observer again, and that second pass does
            // nothing because the screen then reads as good.
            boolean testControl = Settings.System.getInt(mContext.getContentResolver(), "primaryScreenisGood_test", -1) == 1 ? true : false;
            if(isBadPrimaryScreen() && testControl){
                WritePx6HdmiEnable(HDMI_OFF);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                WritePx6HdmiEnable(HDMI_ON);
                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "primaryScreenisGood",1);
            }
        }
    }

    public void init(Context ctx){

        SolvatroLog.d(TAG, "PX6Hdmi " + ctx);

        mContext = ctx;



        // Passing true for descendants also delivers changes to sub-URIs of each setting.
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("SOLVATRO_DISABLE_HDMI"), true, new HDMIContentObserver());
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("kernelBackCamera"), true, new KernelBackCameraContentObserver());
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("primaryScreenisGood"), true, new PrimaryScreenContentObserver());


        return;
    }

    /**
     * Saves the inverse as DISABLE_HDMI (1 when closed, 0 when open), matching how the field is
     * loaded at construction, then applies it at once.
     */
    public void settingshdmiopen(boolean isopen){
        SolvatroLog.d(TAG, "settingshdmiopen : " + isopen);
        settingshdmiopen = isopen;
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.DISABLE_HDMI.getKey(), !settingshdmiopen?1:0);
        syncHdmiStatus();
    }
}
