/*
 * Exposes speech-control commands over an AIDL binder and turns each call into a car-head-unit
 * action. Air-conditioning commands go as action names to a CAN bus service, which is bound when
 * the service is created and again on demand. Volume, brightness, backlight and source commands go
 * to manager singletons, while media keys and phone keys are sent as broadcasts. App launches go
 * through intents. mContext is set in onCreate and cleared in onDestroy, and many binder methods
 * return early while it is null. Status getters read Settings.System integers and map them to
 * fixed strings.
 */
package com.solvatro.midware.speechrecognition;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.bluetooth.BluetoothServiceManager;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.T3Q_MR1_HardwarePlatform;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.speechrecognition.aidl.ISpeechSettingsAIDL;
import com.solvatro.midwareproxy.utils.AppManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;

public class SpeechMangerService extends Service {

    /**
     * Proxy to the CAN bus service; stays null until onServiceConnected runs, and the empty
     * disconnect callback leaves the last proxy in place.
     */
    private ICanbusInterface mICanbusInterface;
    /**
     * One binder instance per service object; it is handed to every client that binds.
     */
    private MyServiceImpl mBinder = new MyServiceImpl();
    /**
     * Set in onCreate and cleared in onDestroy; binder methods test it to tell whether the service
     * is still alive.
     */
    private Context mContext;

    public SpeechMangerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same MyServiceImpl, so all clients share the outer service's state.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before the bind so that later lazy rebinds from getICanbusInterface
        // have a context to call bindService on.
        mContext = this;
        this.bindCanbusService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the context first makes binder calls that arrive during or after teardown take
        // their early-return path instead of rebinding through a dead service.
        mContext = null;
        // Unbinds with the same connection object that bindCanbusService registered, which is what
        // unbindService matches on.
        this.unbindService(CanBusconnection);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // ------------------------------------------------------------------------------------------------------
    //
    //                         CANBUS部分（获取ICanbusInterface）
    //
    // ------------------------------------------------------------------------------------------------------
    public ICanbusInterface getICanbusInterface() {
        // Locked on the service instance so concurrent binder threads see one consistent check of
        // the field. bindService is asynchronous, so the rebind started here never fills the field
        // before this call returns. Each call made before the connection arrives starts another
        // bind with the same connection.
        synchronized (this) {
            if (mICanbusInterface == null) {
                this.bindCanbusService(mContext);
            }
            // Until the bind has connected, the default interface takes the commands and does nothing.
            return mICanbusInterface != null ? mICanbusInterface : new ICanbusInterface.Default();
        }
    }

    /**
     * Builds an explicit intent to the CAN bus component; BIND_AUTO_CREATE starts that service if
     * it is not already running.
     */
    private void bindCanbusService(Context context) {
        Intent service = new Intent();
        service.setComponent(SolvatroComponentName.CanBusService);
        context.bindService(service, CanBusconnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shared by bindCanbusService and onDestroy's unbindService, so it must stay a single
     * field-held instance.
     */
    private ServiceConnection CanBusconnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in a typed proxy that the AC methods call actionControl on.
            mICanbusInterface = ICanbusInterface.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Maps the integer stored in the bluetooth status setting to a state word. For example, 160
     * gives "onmakecall" and 1 gives "onconnected". A missing key reads as -1, and -1 and any
     * other unlisted value give "onidle".
     */
    private String BluetoothStatus() {
        ContentResolver resolver = getContentResolver();
        int Value = Settings.System.getInt(resolver, "android.solvatro.system.bluetooth.status", -1);
        // Every branch below overwrites this starting value, so the default only matters in that
        // the else branch repeats it.
        String mBluetooth_status = "onidle";
        if (Value == 110) {
            mBluetooth_status = "ondisconnected";
        } else if (Value == 1) {
            mBluetooth_status = "onconnected";
        } else if (Value == 160) {
            mBluetooth_status = "onmakecall";
        } else if (Value == 165) {
            mBluetooth_status = "onincoming";
        } else if (Value == 180) {
            mBluetooth_status = "onoffhook";
        } else {
            mBluetooth_status = "onidle";
        }
        return mBluetooth_status;
    }

    /**
     * Static helper, so it needs the caller's context passed in rather than reading mContext.
     */
    public static class SourceUtil {
        //上一曲/下一曲/Last/Next
        public static void SourceActionUpPrev(Context context, boolean isSet) {
            // Builds one MCU key broadcast for the front-seat source. isSet true means forward
            // ("NEXT") and false means back ("PREV").
            Intent mIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
            // Sources not listed below fall into the default and are reported as NORMAL_SOURCE
            // with NEXT/PREV.
            switch (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)) {
                case MUSIC:
                    mIntent.putExtra("SOURCE_ID", "MUSIC");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
                case VIDEO:
                    mIntent.putExtra("SOURCE_ID", "VIDEO");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
                case FM:
                    mIntent.putExtra("SOURCE_ID", "FM");
                    // FM uses a tuning direction instead of track words: isSet true sends "DOWN"
                    // and false sends "UP", so nextStation on FM yields "DOWN".
                    mIntent.putExtra("key_value", isSet ? "DOWN" : "UP");
                    break;
                case BTAUDIO:
                    mIntent.putExtra("SOURCE_ID", "BTAUDIO");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
                case AUX1:
                    mIntent.putExtra("SOURCE_ID", "AUX1");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
                case AUX2:
                    mIntent.putExtra("SOURCE_ID", "AUX2");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
                default:
                    mIntent.putExtra("SOURCE_ID", "NORMAL_SOURCE");
                    mIntent.putExtra("key_value", isSet ? "NEXT" : "PREV");
                    break;
            }

            // The source is read a second time. When it is NORMAL_SOURCE, a system media key is
            // also dispatched, and the broadcast below is still sent in that case too.
            if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals
                    (channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE)) {
                if (isSet) {
                    DataHandleUtils.keyMediaNext();
                } else {
                    DataHandleUtils.keyMediaPrevious();
                }
            }

            // Added after the switch so every source branch carries the same key_state before the
            // single send.
            mIntent.putExtra("key_state", "NONE");
            context.sendBroadcast(mIntent);
        }
    }

    /**
     * A non-static inner class, so its methods reach mContext, getICanbusInterface and
     * BluetoothStatus on the outer service.
     */
    public class MyServiceImpl extends ISpeechSettingsAIDL.Stub {


        @Override
        public void setAcTemperatureTo(float temperature) throws RemoteException {
        }


        @Override
        public void setAcTemperatureUp() throws RemoteException {
            // Returning here when the service is destroyed keeps getICanbusInterface from calling
            // bindCanbusService with a null context.
            if (mContext == null) {
                return;
            } else {
                // The action name is passed as a plain string; before the CAN connection arrives
                // the default interface receives it.
                getICanbusInterface().actionControl("air_temperature_up");
            }
        }

        @Override
        public void setAcTemperatureDown() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_temperature_down");
            }
        }

        @Override
        public void setAcTemperatureMax() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_temperature_max");
            }
        }

        @Override
        public void setAcTemperatureMin() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_temperature_min");
            }
        }

        @Override
        public void setAcWinMax() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                // Sends the maximum-fan action name; the temperature and fan methods around it
                // differ only in the string sent.
                getICanbusInterface().actionControl("air_wind_max");
            }
        }

        @Override
        public void setAcWindTo(int level) throws RemoteException {
        }

        @Override
        public void setAcWindUp() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_wind_increase");
            }
        }

        @Override
        public void setAcWindDown() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_wind_decrease");
            }
        }

        @Override
        public void setAcdWindMin() throws RemoteException {
            if (mContext == null) {
                return;
            } else {
                getICanbusInterface().actionControl("air_wind_min");
            }
        }

        @Override
        public void setAcHeating() throws RemoteException {
        }

        @Override
        public void setAcRefrigeration() throws RemoteException {
        }

        @Override
        public void closeAcPower() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // Uses the same null-context guard as the other AC commands, written as an early
            // return without an else.
            getICanbusInterface().actionControl("air_power_off");
        }

        @Override
        public void switchAcMode() throws RemoteException {
            getICanbusInterface().actionControl("in_out_cycle");
        }

        @Override
        public void volumeMax() throws RemoteException {
            // 40 is the same upper bound that volumeTo accepts, so this equals volumeTo(40).
            MiscOperation.getMcuOperationInstant().setVolumeVal(40);
        }

        @Override
        public void volumeMin() throws RemoteException {
            MiscOperation.getMcuOperationInstant().setVolumeVal(0);
        }

        @Override
        public void volumeUp() throws RemoteException {
            MiscOperation.getMcuOperationInstant().increase();
        }

        @Override
        public void volumeDown() throws RemoteException {
            MiscOperation.getMcuOperationInstant().decrease();
        }

        @Override
        public void volumeMute() throws RemoteException {
            // Mute is requested only when the reported volume is not 0, and unmute only when it is
            // 0. The pair therefore treats a reported value of 0 as the muted state.
            if (SettingManager.getInstance().getVolumeValue() != 0) {
                MiscOperation.getMcuOperationInstant().muteSource();
            }

        }

        @Override
        public void volumeUnmute() throws RemoteException {
            if (SettingManager.getInstance().getVolumeValue() == 0) {
                MiscOperation.getMcuOperationInstant().unmuteSource();
            }
        }

        @Override
        public void volumeTo(int volume) throws RemoteException {
            // Values outside 0..40, such as 41 or -1, are ignored without any error.
            if (volume >= 0 && volume <= 40) {
                MiscOperation.getMcuOperationInstant().setVolumeVal(volume);
            }
        }


        @Override
        public void switchMode() throws RemoteException {
            // Advances to the next source in the manager's own order; no source is chosen here.
            SourceSwitchManager.getSourceSwitchManager().switchToNextSource();//切换源
        }

        @Override
        public void brightnessDown() throws RemoteException {
            // Brightness runs 1..5. Stepping down from 3 sets 2, and at 1 nothing is written.
            // brightnessUp mirrors this and stops at 5.
            if (SettingManager.getInstance().getBrightness() != 1) {
                SettingManager.getInstance().setBrightness(SettingManager.getInstance().getBrightness() - 1);
            }
        }

        @Override
        public void brightnessUp() throws RemoteException {
            if (SettingManager.getInstance().getBrightness() != 5) {
                SettingManager.getInstance().setBrightness(SettingManager.getInstance().getBrightness() + 1);
            }
        }

        @Override
        public void brightnessMax() throws RemoteException {
            // The max and min methods write the ends of the same 1..5 range that brightnessTo
            // checks.
            SettingManager.getInstance().setBrightness(5);
        }

        @Override
        public void brightnessMin() throws RemoteException {
            SettingManager.getInstance().setBrightness(1);
        }

        @Override
        public void brightnessTo(int brightness) throws RemoteException {
            // Out-of-range requests, such as 0 or 6, are dropped without any error.
            if (brightness >= 1 && brightness <= 5) {
                SettingManager.getInstance().setBrightness(brightness);
            }
        }

        @Override
        public void backToHome() throws RemoteException {
            if (mContext == null) {
                return;
            }
            Intent mIntent = new Intent("android.intent.action.MAIN");
            // NEW_TASK is needed because the activity is started from a Service context, which has
            // no task of its own.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addCategory(Intent.CATEGORY_HOME);
            mContext.startActivity(mIntent);
        }

        @Override
        public void closeApp(String packageName) throws RemoteException {
            if (mContext != null) {
                // The caller-supplied package name is passed through unchecked to the app manager.
                AppManager.getInstance().killPackageName2(mContext, packageName);
            } else {
                //非法，不执行
            }
        }

        @Override
        public void openApp(String packageName, String className) throws RemoteException {
            if (mContext != null) {
                Intent intent = new Intent();
                // The component is built from the caller's names. If no activity matches,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                intent.setComponent(new ComponentName(packageName, className));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                //非法，不执行
            }
        }

        @Override
        public void previousTrack() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // false selects the backward key: "PREV", or "UP" when FM is the source.
            SourceUtil.SourceActionUpPrev(mContext, false);
        }

        @Override
        public void nextTrack() throws RemoteException {
            if (mContext == null) {
                return;
            }
            SourceUtil.SourceActionUpPrev(mContext, true);
        }

        @Override
        public void previouStation() throws RemoteException {
            // Routes through the same helper as previousTrack, so on a non-FM source it steps
            // tracks rather than stations.
            SourceUtil.SourceActionUpPrev(mContext, false);
        }

        @Override
        public void nextStation() throws RemoteException {
            if (mContext == null) {
                return;
            }
            SourceUtil.SourceActionUpPrev(mContext, true);
        }

        @Override
        public void goBack() throws RemoteException {
            // Sends a return key through DataHandleUtils; no context is needed.
            DataHandleUtils.keyReturn();
        }

        @Override
        public void screenOff() throws RemoteException {
            // Backlight on and off are MCU calls and do not depend on mContext.
            MiscOperation.getMcuOperationInstant().turnOffBacklight();
        }

        @Override
        public void screenOn() throws RemoteException {
            MiscOperation.getMcuOperationInstant().turnOnBacklight();
        }

        @Override
        public void openBodaApp(String appName) throws RemoteException {
            if (mContext == null) {
                return;
            }
            Intent mIntent = new Intent();
            // The flag is set once before the switch, so every launching branch shares it. Names
            // not listed fall into the default and do nothing.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (appName) {
                case "PHONE":
                    mIntent.setAction("com.solvatro.intent.action.btuiphone");
                    mContext.startActivity(mIntent);
                    break;
                case "MUSIC":
                    mIntent.setAction("com.solvatro.intent.action.music");
                    mContext.startActivity(mIntent);
                    break;
                case "FM":
                    mIntent.setAction("com.solvatro.intent.action.fm");
                    mContext.startActivity(mIntent);
                    break;
                case "BTMUSIC":
                    mIntent.setAction("com.solvatro.intent.action.btaudio");
                    mContext.startActivity(mIntent);
                    break;
                case "VIDEO":
                    mIntent.setAction("com.solvatro.intent.action.video");
                    mContext.startActivity(mIntent);
                    break;
                case "AUXIN":
                    // AUXIN, DTV and ATV use explicit components, while the others use implicit
                    // actions.
                    mIntent.setComponent(SolvatroComponentName.AuxMainActivity);
                    mContext.startActivity(mIntent);
                    break;
                case "DTV":
                    mIntent.setComponent(SolvatroComponentName.DTVMainActivity);
                    mContext.startActivity(mIntent);
                    break;
                case "ATV":
                    mIntent.setComponent(SolvatroComponentName.AtvMainActivity);
                    mContext.startActivity(mIntent);
                    break;
                case "EQ":
                    mIntent.setAction("com.solvatro.intent.action.eq");
                    mContext.startActivity(mIntent);
                    break;
                case "CARPLAY":
                    // CARPLAY launches nothing. It sends a return key only when one of the two
                    // listed packages is the top task, and it may look up the top task twice.
                    if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext).equals("com.solvatro.blink")) {
                        DataHandleUtils.keyReturn();
                    } else if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext).equals("com.zjinnova.zlink")) {
                        DataHandleUtils.keyReturn();
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void closeBodaApp(String appName) throws RemoteException {
            if (mContext == null) {
                return;
            }
            // For media sources, "close" means handing the front-seat audio channel back to
            // NORMAL_SOURCE, and only when that source is the current one. For the other names it
            // checks the top task and sends a return key.
            switch (appName) {
                case "FM":
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.FM)) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                case "MUSIC":
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.MUSIC)) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                case "VIDEO":
                    // This branch compares enum names instead of the values themselves.
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).name().equals(channelManagerDef.MEDIA_SOURCE_ID.VIDEO.name())) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                case "PHONE":
                    // Here the top-task lookup result is compared with an intent action string
                    // rather than a package name.
                    if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHome(mContext).equals("com.solvatro.intent.action.btuiphone")) {
                        DataHandleUtils.keyReturn();
                    }
                    break;
                case "BTMUSIC":
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO)) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                case "AUXIN":
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.AUX1)
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.AUX2)) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                // ATV and DTV share one branch, so closing either one releases the channel when
                // either source is active.
                case "ATV":
                case "DTV":
                    if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.ATV)
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.DTV)) {
                        SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
                    }
                    break;
                case "EQ":
                    if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHome(mContext).equals("com.solvatro.intent.action.eq")) {
                        DataHandleUtils.keyReturn();
                    }
                    break;
                case "CARPLAY":
                    if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext).equals("com.solvatro.blink")) {
                        DataHandleUtils.keyReturn();
                    } else if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext).equals("com.zjinnova.zlink")) {
                        DataHandleUtils.keyReturn();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public String getVolumeStatus() throws RemoteException {
            int Value = SettingManager.getInstance().getVolumeValue();
            // Concatenating with an empty string turns the integer into its decimal text, so 15
            // becomes "15".
            String mVolume_status = "" + Value;
            return mVolume_status;
        }

        @Override
        public String getBrighrnessStatus() throws RemoteException {
            int Value = SettingManager.getInstance().getBrightness();
            String mBrighrness_status = "" + Value;
            return mBrighrness_status;
        }

        @Override
        public String getAccStatus() throws RemoteException {
            ContentResolver resolver = getContentResolver();
            // The default of 1 makes a missing setting read as "ON"; only a stored 0 gives "OFF".
            int Value = Settings.System.getInt(resolver, "android.solvatro.system.acc", 1);
            String mAcc_status = "ON";
            if (Value == 0) {
                mAcc_status = "OFF";
            } else {
                mAcc_status = "ON";
            }
            return mAcc_status;
        }

        @Override
        public String getBackingStatus() throws RemoteException {
            ContentResolver resolver = getContentResolver();
            // The default of 9 makes a missing setting read as "END"; only a stored 0 gives
            // "START".
            int Value = Settings.System.getInt(resolver, "com.android.system.gpiogetlevel.back", 9);
            String mBacking_status = "END";
            if (Value == 0) {
                mBacking_status = "START";
            } else {
                mBacking_status = "END";
            }
            return mBacking_status;
        }

        @Override
        public String getBtStatus() throws RemoteException {
            // Delegates to the outer service's mapping of the bluetooth status setting.
            String mreturn = BluetoothStatus();
            return mreturn;
        }

        @Override
        public String getBtContactList() throws RemoteException {
            // Returns the four-letter text "null" rather than a null reference, so callers must
            // compare the text.
            return "null";
        }

        @Override
        public void btHangUp() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // The broadcast goes out only when the HFP call state is above 3; at 3 or below the
            // call does nothing. btAnswer uses the same gate and differs only in key_value.
            if (BluetoothServiceManager.getBluetoothManager().getHfpCallState() > 3) { //有电话在传说时，发广播
                Intent mIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
                mIntent.putExtra("key_value", "PHONE_OFF");
                mIntent.putExtra("key_state", "NONE");
                mIntent.putExtra("SOURCE_ID", "BTPHONE");
                mContext.sendBroadcast(mIntent);
            } else {
                //无电话传说时，不操作语音接口
            }
        }

        @Override
        public void btAnswer() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // This is the same gate as btHangUp, but it sends PHONE_ON.
            if (BluetoothServiceManager.getBluetoothManager().getHfpCallState() > 3) { //有电话在传说时，发广播
                Intent mIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
                mIntent.putExtra("key_value", "PHONE_ON");
                mIntent.putExtra("key_state", "NONE");
                mIntent.putExtra("SOURCE_ID", "BTPHONE");
                mContext.sendBroadcast(mIntent);
            } else {
                //无电话传说时，不操作语音接口
            }
        }

        @Override
        public void searchBack() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // Seeking only applies while FM is the front-seat source; otherwise the call returns
            // without sending anything.
            if (!SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.FM)) {
                return;
            }
            Intent mIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
            // Seek sends PREV/NEXT with SOURCE_ID FM, unlike the station methods, which send
            // UP/DOWN for FM.
            mIntent.putExtra("key_value", "PREV");
            mIntent.putExtra("key_state", "NONE");
            mIntent.putExtra("SOURCE_ID", "FM");
            mContext.sendBroadcast(mIntent);
        }

        @Override
        public void searchForward() throws RemoteException {
            if (mContext == null) {
                return;
            }
            if (!SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat).equals(channelManagerDef.MEDIA_SOURCE_ID.FM)) {
                return;
            }
            Intent mIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
            mIntent.putExtra("key_value", "NEXT");
            mIntent.putExtra("key_state", "NONE");
            mIntent.putExtra("SOURCE_ID", "FM");
            mContext.sendBroadcast(mIntent);
        }

        @Override
        public void openNavi() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // The navigation target is stored as an intent URI string in settings. A parse failure
            // or a missing component drops into the catch block below.
            String intentString = Settings.System.getString(mContext.getContentResolver(), "car_navi_intent");
            try {
                Intent mIntent = Intent.parseUri(intentString, 0);
                // Only the stored component is kept; it is relaunched as a MAIN/LAUNCHER activity
                // in a new task.
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (mIntent.getComponent() != null) {
                    intent.setComponent(mIntent.getComponent());
                    mContext.startActivity(intent);
                } else {
                    // Throwing here sends "no component" down the same fallback path as a parse
                    // failure.
                    throw new Exception("no navi app");
                }
            } catch (Exception e) {
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The fallback opens an app-picker screen, and which one depends on the hardware
                // platform class.
                if (Hardware_Platform.getInstance() instanceof T3Q_MR1_HardwarePlatform) {
                    //打开驾驶设置
                    mIntent.setComponent(SolvatroComponentName.CartSettings_AppIconPicker);
                } else {
                    //打开应用设置
                    mIntent.setComponent(SolvatroComponentName.AppIconPicker);
                }
                mContext.startActivity(mIntent);
            }
        }

        @Override
        public void closeNavi() throws RemoteException {
            if (mContext == null) {
                return;
            }
            if (null != SystemProperties.get("persist.sys.navi.name")) {//存在导航
                String packageName = SystemProperties.get("persist.sys.navi.name");//获得包名
                // The navigation package is killed only while it is the top task, so a navigation
                // app running in the background is left alone.
                if (ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext).equals(packageName)) {//判断是否是导航处于界面
                    AppManager.getInstance().killPackageName2(mContext, packageName);//杀死
                }
            }
        }

        @Override
        public void openAcPower() throws RemoteException {
            if (mContext == null) {
                return;
            }
            // This is the counterpart of closeAcPower, sending the power-on action name over the
            // same CAN interface.
            getICanbusInterface().actionControl("air_power_on");
        }

        @Override
        public String getCurrentApp() throws RemoteException {
            if (mContext == null) {
                // The text "null" is returned again when the service is destroyed, matching
                // getBtContactList's convention.
                return "null";
            }
            // Reports the package of the first recent task as the current app.
            String packageName = ServiceUtilJar1.getTheFirstRecentTaskIncludeHomeOtherPackageName(mContext);
            return packageName;
        }
    }


}
