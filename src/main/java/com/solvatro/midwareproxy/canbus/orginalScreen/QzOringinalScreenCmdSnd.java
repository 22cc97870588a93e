/*
 * Builds CAN-bus report frames for the car's original screen and keeps the values they carry in
 * Settings.System, so they persist. Camera-option commands read the stored status byte, pass it
 * with one bit index to Util.setIntByteWithBit, send a four-byte frame with the external-360 byte,
 * then store the result. The view, source and visual setters store one value, reread all three and
 * send a five-byte frame; cmd_0x83 resends that frame and initCmd_0x83 zeroes the three values
 * without sending.
 */
package com.solvatro.midwareproxy.canbus.orginalScreen;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class QzOringinalScreenCmdSnd implements OringinalCarScreenCmdSndItf {
    /**
     * Created when the class loads, so getInstance only builds a new one if package code has set
     * this field to null.
     */
    static QzOringinalScreenCmdSnd mOringinalScreenItfEg = new QzOringinalScreenCmdSnd();
    /**
     * Static, so one value is shared by every instance; setCurDeviceStatus writes it and
     * getPrevDeviceStatus reads it back, so "prev" is just the last value set.
     */
    public static byte prevDeviceStatus = 0;
    /**
     * Last status byte computed by a cmdOpen* method; those methods start from the stored setting,
     * not this field, so it only caches the most recent result.
     */
    private byte camStatus = 0;
    private byte exernelCam360Status = 0;
    private byte srcStatus = 0;
    private byte viewStatus = 0;
    private byte camVisualStatus = 0;

    public static QzOringinalScreenCmdSnd getInstance() {
        QzOringinalScreenCmdSnd qzOringinalScreenCmdSnd;
        synchronized (QzOringinalScreenCmdSnd.class) {
            // Locking on the class makes concurrent callers get the same instance even when the
            // field has to be recreated.
            if (mOringinalScreenItfEg == null) {
                mOringinalScreenItfEg = new QzOringinalScreenCmdSnd();
            }
            qzOringinalScreenCmdSnd = mOringinalScreenItfEg;
        }
        return qzOringinalScreenCmdSnd;
    }

    public byte getPrevDeviceStatus() {
        return prevDeviceStatus;
    }

    public void setCurDeviceStatus(byte curDeviceStatus) {
        prevDeviceStatus = curDeviceStatus;
    }

    @Override
    public void cmdBack2CarDevice() {
        Util.reportCanbusInfo(new byte[]{});
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdEnterCamFront() {
        Util.reportCanbusInfo(new byte[]{});
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdEnterCam360() {
        Util.reportCanbusInfo(new byte[]{});
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdRepAudioStatus(byte currPlayStatus, byte audioSrc) {
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdRepInApp() {
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdRepInHomePage() {
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdRepInBootLogo() {
        Util.reportCanbusInfo(new byte[]{});
    }

    @Override
    public void cmdOpenRadarDisp(Context context, boolean isOpen) {
        // Bit index 2 goes with this option; the other cmdOpen* methods pass 1, 0, 5 and 4, and
        // each starts from the persisted byte, so earlier changes to other options carry into the
        // new value.
        this.camStatus = (byte) Util.setIntByteWithBit(getVideoSettingStatus(context), 2, isOpen);
        // Frame is 22, -123, the new camera status, then the stored external-360 byte; it is sent
        // before the new status is saved.
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, this.camStatus, getExternalCam360SettingStatus(context)});
        // The byte is sign-extended to an int here and the cast in getVideoSettingStatus restores
        // the same byte, so a status with bit 7 set survives the round trip.
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", this.camStatus);
    }

    @Override
    public void cmdOpenEps(Context context, boolean isOpen) {
        this.camStatus = (byte) Util.setIntByteWithBit(getVideoSettingStatus(context), 1, isOpen);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, this.camStatus, getExternalCam360SettingStatus(context)});
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", this.camStatus);
    }

    @Override
    public void cmdOpenRearCam(Context context, boolean isOpen) {
        this.camStatus = (byte) Util.setIntByteWithBit(getVideoSettingStatus(context), 0, isOpen);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, this.camStatus, getExternalCam360SettingStatus(context)});
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", this.camStatus);
    }

    @Override
    public void cmdOpenOriginalCam360(Context context, boolean isOpen) {
        this.camStatus = (byte) Util.setIntByteWithBit(getVideoSettingStatus(context), 5, isOpen);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, this.camStatus, getExternalCam360SettingStatus(context)});
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", this.camStatus);
    }

    @Override
    public void cmdOpenReverseDetect(Context context, boolean isOpen) {
        this.camStatus = (byte) Util.setIntByteWithBit(getVideoSettingStatus(context), 4, isOpen);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, this.camStatus, getExternalCam360SettingStatus(context)});
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", this.camStatus);
    }

    @Override
    public void cmdSetExternelCam360(Context context, byte status) {
        // Storing first matters: the frame rereads both settings, so swapping these lines would
        // report the old external-360 value.
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_EXT_CAM_360_STATUS", status);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, getVideoSettingStatus(context), getExternalCam360SettingStatus(context)});
    }

    @Override
    public void cmdInitCameraSettings(Context context) {
        // Resends both stored bytes unchanged, using 0 for either one never written.
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -123, getVideoSettingStatus(context), getExternalCam360SettingStatus(context)});
    }

    @Override
    public void cmdDisableOurDevice(Context context, boolean isYes) {
        Intent intent = new Intent("com.solvatro.action.ORGINAL_CAR_SCREEN_SWITCH");
        // Receivers get an int extra, 1 for true and 0 for false, not a boolean.
        intent.putExtra("disable_our_device", isYes ? 1 : 0);
        context.sendBroadcast(intent);
    }

    private byte getExternalCam360SettingStatus(Context context) {
        // Defaults to 0 when the key was never written; the cast keeps only the low 8 bits of the
        // stored int.
        return (byte) Settings.System.getInt(context.getContentResolver(), "QZ_ORIGINAL_EXT_CAM_360_STATUS", 0);
    }

    public byte getVideoSettingStatus(Context context) {
        return (byte) Settings.System.getInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_STATUS", 0);
    }

    public void cmdViewStatus(Context context, byte viewStatus2) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_VIEW_STATUS", viewStatus2);
        // Rereads all three values after the write so the frame pairs the new view status with the
        // current source and visual ones.
        this.srcStatus = getSrcModeStatus(context);
        this.viewStatus = getViewStatus(context);
        this.camVisualStatus = getCamVisualStatus(context);
        // Frame is 22, -125 (0x83 as an unsigned byte), then view, source and visual status; the
        // view byte precedes the source byte although the fields are read in the other order.
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -125, this.viewStatus, this.srcStatus, this.camVisualStatus});
    }

    public void cmdSrcMode(Context context, byte srcStatus2) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_STATUS", srcStatus2);
        this.srcStatus = getSrcModeStatus(context);
        this.viewStatus = getViewStatus(context);
        this.camVisualStatus = getCamVisualStatus(context);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -125, this.viewStatus, this.srcStatus, this.camVisualStatus});
    }

    public void cmdCamVisualStatus(Context context, byte camVisualStatus2) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_VISUAL_STATUS", camVisualStatus2);
        this.srcStatus = getSrcModeStatus(context);
        this.viewStatus = getViewStatus(context);
        this.camVisualStatus = getCamVisualStatus(context);
        // Unlike its two siblings, the last byte is the argument itself rather than the reread
        // field; the two match whenever the write above succeeded.
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -125, this.viewStatus, this.srcStatus, camVisualStatus2});
    }

    public void cmd_0x83(Context context) {
        this.srcStatus = getSrcModeStatus(context);
        this.viewStatus = getViewStatus(context);
        this.camVisualStatus = getCamVisualStatus(context);
        Util.reportCanbusInfo(new byte[]{(byte) 22, (byte) -125, this.viewStatus, this.srcStatus, this.camVisualStatus});
    }

    /**
     * Only resets the stored values and sends nothing; cmd_0x83 afterwards would report the zeros.
     */
    public void initCmd_0x83(Context context) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_STATUS", 0);
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_VIEW_STATUS", 0);
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_VISUAL_STATUS", 0);
    }

    public byte getSrcModeStatus(Context context) {
        return (byte) Settings.System.getInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_STATUS", 0);
    }

    public byte getViewStatus(Context context) {
        return (byte) Settings.System.getInt(context.getContentResolver(), "QZ_ORIGINAL_VIEW_STATUS", 0);
    }

    public byte getCamVisualStatus(Context context) {
        return (byte) Settings.System.getInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_VISUAL_STATUS", 0);
    }

    public void setSrcModeStatus(Context context, byte srcStatus2) {
        // Stores without sending; the value goes out on the next cmdViewStatus, cmdSrcMode,
        // cmdCamVisualStatus or cmd_0x83.
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_STATUS", srcStatus2);
    }

    public void setViewStatus(Context context, byte viewStatus2) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_VIEW_STATUS", viewStatus2);
    }

    public void setCamVisualStatus(Context context, byte camVisualStatus2) {
        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_CAM_VISUAL_STATUS", camVisualStatus2);
    }

    public void setNaviPackageName(Context context, String name) {
        Settings.System.putString(context.getContentResolver(), "QZ_ORIGINAL_NAVI_APP_NAME", name);
        Log.e("setNaviPackageName", "name=" + name);
    }

    public String getNaviPackageName(Context context) {
        // Returns null until setNaviPackageName has been called, since no default is given.
        return Settings.System.getString(context.getContentResolver(), "QZ_ORIGINAL_NAVI_APP_NAME");
    }
}
