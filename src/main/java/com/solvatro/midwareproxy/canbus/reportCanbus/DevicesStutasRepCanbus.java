/*
 * Builds device status reports for the head unit and sends them two ways: through the bound CAN
 * bus service via MyCanbusInferface, and as short byte frames through SettingManager, whose layout
 * depends on the CAN type from Util.getCantype(). reportCanbusInfo and the two Honda methods first
 * refresh the shared int fields from Settings.System and the disc and radio reporters, then pack
 * those values into bit fields of one frame byte. The other methods handle teardown (stopping
 * per-source report timers, clearing a stored setting and unbinding the service) and broadcast the
 * one-key answer and hang-up option.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

/**
 * Describe:设备状态上报
 */
public class DevicesStutasRepCanbus {
    private static final String TAG = "DevicesStutasRepCanbus";

    private static byte[] reportDevicesStutas = {(byte) 0x01, (byte) 0x03, (byte) 0x30, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    static DevicesStutasRepCanbus mDevicesStutasRepCanbus = new DevicesStutasRepCanbus();

    /**
     * Returns the shared instance, and builds a new one under the class lock if the static field
     * is null.
     */
    public static DevicesStutasRepCanbus getInstance() {
        synchronized (DevicesStutasRepCanbus.class) {
            if (mDevicesStutasRepCanbus == null) {
                mDevicesStutasRepCanbus = new DevicesStutasRepCanbus();
            }
            return mDevicesStutasRepCanbus;
        }
    }

    /**
     * Clears the "currentReport" system setting only when the factory CAN type is 121 or 5,
     * "btState" reads 1 (the default when it is unset) and the front-seat source is DTV or
     * BTPHONE. The unbind at the end runs whether or not the check passed and whether or not a
     * RemoteException was caught.
     */
    public void reportDestoryCanbusInfo(Context context) {
        try {
            if (SettingManager.getInstance().getFactoryCanType() == 121
                    || SettingManager.getInstance().getFactoryCanType() == 5) {
                if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1) {
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.DTV
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
                        Settings.System.putString(context.getContentResolver(), "currentReport", null);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MyCanbusInferface.unbindService(context);
    }

    /**
     * These latest status values are shared by the report methods, and the Honda methods overwrite
     * some of them too. The bit packing below assumes each value is 0 or 1, because a larger value
     * would spill into the neighbouring bit.
     */
    int btOn;
    int discRadom;
    int discRepeat;
    int discExsit;
    int sdCardIn;
    int usbIn;
    int radioSt;
    int mute;
    int micOn;

    int singleCycle;
    int fullCurve;
    int folderLoop;
    int randomFolder;

    /**
     * 上报车机设备状态
     */
    public void reportCanbusInfo(Context context) {
        btOn = Settings.System.getInt(context.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", 0);
        discRadom = DiscRepCanbus.getInstance().isMpegInRadomMode(context);
        discRepeat = DiscRepCanbus.getInstance().isMpegInRepeatMode(context);
        discExsit = DiscRepCanbus.getInstance().isMpegDiscExist(context);
        sdCardIn = Settings.System.getInt(context.getContentResolver(), "IsSDCardIn", 0);
        usbIn = Settings.System.getInt(context.getContentResolver(), "IsUsbIn", 0);
        // Any nonzero radio state is folded to 1 so that it takes a single bit.
        radioSt = RadioRepCanbus.getInstance().IsRadioSt(context) == 0 ? 0 : 1;

        mute = Settings.System.getInt(context.getContentResolver(), "mute", 0);
        singleCycle = Settings.System.getInt(context.getContentResolver(), "singleCycle", 0);
        fullCurve = Settings.System.getInt(context.getContentResolver(), "fullCurve", 0);
        folderLoop = Settings.System.getInt(context.getContentResolver(), "folderLoop", 0);
        randomFolder = Settings.System.getInt(context.getContentResolver(), "randomFolder", 0);

        Log.i(TAG, "discRadom=" + discRadom);
        Log.i(TAG, "discRepeat=" + discRepeat);
        Log.i(TAG, "discExsit=" + discExsit);
        Log.i(TAG, "radioSt=" + radioSt);
        Log.i(TAG, "SDCardIn=" + sdCardIn);
        Log.i(TAG, "usbIn=" + usbIn);

        try {
            // The callback reads these fields when it runs, not when it is created. If the service
            // is not bound yet, it runs later on connection and sends whatever values the fields
            // hold at that moment.
            MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
                @Override
                public void callBack(ICanbusInterface iCanbusInterface) throws Exception {
                    iCanbusInterface.deviceStatusInfoChange(btOn, discRadom, discRepeat, discExsit,
                            sdCardIn, usbIn, radioSt, mute, singleCycle, fullCurve, folderLoop,
                            randomFolder);
                }
            });

            byte[] reportData;
            switch (Util.getCantype()) {
                case MAZDA_OLD_RAISE:
                    reportData = new byte[]{(byte) 0x16, (byte) 0x6, (byte) 0x00, (byte) 0x00};
                    // discRadom goes in bit 4, discRepeat in bit 3, radioSt in bit 2, sdCardIn in
                    // bit 1 and discExsit in bit 0. For example, discRadom 1, discRepeat 0,
                    // radioSt 1, sdCardIn 1 and discExsit 0 give 0x10|0x04|0x02 = 0x16.
                    reportData[2] = (byte) ((byte) (discRadom << 4) | (byte) (discRepeat << 3) | (byte) (radioSt << 2) | (byte) (sdCardIn << 1) | (byte) (discExsit));
                    SettingManager.getInstance().reportCanbusInfo(reportData);
                    break;
                case PEUGEOT_307_408_3008_RAISE:
                    // This uses the same bit layout as the case above; only the second frame byte
                    // differs.
                    reportData = new byte[]{(byte) 0x16, (byte) 0x08, (byte) 0x00, (byte) 0x00};
                    reportData[2] = (byte) ((byte) (discRadom << 4) | (byte) (discRepeat << 3) | (byte) (radioSt << 2) | (byte) (sdCardIn << 1) | (byte) (discExsit));
                    SettingManager.getInstance().reportCanbusInfo(reportData);
                    break;
                case MAZDA_6_XINBAS:
                    Log.d("fzy", "DevicesStutasRepCanbus");
                    // SD card and USB share one bit here, and either one being 1 sets it.
                    int isUSBIn = (sdCardIn == 1 || usbIn == 1) ? 1 : 0;
                    // Switching on a null band string throws NullPointerException, which the
                    // RemoteException handler below does not catch.
                    String currentBand = RadioManager.getRadioManager().getCurrentBand();
                    // The value stays -1 for any band other than the five listed, which leaves
                    // isShowDot at 0.
                    int radioTypeValue = -1;
                    switch (currentBand) {
                        case "AM1":
                            radioTypeValue = 0;
                            break;
                        case "AM2":
                            radioTypeValue = 1;
                            break;
                        case "FM1":
                            radioTypeValue = 2;
                            break;
                        case "FM2":
                            radioTypeValue = 3;
                            break;
                        case "FM3":
                            radioTypeValue = 4;
                            break;
                    }
                    // the dot is shown only for FM bands
                    int isShowDot = 0;
                    switch (radioTypeValue) {
                        case 0:
                        case 1:
                            isShowDot = 0;
                            break;
                        case 2:
                        case 3:
                        case 4:
                            isShowDot = 1;
                            break;
                    }
                    // Bits 7 and 6 are always set, isShowDot goes in bit 5, and the rest follow
                    // the layout above with isUSBIn in bit 1. For FM2 with discRepeat 1, radioSt
                    // 1, isUSBIn 1 and the others 0, the byte is 0xC0|0x20|0x08|0x04|0x02 = 0xEE.
                    int deviceStutas6 =
                            0xC0 | (isShowDot << 5) | (discRadom << 4) | (discRepeat << 3) | (radioSt << 2) | (isUSBIn << 1) | (discExsit);
                    reportData = new byte[]{(byte) 0x16, (byte) 0x82, (byte) deviceStutas6, (byte) 0x00};
                    Log.i("cwh", "isShowDot = " + isShowDot);
                    SettingManager.getInstance().reportCanbusInfo(reportData);
                    break;
                // This is the same layout as MAZDA_OLD_RAISE. CAN types not listed send no frame,
                // only the service callback above.
                case MAZDA_6_LUZHENG:
                    reportData = new byte[]{(byte) 0x16, (byte) 0x6, (byte) 0x00, (byte) 0x00};
                    reportData[2] = (byte) ((byte) (discRadom << 4) | (byte) (discRepeat << 3) | (byte) (radioSt << 2) | (byte) (sdCardIn << 1) | (byte) (discExsit));
                    SettingManager.getInstance().reportCanbusInfo(reportData);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Broadcasts the one-key answer and hang-up option as an int extra "isOneKey": 1 for true, 0
     * for false.
     */
    public void answerAndPhoneOffIsOneKey(Context context, boolean isOneKey) {
        Intent intent = new Intent("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION");
        int isOneKeyByte = 0;
        if (isOneKey) {
            isOneKeyByte = 1;
        }
        intent.putExtra("isOneKey", isOneKeyByte);
        context.sendBroadcast(intent);
    }

    /**
     * Stops the periodic report timers of AuxInRepCanbus, BTMusicRepCanbus, BTPhoneRepCanbus and
     * RadioRepCanbus, then runs the source-switch teardown report.
     */
    public void destoryAllSrcReportTimer(Context context) {
        AuxInRepCanbus.getInstance().destroyTsPerSec();
        BTMusicRepCanbus.getInstance().destroyTsPerSec();
        BTPhoneRepCanbus.destroyTsPerSec();
        RadioRepCanbus.getInstance().destroyTsPerSec();
        SourceSwitchRepCanbus.getInstance().reportDestroyCanbusInfo(context);
    }

    /**
     * Sends a frame only for HONDA_ACCORD_BINARY, though the shared fields are refreshed for every
     * CAN type. The fourth byte packs usbIn in bit 6, micOn in bit 5, a fixed bit 4, discExsit in
     * bit 3 and desc in the low bits.
     */
    public void reportHondaBinary(Context context, boolean is1, byte desc, boolean micOn) {
        discRadom = DiscRepCanbus.getInstance().isMpegInRadomMode(context);
        discRepeat = DiscRepCanbus.getInstance().isMpegInRepeatMode(context);
        discExsit = DiscRepCanbus.getInstance().isMpegDiscExist(context);
        sdCardIn = Settings.System.getInt(context.getContentResolver(), "IsSDCardIn", 0);
        usbIn = Settings.System.getInt(context.getContentResolver(), "IsUsbIn", 0);
        radioSt = RadioRepCanbus.getInstance().IsRadioSt(context) == 0 ? 0 : 1;

        int micOnByte = 0;
        if (micOn) {
            micOnByte = 1;
        }
        this.micOn = micOnByte;
        int videoData = (micOnByte << 5) | 0x10;
        int usbData = usbIn << 6;
        int discData = discExsit << 3;
        int descData = desc;
        if (!is1) {
            // only the USB and disc bits are reported
            videoData = 0;
            descData = 0;
        }

        try {
            switch (Util.getCantype()) {
                case HONDA_ACCORD_BINARY:
                    byte[] reportData = new byte[]{(byte) 0x16, (byte) 0xC5, (byte) 0x00, (byte) 0x00};
                    // With is1 true, micOn true, usbIn 1, no disc and desc 0x02, the byte is
                    // 0x40|0x20|0x10|0x02 = 0x72.
                    reportData[3] = (byte) (descData | usbData | videoData | discData);

                    SettingManager.getInstance().reportCanbusInfo(reportData);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a frame with the same 0xC5 second byte as reportHondaBinary, without checking the CAN
     * type. Bit 6 is usbIn, bit 5 is set when isUsb is false, bit 4 is set when isRadio is true,
     * bit 3 is discExsit, and desc fills the low bits.
     */
    public void reportSimpleHondaAccordDeviceStatus(Context context, boolean isUsb, boolean isRadio, byte desc) {
        discExsit = DiscRepCanbus.getInstance().isMpegDiscExist(context);
        sdCardIn = Settings.System.getInt(context.getContentResolver(), "IsSDCardIn", 0);
        usbIn = Settings.System.getInt(context.getContentResolver(), "IsUsbIn", 0);
        byte discExsitByte = (byte) (discExsit << 3);
        byte isUsbByte = 0x00;
        if (!isUsb) {
            isUsbByte = (byte) (0x01 << 5);
        }
        byte isRadioByte = 0x00;
        if (isRadio) {
            isRadioByte = (byte) (0x01 << 4);
        }
        byte usbInByte = (byte) (usbIn << 6);

        //35 C5 xx xx
        byte btnByte = (byte) (usbInByte | isUsbByte | isRadioByte | discExsitByte | desc);
        byte[] reportData = new byte[]{(byte) 0x16, (byte) 0xC5, (byte) 0x00, (byte) 0x00};
        reportData[3] = btnByte;
        try {
            SettingManager.getInstance().reportCanbusInfo(reportData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
