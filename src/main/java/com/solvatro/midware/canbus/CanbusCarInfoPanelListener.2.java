package com.solvatro.midware.canbus;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midware.upgrade.UpgradeControler;
import com.solvatro.midware.upgrade.UpgradeService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.SourceSwitchRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;

public class CanbusCarInfoPanelListener {
    private byte[] mCanbusInfoByteArray;
    private Context mContext;

    private MpegplayerManager mpegplayerManager;
    public static String canbusversion = null;
    private int key;
    private boolean isPress;
    private byte keyStatusRec;
    private byte keyStatusNow;
    private int currentVolumeKnob;
    private int currentTuneKnob;
    private byte cdmNow;

    public static String strCanVersion = "---";


    private static boolean rightViewSwitch = false;
    private static boolean rightLightSwitch = false;
    private static boolean isRightViewStatus = false;

    enum CANBUS_BAND_TYPE {
        FM, AM, ALL, FM1, FM2, FM3, AM1, AM2
    }


    private void canbusAirStatusChanged() {
        try {
            startOpenRightVisualCam(mCanbusInfoByteArray);
            startOpenRightVisualCamExtra(mCanbusInfoByteArray);

            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD ||
                    Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD)
                    && mCanbusInfoByteArray[0] == (byte) 0x55) {

                if (mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {

                    if (isDisablePanelKey(mContext)) {
                        return;
                    }

                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x01:
                            keyIntent.putExtra("value", 134);
                            break;
                        case (byte) 0x02:
                            keyIntent.putExtra("value", 45);
                            break;
                        case (byte) 0x03:
                            keyIntent.putExtra("value", 46);
                            break;
                        case (byte) 0x06:
                            ServiceUtils.keyReturn();
                            keyIntent.putExtra("value", 17);
                            break;
                        case (byte) 0x16:
                            keyIntent.putExtra("value", 17);
                            break;
                        case (byte) 0x24:
                            keyIntent.putExtra("value", 139);
                            break;
                        case (byte) 0x28:
                            keyIntent.putExtra("value", 14);
                            break;
                        case (byte) 0x2b:
                            keyIntent.putExtra("value", 52);
                            break;
                        case (byte) 0x2f:
                            keyIntent.putExtra("value", 151);
                            break;
                        case (byte) 0x35:
                            keyIntent.putExtra("value", 183);
                            break;
                        case (byte) 0x36:
                            keyIntent.putExtra("value", 58);
                            break;
                        case (byte) 0x37:
                            McuCmdManager.getInstance(McuCmdManager.RadioMcuCmd.class).getRadioAction();
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x38:
                            keyIntent.putExtra("value", 20);
                            break;
                        case (byte) 0x39:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x47:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case (byte) 0x48:
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case (byte) 0x49:
                            canbusEnterFileExpoler();
                            break;
                        case (byte) 0x4b:
                            changeBand(CANBUS_BAND_TYPE.ALL);
                            break;
                        case (byte) 0x5b:
                            keyIntent.putExtra("value", 21);
                            break;
                        case (byte) 0x5c:
                            keyIntent.putExtra("value", 20);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                } else if (mCanbusInfoByteArray[1] == 0x22) {
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    if (mCanbusInfoByteArray[2] == 0x01) {

                        if (mCanbusInfoByteArray[3] <= 40 && mCanbusInfoByteArray[3] >= 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).setVolumeVal((int) mCanbusInfoByteArray[3]);
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        if (mCanbusInfoByteArray[3] <= 6 && mCanbusInfoByteArray[3] >= 1) {
                            if (SourceSwitchService.getSourceSwitchService().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                RadioManager.getRadioManager().playPresetFreq(mCanbusInfoByteArray[3] - 1);
                            }

                        }
                    }
                    mContext.sendBroadcast(keyIntent);

                } else if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE9) {
                    //panoramic status
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", (SettingManager.getInstance().getPanoramicCameraSwitch() == true) ? 1 : 2);
                    //panoramic mode
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", Util.getIntFromByteWithBit(mCanbusInfoByteArray[3], 0, 4));
                    //park report
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[3], 6));
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2018_HIWORLD) {

                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xe8) {

                    Log.i("refreshWideCamStatus", "------mCanbusInfoByteArray[0]==0x55&&mCanbusInfoByteArray[1]==(byte)0xE8");
                    setCamWide(Util.getIntByBit(mCanbusInfoByteArray[2], 1));
                    setCamOverlook(Util.getIntByBit(mCanbusInfoByteArray[2], 0));

                    byte keyCode;
                    keyCode = (byte) mCanbusInfoByteArray[5];
                    keyStatusRec = keyCode;
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = (byte) keyStatusRec;

                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);

                    }

                }

                //process ford hiworld knob
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    if(mCanbusInfoByteArray[2]==0x01) {
                        if ((byte) (mCanbusInfoByteArray[3] & 0xf0) ==(byte)0xf0) {//anti clock wise
                            canbusKnobContrl("VOLUME", false, (byte) (((0xff - mCanbusInfoByteArray[3]) + 1)));
                        } else {//clock wise
                            canbusKnobContrl("VOLUME", true, (byte) mCanbusInfoByteArray[3]);
                        }
                    }else if(mCanbusInfoByteArray[2]==0x02){
                        if ((byte) (mCanbusInfoByteArray[3] & 0xf0) ==(byte)0xf0) {//anti clock wise
                            canbusKnobContrl("TUNE", false, (byte) (((0xff - mCanbusInfoByteArray[3]) + 1)));
                        } else {//clock wise
                            canbusKnobContrl("TUNE", true, (byte) mCanbusInfoByteArray[3]);
                        }

                    }
                }

                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0xd3) {
                    byte leftFrontDoorClosed = mCanbusInfoByteArray[2];
                    byte rightFrontDoorClosed = mCanbusInfoByteArray[3];
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xe0) {
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01:
                            switch (mCanbusInfoByteArray[3]) {
                                case 0x01:
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    break;
                                case 0x02:
                                    changeBand(CANBUS_BAND_TYPE.FM2);
                                    break;
                                case 0x03:
                                    changeBand(CANBUS_BAND_TYPE.AM1);
                                    break;
                                case 0x04:
                                    changeBand(CANBUS_BAND_TYPE.AM2);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 0x02:
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                try {
                                    if (RadioManager.getRadioManager() != null) {
                                        String strFreq = (mCanbusInfoByteArray[3] & 0xff) + "" + (mCanbusInfoByteArray[4] & 0xff) + "";
                                        Log.i("panel key test ford hiworld", "AM strFreq=" + strFreq);
                                        RadioManager.getRadioManager().changeBandAm1();
                                        SystemClock.sleep(500);
                                        RadioManager.getRadioManager().setCurrentFreq(strFreq);
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x03:
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                try {
                                    if (RadioManager.getRadioManager() != null) {
                                        String strFreq = (mCanbusInfoByteArray[3] & 0xff) + "." + (mCanbusInfoByteArray[4] & 0xff);
                                        Log.i("panel key test ford hiworld", "FM strFreq=" + strFreq);
                                        RadioManager.getRadioManager().changeBandFm1();
                                        SystemClock.sleep(500);
                                        RadioManager.getRadioManager().setCurrentFreq(strFreq);
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x04:
                            playPresetChann((mCanbusInfoByteArray[3] - 1) & 0xff);
                            break;
                        case 0x05:
                            if (mCanbusInfoByteArray[3] == 1) {
                                DiscService.getDiscService(mContext).prev();
                            } else if (mCanbusInfoByteArray[3] == 2) {
                                DiscService.getDiscService(mContext).next();
                            }
                            break;
                        case 0x06:
                            DiscService.getDiscService(mContext).gotoTrack(mCanbusInfoByteArray[3] & 0xff);
                            break;
                        case 0x07:
                            if (mCanbusInfoByteArray[3] == 1) {
                                DiscService.getDiscService(mContext).play();
                            } else if (mCanbusInfoByteArray[3] == 2) {
                                DiscService.getDiscService(mContext).pause();
                            }
                            break;
                        case 0x08:
                            canbusSndCdRepeatCmd("SHUFFLE", true);
                            break;
                        case 0x09:
                            canbusSndCdRepeatCmd("SHUFFLE", true);
                            break;
                        case 0x0a:
                            canbusSndCdRepeatCmd("SHUFFLE", false);
                            break;
                        case 0x0b:
                            canbusSndCdRepeatCmd("FOLDER", true);
                            break;
                        case 0x0c:
                            canbusSndCdRepeatCmd("REPEAT_ONE", true);
                            break;
                        case 0x0d:
                            canbusSndCdRepeatCmd("REPEAT_ONE", false);
                            break;
                        case 0x16:
                            if (BluetoothServiceManager.getBluetoothManager().getA2dpCurrentState() == 140) {
                                BluetoothServiceManager.getBluetoothManager().avrcpPlayOrPause();
                            }
                            break;
                        default:
                            break;
                    }
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x21) {

                    byte subCode = mCanbusInfoByteArray[3];

                    //for sync 2
                    keyStatusNow = subCode;
                    if (subCode == 0x01) {
                        cdmNow = (byte) mCanbusInfoByteArray[2];
                    }
                    if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                        int key = parseFordHiworldSyncKey(cdmNow);
                        sendSyncKeyInSyncView((byte) key);
                    }

                    if (isDisablePanelKey(mContext)) {
                        Log.i("FORD_HIWORLD", "RETURN BUTTON");
                        keyStatusRec = (byte) keyStatusNow;
                        return;
                    } else {

                        Intent intent = new Intent("solvatro_can_keypress");
                        Log.i("FORD_HIWORLD", "RETURN BUTTON 00000");
                        if (keyStatusRec == 1 && keyStatusNow == 0) {

                            switch (cdmNow) {

                                case 0x01:
                                    intent.putExtra("value", 134);
                                    break;
                                case 0x02:
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekUp();
                                    }
                                    break;
                                case 0x03:
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekDown();
                                    }
                                    break;
                                case 0x05:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.EQ, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x0a:
                                    intent.putExtra("value", 33);
                                    break;
                                case (byte) 0x0b:
                                    intent.putExtra("value", 34);
                                    break;
                                case (byte) 0x0c:
                                    intent.putExtra("value", 35);
                                    break;
                                case (byte) 0x0d:
                                    intent.putExtra("value", 36);
                                    break;
                                case (byte) 0x0e:
                                    intent.putExtra("value", 37);
                                    break;
                                case (byte) 0x0f:
                                    intent.putExtra("value", 38);
                                    break;
                                case (byte) 0x10:
                                    intent.putExtra("value", 17);
                                    break;
                                case (byte) 0x11:
                                    intent.putExtra("value", 31);
                                    break;
                                case (byte) 0x12:
                                    canbusEnterCarinfo();
                                    break;
                                case (byte) 0x13:
                                    intent.putExtra("value", 183);
                                    break;
                                case (byte) 0x17:
                                    intent.putExtra("value", 45);
                                    break;
                                case (byte) 0x18:
                                    intent.putExtra("value", 46);
                                    break;
                                case (byte) 0x19:
                                    intent.putExtra("value", 47);
                                    break;
                                case (byte) 0x1a:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x1f://aux
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    break;
                                case (byte) 0x24:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x28://bt music
                                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                    break;
                                case (byte) 0x2a:
                                    intent.putExtra("value", 17);
                                    break;
                                case (byte) 0x2c:
                                    intent.putExtra("value", 2);
                                    break;
                                case (byte) 0x2d:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x30:
                                    intent.putExtra("value", 39);
                                    break;
                                case (byte) 0x31:
                                    intent.putExtra("value", 40);
                                    break;
                                case (byte) 0x32:
                                    intent.putExtra("value", 41);
                                    break;
                                case (byte) 0x33:
                                    intent.putExtra("value", 32);
                                    break;
                                case (byte) 0x3a:
                                    intent.putExtra("value", 130);
                                    break;
                                case (byte) 0x3b:
                                    SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC, channelManagerDef.SEAT_TYPE.front_seat, null);
                                    break;
                                case (byte) 0x3c:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x3d:
                                    intent.putExtra("value", 47);
                                    break;
                                case (byte) 0x3e:
                                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM) {
                                        RadioManager.getRadioManager().seekUp();
                                    }
                                    break;
                                case (byte) 0x3f:
                                    intent.putExtra("value", 52);
                                    break;
                                case (byte) 0x40:
                                    if (Backlight.getInstance().getBacklightStatus()== 0x01) {
                                        intent.putExtra("value", 133);
                                    } else {
                                        intent.putExtra("value", 57);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            mContext.sendBroadcast(intent);
                            keyStatusRec = (byte) keyStatusNow;
                        } else {
                            return;
                        }
                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_HIWORLD) {
                if (mCanbusInfoByteArray[0] == 0x55) {
                    if (mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {

                        if (isDisablePanelKey(mContext)) {
                            return;
                        }

                        Intent keyIntent = new Intent("solvatro_can_keypress");
                        switch (mCanbusInfoByteArray[2]) {
                            case (byte) 0x01:
                                keyIntent.putExtra("value", 134);
                                break;
                            case (byte) 0x02:
                                keyIntent.putExtra("value", 21);
                                break;
                            case (byte) 0x03:
                                keyIntent.putExtra("value", 20);
                                break;
                            case (byte) 0x05:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.EQ.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case (byte) 0x0a:
                                playPresetChann(0);
                                break;
                            case (byte) 0x0b:
                                playPresetChann(1);
                                break;
                            case (byte) 0x0c:
                                playPresetChann(2);
                                break;
                            case (byte) 0x0d:
                                playPresetChann(3);
                                break;
                            case (byte) 0x0e:
                                playPresetChann(4);
                                break;
                            case (byte) 0x0f:
                                playPresetChann(5);
                                break;
                            case (byte) 0x10:
                                keyIntent.putExtra("value", 17);
                                break;
                            case (byte) 0x11:
                                keyIntent.putExtra("value", 31);
                                break;
                            case (byte) 0x17:
                                keyIntent.putExtra("value", 45);
                                break;
                            case (byte) 0x18:
                                keyIntent.putExtra("value", 46);
                                break;
                            case (byte) 0x19:
                                keyIntent.putExtra("value", 47);
                                break;
                            case (byte) 0x1a:
                                keyIntent.putExtra("value", 48);
                                break;
                            case (byte) 0x28:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case (byte) 0x2a:
                                keyIntent.putExtra("value", 49);
                                break;
                            case (byte) 0x2c:
                                keyIntent.putExtra("value", 2);
                                break;
                            case (byte) 0x2d:
                                keyIntent.putExtra("value", 129);
                                break;
                            case (byte) 0x30:
                                keyIntent.putExtra("value", 39);
                                break;
                            case (byte) 0x31:
                                keyIntent.putExtra("value", 40);
                                break;
                            case (byte) 0x32:
                                keyIntent.putExtra("value", 41);
                                break;
                            case (byte) 0x33:
                                keyIntent.putExtra("value", 32);
                                break;
                            case (byte) 0x34:
                                keyIntent.putExtra("value", 63);
                                break;
                            case (byte) 0x35:
                                keyIntent.putExtra("value", 64);
                                break;
                            case (byte) 0x3a:
                                keyIntent.putExtra("value", 130);
                                break;
                            case (byte) 0x3c:
                                keyIntent.putExtra("value", 48);
                                break;
                            case (byte) 0x3d:
                                keyIntent.putExtra("value", 47);
                                break;
                            case (byte) 0x3f:
                                keyIntent.putExtra("value", 151);
                                break;
                            case (byte) 0x41:
                                keyIntent.putExtra("value", 183);
                                break;
                            case (byte) 0x43:
                                keyIntent.putExtra("value", 3);
                                break;
                            default:
                                break;
                        }
                        mContext.sendBroadcast(keyIntent);
                    }
                    if (mCanbusInfoByteArray[1] == 0x22) {
                        if (mCanbusInfoByteArray[2] == 0x01 && Util.getIntFromByteWithBit(mCanbusInfoByteArray[3], 0, 7) == 1) {
                            if (isDisablePanelKey(mContext)) {
                                return;
                            }
                            Intent keyIntent = new Intent("solvatro_can_keypress");
                            if (Util.getIntByteWithBit(mCanbusInfoByteArray[3], 7)) {
                                keyIntent.putExtra("value", 7);
                            } else {
                                keyIntent.putExtra("value", 8);
                            }
                            mContext.sendBroadcast(keyIntent);
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) { //FORD raise board
                ProcessFordRaiseSrcCmd(mContext, mCanbusInfoByteArray);
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE) {
                if (mCanbusInfoByteArray[0] == 0x55 && (mCanbusInfoByteArray[1] == 0x40)) {
                    Intent intent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x01:
                            intent.putExtra("value", 130);
                            mContext.sendBroadcast(intent);
                            break;
                        case (byte) 0x02:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE) {

                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x56 && Util.isCanbusCmdPorting(mContext)) {
                    Intent intent = new Intent("solvatro_can_keypress");

                    if (mpegplayerManager == null) {
                        mpegplayerManager = MpegplayerManager.getMpegplayerManager(mContext);
                    }



                    if (mCanbusInfoByteArray[2] == 0x20) {//radio contrl
                        if (mCanbusInfoByteArray[4] == 0x00 && mCanbusInfoByteArray[5] == 0x00) {
                            switch (mCanbusInfoByteArray[3]) {
                                case (byte) 0x00://fm1
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }

                                    break;
                                case (byte) 0x01://fm2
                                    changeBand(CANBUS_BAND_TYPE.FM2);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;
                                case (byte) 0x02://am1
                                    changeBand(CANBUS_BAND_TYPE.AM1);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;
                                case (byte) 0x03://am2
                                    changeBand(CANBUS_BAND_TYPE.AM2);
                                    if (ServiceUtils.isTheFMTask(mContext)) {
                                        Util.reportCanbusInfo(new byte[]{});
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            //freq change
                            playRadioFreq(mCanbusInfoByteArray[4], mCanbusInfoByteArray[5]);
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x22) {
                        if (mCanbusInfoByteArray[3] > 0 && mCanbusInfoByteArray[3] <= 6) {//preset
                            if (ServiceUtils.isTheFMTask(mContext)) {
                                if (!isBandFm()) {
                                    changeBand(CANBUS_BAND_TYPE.FM1);
                                    SystemClock.sleep(50);
                                }

                                playPresetChann(mCanbusInfoByteArray[3] - 1);
                            }
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x23) {
                        if (mCanbusInfoByteArray[3] > 0 && mCanbusInfoByteArray[3] <= 6) {//preset
                            if (!isBandAm()) {
                                changeBand(CANBUS_BAND_TYPE.AM1);
                                SystemClock.sleep(50);
                            }
                            playPresetChann(mCanbusInfoByteArray[3] - 1);
                        }

                    } else if (mCanbusInfoByteArray[2] == 0x10) {//radio key panel
                        intent.putExtra("value", 130);
                        mContext.sendBroadcast(intent);
                    } else if (mCanbusInfoByteArray[2] == 0x11) {//disc contrl

                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x01://play
                            case (byte) 0x02://stop
                                mpegplayerManager.play();
                                break;
                            case (byte) 0x03://shuffle
                                mpegplayerManager.shuffle();
                                break;
                            case (byte) 0x04://repeat
                                mpegplayerManager.repeat();
                                break;
                            case (byte) 0x05://prev
                                mpegplayerManager.prev();
                                break;
                            case (byte) 0x06://next
                                mpegplayerManager.next();
                                break;

                            default:
                                break;
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x12) {//disc contrl sel by num

                        mpegplayerManager.discGoto(MpegConstantsDef.K_SELECT.TITLE_SELECT, mCanbusInfoByteArray[4] * 256 + mCanbusInfoByteArray[3]);

                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                Intent intent = new Intent("solvatro_can_keypress");
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x7e) {
                    if (mCanbusInfoByteArray[2] == 0x00) {
                        ServiceUtils.keyReturn();
                    } else if (mCanbusInfoByteArray[2] == 0x01) {
                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x01:
                                changeBand(CANBUS_BAND_TYPE.AM1);
                                break;
                            case (byte) 0x02:
                                changeBand(CANBUS_BAND_TYPE.AM2);
                                break;
                            case (byte) 0x11:
                                changeBand(CANBUS_BAND_TYPE.FM1);
                                break;
                            case (byte) 0x12:
                                changeBand(CANBUS_BAND_TYPE.FM2);
                                break;
                            default:
                                break;
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        intent.putExtra("value", 130);
                        mContext.sendBroadcast(intent);
                    }
                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x7f) {
                    if (mCanbusInfoByteArray[2] == 0x01) {
                        playRadioFreq(mCanbusInfoByteArray[3], mCanbusInfoByteArray[4]);
                    } else if (mCanbusInfoByteArray[2] == 0x02) {
                        if (ServiceUtils.isTheFMTask(mContext)) {
                            playPresetChann(mCanbusInfoByteArray[3] - 1);
                        } else {
                            jump2RaidoApp();
                        }
                    } else if (mCanbusInfoByteArray[2] == 0x11 && ServiceUtils.isTheDiscTask(mContext)) {
                        switch (mCanbusInfoByteArray[3]) {
                            case (byte) 0x00:
                            case (byte) 0x01:
                                intent.putExtra("value", 17);
                                break;
                            case (byte) 0x02:
                                intent.putExtra("value", 47);
                                break;
                            case (byte) 0x03:
                                intent.putExtra("value", 48);
                                break;
                            case (byte) 0x04:
                                canbusSndCdRepeatCmd("SHUFFLE", true);
                                break;
                            case (byte) 0x06:
                                canbusSndCdRepeatCmd("REPEAT_ONE", true);
                                break;
                            default:
                                break;
                        }
                        mContext.sendBroadcast(intent);
                    }
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD && mCanbusInfoByteArray[0] == (byte) 0x55) {

                if (mCanbusInfoByteArray[1] == (byte) 0xe0 && mCanbusInfoByteArray[3] == 0 && mCanbusInfoByteArray[4] == 0) {

                    if (isRepeat(mCanbusInfoByteArray[2])) {
                        return;
                    }
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x21:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.FM1);
                            break;
                        case 0x22:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.FM2);
                            break;
                        case 0x20:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x23:
                            if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            }
                            break;
                        case 0x24:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x25:// bt music
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x26:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x27:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }

                }
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && (mCanbusInfoByteArray[1] & 0Xff) == 0x74) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch ((int) mCanbusInfoByteArray[2] & 0xff) {

                        case 0x00:
                            keyIntent.putExtra("value", 0);
                            break;
                        case 0x01:
                            keyIntent.putExtra("value", 45);
                            break;
                        case 0x02:
                            keyIntent.putExtra("value", 46);
                            break;
                        case 0x03:
                            keyIntent.putExtra("value", 47);
                            break;
                        case 0x04:
                            keyIntent.putExtra("value", 48);
                            break;
                        case 0x09:
                            keyIntent.putExtra("value", 17);
                            break;
                        case 0x0a:
                            keyIntent.putExtra("value", 50);
                            break;
                        case 0x0b:
                            keyIntent.putExtra("value", 52);
                            break;
                        case 0x0c://navigation
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        default:
                            break;
                    }
                    switch (mCanbusInfoByteArray[3]) {
                        case 0x01:
                            playPresetChann(0);
                            break;
                        case 0x02:
                            playPresetChann(1);
                            break;
                        case 0x03:
                            playPresetChann(2);
                            break;
                        case 0x04:
                            playPresetChann(3);
                            break;
                        case 0x05:
                            playPresetChann(4);
                            break;
                        case 0x06:
                            playPresetChann(5);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);

                }


                if (mCanbusInfoByteArray[0] == (byte) 0x55) {
                    switch (mCanbusInfoByteArray[1]) {
                        case 0x52:
                            switch (mCanbusInfoByteArray[2]) {


                                case (byte) 0xda:

                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD && mCanbusInfoByteArray[0] == 0x55) {
                if (mCanbusInfoByteArray[1] == (byte) 0xe8) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[5] == 0x01);
                }
            } else if (mCanbusInfoByteArray[0] == 0x04) {
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE) {
                    Util.reportCanbusInfo(SourceSwitchRepCanbus.getInstance().reportIinitInforToCAN(mContext, Util.getCantype().ordinal()));
                }
            } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x50) {
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE) {

                    keyStatusRec = (byte) ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 6, 2);
                    int status = Settings.System.getInt(mContext.getContentResolver(),
                            "PanoramicStatus", 0);
                    keyStatusNow = (byte) status;
                    if (keyStatusNow != keyStatusRec) {
                        Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", keyStatusRec);
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 0x02
                                || keyStatusRec == 0x01);
                    }

                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 0, 4));

                }
            } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x32) {
                if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS
                        || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY) {

                    keyStatusRec = (byte) ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 2, 2);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = (byte) keyStatusRec;
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(
                                ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 2, 2) == 3);
                    }

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE) {
                if (mCanbusInfoByteArray[0] == 0x55) {
                    if (mCanbusInfoByteArray[1] == 0x62) {
                        switch (mCanbusInfoByteArray[2]) {
                            case 0x00:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x01:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.FM.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x02:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            case 0x03:
                                SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                                break;
                            default:
                                break;
                        }
                    }
                    if (mCanbusInfoByteArray[1] == 0x51) {
                        Intent intent = new Intent("solvatro_can_keypress");
                        // 0x87 and 0x16 fire on release, the other keys fire at once
                        if (mCanbusInfoByteArray[2] != (byte) 0x87 && mCanbusInfoByteArray[2] != 0x16 && !isPress) {
                            switch (mCanbusInfoByteArray[2]) {
                                case (byte) 0x81:
                                    MiscService.getMiscService(RunService.getGlobalContext()).increase();
                                    break;
                                case (byte) 0x82:
                                    MiscService.getMiscService(RunService.getGlobalContext()).decrease();
                                    break;
                                case (byte) 0x85:
                                    intent.putExtra("value", 48);
                                    break;
                                case (byte) 0x86:
                                    intent.putExtra("value", 47);
                                    break;
                                default:
                                    break;
                            }
                        } else if (mCanbusInfoByteArray[3] == 1) {
                            isPress = true;
                            key = mCanbusInfoByteArray[2];
                        } else if (mCanbusInfoByteArray[3] == 0) {
                            isPress = false;
                            if (key == (byte) 0x87) {
                                intent.putExtra("value", 134);
                            } else if (key == 0x16) {
                                intent.putExtra("value", 17);
                            }
                        }
                        mContext.sendBroadcast(intent);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD) {
                if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE8) {
                    int status = 0;
                    if (mCanbusInfoByteArray[4] == 1 || mCanbusInfoByteArray[5] == 1 || mCanbusInfoByteArray[6] == 1
                            || mCanbusInfoByteArray[7] == 1 || mCanbusInfoByteArray[8] == 1) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_COUPE_HIWORLD) {
                //HAVAL H6 COUPE
                int original_camera = Settings.System.getInt(mContext.getContentResolver(),
                        "HavalH6Coupe_original_camera", 0);

                if(mCanbusInfoByteArray[1] == (byte) 0xe8&&original_camera==0){
                    int status = 0;
                    if (mCanbusInfoByteArray[5] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);
                }



            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD) {
                //HAVAL H6
                if (mCanbusInfoByteArray[1] == (byte) 0xe8) {
                    int status = 0;
                    if (mCanbusInfoByteArray[5] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.AT360_OTHER) {
                if (mCanbusInfoByteArray[1] == (byte) 0x92) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[3] == 0x02);
                }

                if (mCanbusInfoByteArray[1] == (byte) 0x94) {
                    int status = 0;
                    if (mCanbusInfoByteArray[3] == 0x01 || mCanbusInfoByteArray[4] == 0x01) {
                        status = 1;
                    }
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(status == 1);

                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.CHANGAN_BINARY) {
                if (Settings.System.getInt(mContext.getContentResolver(), "ChangAn_Car_Vehicle", 0) == 3) {
                    if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x30) {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(ServiceUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 7, 1) == 0x01);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PROJECT_3163_KZ) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x74 && mCanbusInfoByteArray[2] == 0x00 && mCanbusInfoByteArray[3] == 0x00) {
                    //update canbus
                    UpgradeService.startUpgrade = true;

                } else if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x73) {
                    //for update version

                    byte[] verImgByteArr = new byte[mCanbusInfoByteArray.length - 2];
                    for (int i = 0; i < verImgByteArr.length; i++)
                        verImgByteArr[i] = (byte) mCanbusInfoByteArray[i + 2];
                    canbusversion = new String(verImgByteArr);
                    strCanVersion = new String(verImgByteArr);
                    Intent intent = new Intent("");
                    intent.putExtra("refreshCanVersion", strCanVersion);
                    mContext.sendBroadcast(intent);

                }
            } else if(mCanbusInfoByteArray[0] == 39) {
                if(ServiceUtils.canSupportPreCamera()){
                    //PRE CAMERA
                    if (!ServiceUtils.isReverse()) {
                        if (rightViewSwitch != ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6)) { //right camera switch
                            if (!rightViewSwitch && ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6)) { //opening
                                isRightViewStatus = !isRightViewStatus;
                                if (isRightViewStatus) {
                                    Intent intent = new Intent();
                                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }else {
                                    ServiceUtils.keyReturn();
                                }
                            }
                            rightViewSwitch = ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 6); //update when differ
                        }
                        if (SettingManager.getInstance()!=null&&SettingManager.getInstance().getPanoramicCameraSwitch()&&rightLightSwitch != ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 7)) {
                            rightLightSwitch = ServiceUtils.getIntByteWithBit(mCanbusInfoByteArray[2], 7);

                            if (rightLightSwitch) {
                                if (!isRightViewStatus) {
                                    isRightViewStatus = true;
                                    Intent intent = new Intent();
                                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                if (isRightViewStatus) {
                                    isRightViewStatus = false;
                                    ServiceUtils.keyReturn();
                                }
                            }
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE) {
                Intent intent = new Intent("solvatro_can_keypress");
                Log.e("mThreadQzOriginalScreennew", "solvatro_can_keypress");
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x02) {
                    switch ((int) (mCanbusInfoByteArray[2])) {
                        case 0x03:
                            intent.putExtra("value", 21);
                            break;
                        case 0x04:
                            intent.putExtra("value", 20);
                            break;
                        case 0x07:
                            intent.putExtra("value", 50);
                            break;
                        case 0x08:
                            intent.putExtra("value", 2);
                            break;
                        case 0x09:
                            Log.e("mThreadQzOriginalScreennew", "");
                            intent.putExtra("value", 3);
                            break;
                        case 0x0a:
                            intent.putExtra("value", 52);
                            break;
                        case 0x0c:
                            intent.putExtra("value", 17);
                            break;
                        case 0x11:
                            intent.putExtra("value", 52);
                            break;
                        case 0x12:
                            intent.putExtra("value", 45);
                            break;
                        case 0x13:
                            intent.putExtra("value", 46);
                            break;
                        case 0x14:
                            intent.putExtra("value", 47);
                            break;
                        case 0x15:
                            intent.putExtra("value", 48);
                            break;
                        case 0x16:
                            intent.putExtra("value", 17);
                            break;
                        case 0x17:
                            intent.putExtra("value", 20);
                            break;
                        default:
                            break;
                    }
                    if (keyStatusRec == (byte) 0x01 && mCanbusInfoByteArray[3] == 0) {
                        Log.e("mThreadQzOriginalScreennew", "");
                        mContext.sendBroadcast(intent);
                        if (mCanbusInfoByteArray[2] == 0x0B) {
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                        }
                    }
                    keyStatusRec = (byte) (mCanbusInfoByteArray[3]);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE) {
                Intent intent = new Intent("solvatro_can_keypress");
                Log.e("mThreadQzOriginalScreennew", "solvatro_can_keypress");
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x50) {
                    switch ((int) (mCanbusInfoByteArray[2])) {
                        case 0x01:
                            intent.putExtra("value", 14);
                            break;
                        case 0x02:
                            intent.putExtra("value", 15);
                            break;
                    }
                    if (mCanbusInfoByteArray[1] == 0x50) {
                        Log.e("mThreadQzOriginalScreennew", "");
                        mContext.sendBroadcast(intent);
                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0xd3) {
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x20: //am
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x21: //fm
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case 0x22: //music
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x23: //bt
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x24: //aux
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x25: //nav
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    keyStatusRec = mCanbusInfoByteArray[2];
                    int status = Settings.System.getInt(mContext.getContentResolver(),
                            "PanoramicStatus_now", 0);
                    keyStatusNow = (byte) status;
                    if (keyStatusNow != keyStatusRec) {
                        Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus_now", keyStatusRec);
                        switch (mCanbusInfoByteArray[2]) {
                            case 0x01:
                                Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", 0x02);
                                break;
                            case 0x02:
                                Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", 0x01);
                                break;
                        }
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 0x02 || keyStatusRec == 0x01);
                    }

                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicMode", mCanbusInfoByteArray[3]);
                }

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01: //am
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case 0x02:
                            changeBand(CANBUS_BAND_TYPE.FM1);
                            break;
                        case 0x03:
                            changeBand(CANBUS_BAND_TYPE.FM2);
                            break;
                        case 0x04:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x05:
                        case 0x06:
                        case 0x0a:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x07:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x08:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case 0x09:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case 0x00:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(mCanbusInfoByteArray[2] == 0x01);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VOLVO_XFY) {

                ProcessVolvoPanelKey(mContext, mCanbusInfoByteArray);

            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE) {
                if (mCanbusInfoByteArray[0] == 0x05) {//canbus park status
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(DataHandleUtils.getIntByteWithBit(mCanbusInfoByteArray[1], 1));
                }
                if (mCanbusInfoByteArray[0] == 0x55) {

                    if (mCanbusInfoByteArray[1] == 0x24) {
                        keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[3], 0);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = (byte) keyStatusRec;
                            MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);
                        }
                    }
                    if (mCanbusInfoByteArray[1] == 0x25){
                        keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 1);
                        if (keyStatusNow != keyStatusRec) {
                            keyStatusNow = (byte) keyStatusRec;
                            MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusRec == 1);
                        }
                    }
                    if(mCanbusInfoByteArray[1] == (byte)0x95){
                        actionGlonassWork(mCanbusInfoByteArray[2] == 0x01);
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE) {
                if (mCanbusInfoByteArray[0] == 0x55 && mCanbusInfoByteArray[1] == (byte) 0x95) {
                    actionGlonassWork(mCanbusInfoByteArray[2] == 0x01);
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                if (Util.isCanbusCmdPorting(mContext)) {
                    if (Util.isCanSupplyXinbas()) {
                        if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x01) {
                            byte subCode = mCanbusInfoByteArray[3];
                            keyStatusNow = (byte) subCode;
                            if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                                int key = mCanbusInfoByteArray[2];
                                sendSyncKeyInSyncView((byte) key);
                            }
                            keyStatusRec = (byte) keyStatusNow;
                        }
                    } else {
                        if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x20) {
                            byte subCode = mCanbusInfoByteArray[3];
                            keyStatusNow = (byte) subCode;
                            if (keyStatusRec == 0x01 && keyStatusNow == 0x00) {
                                int key = mCanbusInfoByteArray[2];
                                sendSyncKeyInSyncView((byte) key);
                            }
                            keyStatusRec = (byte) keyStatusNow;
                        }
                    }
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_VERTICAL_XFY) {

                Settings.System.getInt(mContext.getContentResolver(), "Toyota_Vertical_xfy_config", 0);

                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x36) {

                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x00:
                            changeBand(CANBUS_BAND_TYPE.AM);
                            break;
                        case (byte) 0x01:
                            changeBand(CANBUS_BAND_TYPE.FM);
                            break;
                        case (byte) 0x02:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x03:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.MUSIC.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x04:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x05:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;
                        case (byte) 0x06:
                            SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                            break;

                        default:
                            break;
                    }
                }

            }

            if ((mCanbusInfoByteArray[0] == (byte) 0x55
                    && Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD)
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKE_RENEGADE_HIWORLD) {
                if (mCanbusInfoByteArray[1] == 0x21) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }

                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x01:
                            keyIntent.putExtra("value", 1);
                            break;
                        case (byte) 0x06:
                            keyIntent.putExtra("value", 50);
                            break;
                        case (byte) 0x09:
                            keyIntent.putExtra("value", 3);
                            break;
                        case (byte) 0x31:
                            btnBackLight(keyIntent);
                            break;
                        case (byte) 0x32:
                            canbusEnterFileExpoler();
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
                if (mCanbusInfoByteArray[1] == 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    String knobContrlType = "VOLUME";
                    boolean isClockWise;
                    int knobCount = 0;

                    if (mCanbusInfoByteArray[2] == 1) {//volume knob
                        knobCount = currentVolumeKnob - mCanbusInfoByteArray[3];
                        currentVolumeKnob = mCanbusInfoByteArray[3];

                        knobContrlType = "VOLUME";
                    } else if (mCanbusInfoByteArray[2] == 2) {//tune knob
                        knobCount = currentTuneKnob - mCanbusInfoByteArray[3];
                        currentTuneKnob = mCanbusInfoByteArray[3];

                        knobContrlType = "TUNE";
                        if (knobCount > 0) {
                            knobCount = 1;
                        } else if (knobCount < 0) {
                            knobCount = -1;
                        }
                    }

                    if (knobCount < 0) {
                        isClockWise = true;
                    } else {
                        isClockWise = false;
                    }
                    canbusKnobContrl(knobContrlType, isClockWise, (byte) Math.abs(knobCount));
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H2_HIWORLD && mCanbusInfoByteArray[0] == (byte) 0x55) {
                if ((mCanbusInfoByteArray[1] & 0xFF) == 0xE8) {

                    if (mCanbusInfoByteArray[2] != keyStatusRec) {
                        openRightVisualCamera(mCanbusInfoByteArray[2] == 1);
                    }

                    keyStatusRec = (byte) mCanbusInfoByteArray[2];
                }

                //h2 panel keys
                if (mCanbusInfoByteArray[1] == (byte) 0x21) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case 0x01:
                            keyIntent.putExtra("value", 1);
                            break;
                        case 0x02:
                            keyIntent.putExtra("value", 45);
                            break;
                        case 0x03:
                            keyIntent.putExtra("value", 46);
                            break;
                        case 0x2c:
                            keyIntent.putExtra("value", 131);
                            break;
                        case 0x3f:
                            keyIntent.putExtra("value", 151);
                            break;
                        case 0x43:
                            keyIntent.putExtra("value", 3);
                            break;
                        case 0x47:
                            keyIntent.putExtra("value", 14);
                            break;
                        case 0x48:
                            keyIntent.putExtra("value", 15);
                            break;
                        case 0x49:
                            keyIntent.putExtra("value", 62);
                            break;
                        case 0x4a:
                            keyIntent.putExtra("value", 58);
                            break;
                        case 0x4b:
                            keyIntent.putExtra("value", 128);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
                if (mCanbusInfoByteArray[1] == 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    int knobCount = 0;
                    boolean isClockWise;
                    if (mCanbusInfoByteArray[2] == 1) {//volume knob
                        knobCount = currentVolumeKnob - mCanbusInfoByteArray[3];
                        currentVolumeKnob = mCanbusInfoByteArray[3];
                    }
                    if (knobCount < 0) {
                        isClockWise = true;
                    } else {
                        isClockWise = false;
                    }
                    canbusKnobContrl("VOLUME", isClockWise, (byte) Math.abs(knobCount));
                }

            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x50) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseThrumpchiRaisePanel(mCanbusInfoByteArray);
                } else if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x40) {
                    //panoramic camera status
                    Settings.System.putInt(mContext.getContentResolver(), "PanoramicStatus", mCanbusInfoByteArray[2]);
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x24) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseBestX80RaisePanel(mCanbusInfoByteArray);
                }
                if (mCanbusInfoByteArray[1] == (byte) 0x40) {
                    if (mCanbusInfoByteArray[2] == 0) {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(false);
                    } else {
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(true);
                    }
                }

            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_HIWORLD
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_AXELA_HIWORLD) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x21) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    parseMazdaHiworldKey(mCanbusInfoByteArray);
                } else if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x22) {
                    if (isDisablePanelKey(mContext)) {
                        return;
                    }
                    gneralHiworldKonb(mCanbusInfoByteArray);
                }
            }

            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE)) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x2f) {
                    parseToyotaSimpleldKey(mCanbusInfoByteArray);
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MITSUBISHI_OUTLANDER_2014_SIMPLE
                    && mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x24) {
                int panoramicNow = DataHandleUtils.getIntByBit(mCanbusInfoByteArray[3], 7);
                if (Settings.System.getInt(mContext.getContentResolver(), "panoramicNow", 0) != panoramicNow) {
                    Settings.System.putInt(mContext.getContentResolver(), "panoramicNow", panoramicNow);
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(panoramicNow == 1);
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_6_LUZHENG) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x11) {
                    if (mCanbusInfoByteArray[2] == 1) { //open
                        if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) != channelManagerDef.MEDIA_SOURCE_ID.AUX2) {
                            SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX2, channelManagerDef.SEAT_TYPE.front_seat, null);
                        }
                    } else {//close
                        if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2) {
                            SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                        }
                    }
                }
            }


            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_TEANA_08_SIMPLE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x10) {
                    keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 7);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = (byte) keyStatusRec;
                        if (keyStatusNow == 1) {
                            //open
                            if (!isAux2()) {
                                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AUX2, channelManagerDef.SEAT_TYPE.front_seat, null);
                            }
                        } else {
                            //close
                            if (isAux2()) {
                                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                            }
                        }
                    }
                }
            }

            if ((Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_RAISE || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE)) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x40) {
                    keyStatusRec = (byte) DataHandleUtils.getIntByBit(mCanbusInfoByteArray[2], 7);
                    if (keyStatusNow != keyStatusRec) {
                        keyStatusNow = (byte) keyStatusRec;
                        MediaChannelsUpdate.getMediaChannelsUpdateInstance().detectParkPanoramic(keyStatusNow == 1);
                    }


                    setCamStandard(0);
                    setCamWide(0);
                    setCamOverlook(0);
                    setCamFullWide(0);

                    switch (DataHandleUtils.getIntFromByteWithBit(mCanbusInfoByteArray[2], 0, 4)) {
                        case 1://standard
                            setCamStandard(1);
                            break;
                        case 2://full wide view
                            setCamFullWide(1);
                            break;
                        case 3://bird view
                            setCamOverlook(1);
                            break;
                        case 4://wide view
                            setCamWide(1);
                            break;
                        case 0:
                        default:
                            break;

                    }
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GM_HIWORLD) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == 0x21 && mCanbusInfoByteArray[3] == 01) {
                    Intent keyIntent = new Intent("solvatro_can_keypress");
                    switch (mCanbusInfoByteArray[2]) {
                        case (byte) 0x17:
                            keyIntent.putExtra("value", 45);
                            break;
                        case (byte) 0x18:
                            keyIntent.putExtra("value", 46);
                            break;
                        case (byte) 0x19:
                            keyIntent.putExtra("value", 47);
                            break;
                        case (byte) 0x1a:
                            keyIntent.putExtra("value", 48);
                            break;
                        case (byte) 0x1f:
                            keyIntent.putExtra("value", 141);
                            break;
                        default:
                            break;
                    }
                    mContext.sendBroadcast(keyIntent);
                }
            }

            // Buick Excelle gt 2015 panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE
                    && mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x02) {
                if (mCanbusInfoByteArray[3] == 1) {
                    parseSimpleBuickExcelle2015Key(mCanbusInfoByteArray);
                }
            }

            // FORD raise panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x20) {
                    if (mCanbusInfoByteArray[3] == 1) {
                        parseRaiseFordEscape2017Key(mCanbusInfoByteArray);
                    }
                }
            }

            // Mazda 3 / Mazda 6 2017 panel key
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MAZDA_3_MAZDA_6_2017_XINBAS) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x01 && mCanbusInfoByteArray[3] == 1) {
                    Intent intent = new Intent("solvatro_can_keypress");
                    if (mCanbusInfoByteArray[2] == 0x23) {
                        intent.putExtra("value", 79);
                    }
                    mContext.sendBroadcast(intent);
                }
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE) {
                parseSimpleNissanMuranoKey(mCanbusInfoByteArray);
            }

            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.RENAUL_DACIA_SIMPLE) {
                if (mCanbusInfoByteArray[0] == (byte) 0x55 && mCanbusInfoByteArray[1] == (byte) 0x94) {
                    Settings.System.putInt(mContext.getContentResolver(), "system_107_support_panoramic", mCanbusInfoByteArray[2]);
                    setCamStandard(mCanbusInfoByteArray[3] == 1 ? 1 : 0);
                    setCamWide(mCanbusInfoByteArray[3] == 2 ? 1 : 0);
                    setCamOverlook(mCanbusInfoByteArray[3] == 3 ? 1 : 0);
                    setCamFullWide(mCanbusInfoByteArray[3] == 4 ? 1 : 0);
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mContext != null && mCanbusInfoByteArray != null) {
            UpgradeControler.getInstance().dealWithA8Msg(mContext, mCanbusInfoByteArray);
        }
    }
}
