package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.binder.callback.IAutoTestCallBackInterface;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.Calendar;
import org.xmlpull.v1.XmlSerializer;

public class SettingService {
    public static final String TAG = SettingService.class.getSimpleName();

    public ArrayList<AutoTestListener> mAutoTestCallbackList;

    /**
     * Removes a dead auto test callback from the callback list.
     */
    private final class AutoTestListener implements IBinder.DeathRecipient {
        final IAutoTestCallBackInterface mListener;

        AutoTestListener(IAutoTestCallBackInterface listener) {
            this.mListener = listener;
        }

        @Override
        public void binderDied() {
            // Removal holds the list lock, the same one notifyAutoTestProcotol walks the list
            // under.
            synchronized (mAutoTestCallbackList) {
                mAutoTestCallbackList.remove(this);
            }
            IAutoTestCallBackInterface listener = this.mListener;
            if (listener != null) {
                listener.asBinder().unlinkToDeath(this, 0);
            }
        }
    }

    /**
     * Enables or disables canbus components based on the canbus type.
     */
    private void hideCanbusApp(Context context, PackageManager pm, int canbusID) {
        // Ids at or past the number of CAN types fall back to the first constant instead of
        // indexing out of range.
        if (canbusID >= CanTypeMsg.CAN_TYPE_ID.values().length) {
            canbusID = 0;
        }
        CanTypeMsg.CAN_TYPE_ID can_type_id = CanTypeMsg.CAN_TYPE_ID.values()[canbusID];

        // disable all old canbus activities/services/receivers
        for (int i = 0; i < SolvatroComponentName.canbus_old_devices.length; i++) {
            disableApp(pm, SolvatroComponentName.canbus_old_devices[i]);
        }

        // Each switch below sets one component, or one group, for every type, enabling or
        // disabling it on every call. This means nothing from an earlier canbus type stays
        // enabled. A new component needs its own switch with a disabling default.
        switch (can_type_id) {
            case NO_CAN:
            // All these types fall through to the same branch. No car info or QZ entry activity is
            // shown for them.
            case HONDA_CRV_2012_XINBAS:

            case FORD_SIMPLE:

            case FORD_MONDEO_2011_SIMPLE:

            case FORD_ESCAPE_KUGA_SIMPLE:
            case FORD_XINBAS:
            case FORD_ESCAPE_KUGA_XINBAS:
            case FORD_MONDEO_2017_XINBAS:

            case BENZ_B200_SIMPLE:
            case BENZ_VITO_2015_SIMPLE:

            case TUCSON_2016_HIWORLD:
            case AUDI_A3_SIMPLE:
            case MAZDA_6_2017_SIMPLE:
            case SUBARU_XINBAS:
            case SAIL_3_HIWORLD:
            case PROJECT_3163_KZ:
            case FIAT_DOBLO_VIAGGIO_HIWORLD:
            case FIAT_DOBLO_SIMPLE:
            case MISTRA_HIWORLD:
            case NEW_SAMAND_XS_SIMPLE:
            case OLD_AUDI_A3_HIWORLD:
            case MAZDA_BT_50_SIMPLE:
            case BENZ_B200_2015_VITO_HIWORLD:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case FIAT_LINEA_HIWORLD:
            case BENZ_SMART_SIMPLE:
            case RENAULT_HIWORLD:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
                disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);

                break;

            case LEXUS_QIZHI_SIMPLE:
                enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                enableApp(pm, SolvatroComponentName.QzEnterCarActivity);
                disableApp(pm, SolvatroComponentName.QzRadioActivity);
                break;

            case FORD_ESCAPE_KUGA_2017_RAISE:
                // The car info screen only exists for this type when canbus command porting is on.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                } else {
                    disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                }
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);

                break;

            default:
                // car info is only shown with the old apps
                int isUserNewApp = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.IS_USE_NEW_APP.getKey());
                Log.d("fang", "settingservice---hideCanbusApp()---isUserNewApp:" + isUserNewApp);
                if (isUserNewApp == 1) {
                    disableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.CanbusCarInfoMainActivity);
                }
                disableApp(pm, SolvatroComponentName.QzEnterCarActivity);
                break;
        }

        switch (can_type_id) {
            case PEUGEOT_408_RAISE:
                enableApp(pm, SolvatroComponentName.psaRaiseComponetName);
                break;
            default:
                disableApp(pm, SolvatroComponentName.psaRaiseComponetName);
                break;
        }

        switch (can_type_id) {
            case HONDA_CRV_2012_XINBAS:
            case FIAT_DOBLO_SIMPLE:
            case HONDA_CRV_RAISE:
                enableApp(pm, SolvatroComponentName.HondaCarDeviceActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.HondaCarDeviceActivity);
                break;
        }

        switch (can_type_id) {
            case CHANHA_MASERATI_HIWORLD:
                enableApp(pm, SolvatroComponentName.MazdaOldRaisePhoneAudioActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.MazdaOldRaisePhoneAudioActivity);
                break;
        }

        switch (can_type_id) {
            case HONDA_CROSSTOUR_RAISE:
            case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
            case HONDA_ACCORD_2_4_XINBAS:
            case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                enableApp(pm, SolvatroComponentName.HondaCarRadioActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.HondaCarRadioActivity);
                break;
        }

        switch (can_type_id) {
            case FORD_SIMPLE:
            case FORD_XINBAS:

            case FORD_ESCAPE_KUGA_SIMPLE:
            case FORD_ESCAPE_KUGA_XINBAS:
            case FORD_ESCAPE_KUGA_2017_RAISE:
            case FORD_SYNC_LAIFU_COMMON:
            case FORD_SYNC_LAIFU_ESCAPE_KUGA_XINBAS:
            case FORD_LAFITE:
            case FORD_MONDEO_2017_RAISE:
            case FORD_EDGE_2015_SIMPLE_RAISE:
            case FORD_F150_RAPTOR_HIWORLD:
                enableApp(pm, SolvatroComponentName.FordSyncActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.FordSyncActivity);
                break;
        }

        switch (can_type_id) {
            case FORD_MONDEO_2017_RAISE:
            case FORD_EDGE_2015_SIMPLE_RAISE:
                // Exactly one of the two touch activities is enabled, picked by whether canbus
                // command porting is on. The other is always disabled.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                    disableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                    disableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                }
                break;

            default:
                disableApp(pm, SolvatroComponentName.FordEdgeTouchActivity);
                disableApp(pm, SolvatroComponentName.FordEdgeTouchActivityNew);
                break;
        }

        switch (can_type_id) {
            case GM_SIMPLE:
            case GM_XINBAS:
            case ENCORE_LOW_SIMPLE:
            case MALIBU_LOW_SIMPLE:
            case OPEL_ASTRA_SIMPLE:
            case BUICK_EXCELLE_2015_SIMPLE:
            case BUICK_LACROSSE_SIMPLE:
            case GM_RAISE:
            case ENCORE_LOW_RAISE:
            case BUICK_GL8_2017_RAISE:
            case BUICK_GL8_2017_XINBAS:
            case MALIBU_2016_HIWORLD:

            case GL8_2017_HIWORLD:
            case GL6_HIWORLD:
            case EXCELLE_VERANO_2015_HIWORLD:
                enableApp(pm, SolvatroComponentName.GmOnStarActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.GmOnStarActivity);
                break;
        }
        switch (can_type_id) {
            case GMC_UAQ_RAISE:
                enableApp(pm, SolvatroComponentName.GmcOnstarAudioOnlyActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.GmcOnstarAudioOnlyActivity);
                break;
        }
        switch (can_type_id) {
            case BUICK_EXCELLE_2015_SIMPLE:
            case BUICK_GL8_2017_RAISE:
            case BUICK_GL8_2017_XINBAS:
                // The same either-or choice between the new and old GM touch activity as above.
                if (Util.isCanbusCmdPorting(context)) {
                    enableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                    disableApp(pm, SolvatroComponentName.GmTouchActivity);
                } else {
                    enableApp(pm, SolvatroComponentName.GmTouchActivity);
                    disableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                }
                break;
            default:
                disableApp(pm, SolvatroComponentName.GmTouchActivityNew);
                disableApp(pm, SolvatroComponentName.GmTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:

            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
                enableApp(pm, SolvatroComponentName.JeepTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_2018_WRANGLER_RAISE:
                enableApp(pm, SolvatroComponentName.JeepRaiseTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepRaiseTouchActivity);
                break;
        }

        switch (can_type_id) {
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_CHEROKEE_2016_RAISE:
                enableApp(pm, SolvatroComponentName.JeepCanbusCDInfoActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.JeepCanbusCDInfoActivity);
                break;
        }

        switch (can_type_id) {
            case PSA_407_RAISE:
            case PSA_408_RAISE:

                enableApp(pm, SolvatroComponentName.PsaTouchActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.PsaTouchActivity);
                break;
        }

        switch (can_type_id) {
            case NISSAN_SIMPLE:
            case NISSAN_X_TRAIL_HIGHT_SIMPLE:
            case NISSAN_HIWORLD:
            case NISSAN_JUN_JUKE_RAISE:

                // only the models ("N59"/"O63"/"O84"/"N85"/"N92") show the 360 camera
                if (Util.getDeviceInfo().contains("N59")
                        || Util.getDeviceInfo().contains("O63")
                        || Util.getDeviceInfo().contains("O84")
                        || Util.getDeviceInfo().contains("N85")
                        || Util.getDeviceInfo().contains("N92")) {
                    enableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                } else {
                    disableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                }
                break;

            default:
                disableApp(pm, SolvatroComponentName.NissanCamera360Activity);
                break;
        }
        switch (can_type_id) {
            case HARVAL_H3_SIMPLE:
                enableApp(pm, SolvatroComponentName.HARVAL_H3_SIMPLE_TouchActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.HARVAL_H3_SIMPLE_TouchActivity);
                break;
        }
        switch (can_type_id) {
            case FORD_MONDEO_2017_HIWORLD:
                enableApp(pm, SolvatroComponentName.FordMondeoTouchActivityHiworld);
                break;
            default:
                disableApp(pm, SolvatroComponentName.FordMondeoTouchActivityHiworld);
                break;
        }
        switch (can_type_id) {
            case THRUMPCHI_HIWORLD_WZ:
                enableApp(pm, SolvatroComponentName.ThrumpchiTouchActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.ThrumpchiTouchActivity);
                break;
        }

        switch (can_type_id) {
            case TOYOTA_ALPHARD_2015_RAISE:
            case TOYOTA_CAMRY_2015_RAISE:
                enableApp(pm, SolvatroComponentName.ToyotaRaiseAirInfoActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.ToyotaRaiseAirInfoActivity);
                break;
        }

        switch (can_type_id) {
            case MAZDA_CX4_CH_2017_RAISE:
            case MAZDA_CX5_CH_2017_RAISE:
                enableApp(pm, SolvatroComponentName.MazdaCDdeviceActivity);
                break;

            default:
                disableApp(pm, SolvatroComponentName.MazdaCDdeviceActivity);
                break;
        }

        switch (can_type_id) {
            case HONDA_CROSSTOUR_RAISE:
            case HONDA_CIVIC_2017_SIMPLE:
            case HONDA_CRV_2017_SIMPLE:
            case HONDA_XR_V_SIMPLE:
                enableApp(pm, SolvatroComponentName.HondaCivicGeneralAirInfoActivity);
                break;
            default:
                disableApp(pm, SolvatroComponentName.HondaCivicGeneralAirInfoActivity);
                break;
        }
    }

    private void hideEqWhenSwitchOriginalScreenAmp(PackageManager pm) {
        // When the original screen cannot switch between DSP and the original amp, the DSP
        // activity is left as it is.
        if (Util.isOriginalScreenCanSwitchDspAndOriginalAmp()) {
            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                enableApp(pm, SolvatroComponentName.DspMainActivity);
            } else {
                disableApp(pm, SolvatroComponentName.DspMainActivity);
            }
        }
    }

    private void hideExternal360Cam(PackageManager pm) {
        ComponentName componentName = SolvatroComponentName.ExternalCameraMainActivity;
        boolean berr = false;

        // Any value other than 2, including unset, disables the external camera activity.
        int type = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.EXTERNAL_360_CAM.getKey());

        // only camera type 2 uses the external camera activity
        if (type == 2) {
            berr = true;
        }
        enableApp(pm, componentName, berr);
    }

    /**
     * Enables or disables the speech components according to the selected ASR engine.
     */
    private void initSpeechEngine(Context context) {
        // Engine 0 stops both TXZ apps and disables BHDSpeech. Engine 1 returns the TXZ apps to
        // their default state and enables BHDSpeech. Engine 2 stops TXZ and enables BHDSpeech. Any
        // other value changes nothing.
        int engine = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.SPEECH_ASR_ENGINE.getKey());
        context.getPackageManager();
        if (engine == 0) {
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().disableApp(context, SolvatroComponentName.BHDSpeech);
        } else if (engine == 1) {
            com.solvatro.midware.AppManager.AppManager.getInstance().defaultApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().defaultApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().enableApp(context, SolvatroComponentName.BHDSpeech);
        } else if (engine == 2) {
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZADAPTER);
            com.solvatro.midware.AppManager.AppManager.getInstance().killApp(context, SolvatroComponentName.TXZWAKEUP);
            com.solvatro.midware.AppManager.AppManager.getInstance().enableApp(context, SolvatroComponentName.BHDSpeech);
        }
    }

    /**
     * Dispatches an auto test command: reports the version, reports the current front source
     * to the mcu, or forwards the command to the registered callbacks.
     */
    final void notifyAutoTestProcotol(int[] data) {
        try {
            int subCommand = AutoTestUtils.getSubCommand(data);
            int[] subPara = AutoTestUtils.getSubPara(data);
            // The high byte 0x07 marks a version request and the low byte is passed on, so 0x0703
            // sends 3. Any other command falls through to the checks below.
            if ((subCommand & 0xFF00) == 0x700) {
                mSettingServiceImpl.setAutoTestVersionToPC(subCommand & 0xFF);
                return;
            }
            // Only sub command 1 with no parameters is answered here. The same sub command with
            // parameters goes to the callbacks.
            if ((subCommand & 0xFFFF) == 1 && subPara == null) {
                // report the index of the current front source
                channelManagerDef.MEDIA_SOURCE_ID currentFrontSource = SourceSwitchService.getSourceSwitchService()
                        .getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);
                // Stays 0 when no AutoTestSource name matches the current front source. If several
                // names match, the last one wins.
                int sourceIndex = 0;
                for (SettingConstantsDef.AutoTestSource source : SettingConstantsDef.AutoTestSource.values()) {
                    if (source.toString().equals(currentFrontSource.toString())) {
                        sourceIndex = source.ordinal();
                    }
                }
                // The source index is sent as the last byte of the debug frame.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuDebug(new byte[]{3, -128, 1, (byte) sourceIndex});
                return;
            }
            // Locks the same list that binderDied removes from, so a dying binder cannot change
            // the list while it is walked.
            synchronized (mAutoTestCallbackList) {
                int i = 0;
                while (i < mAutoTestCallbackList.size()) {
                    AutoTestListener listener = mAutoTestCallbackList.get(i);
                    try {
                        listener.mListener.notifyAutoTest(subCommand, subPara);
                        // The index only advances after a successful call. On RemoteException the
                        // listener is removed and the next one shifts into slot i, so that slot is
                        // retried.
                        i++;
                    } catch (RemoteException e) {
                        SolvatroLog.w(TAG, "RemoteException in parseAutoTestProcotol");
                        mAutoTestCallbackList.remove(listener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one element such as <boolean name="key">true</boolean>.
     */
    private void putBooleanXml(XmlSerializer serializer, String key, boolean value) throws Exception {
        serializer.startTag(null, "boolean");
        serializer.attribute(null, "name", key);
        serializer.text(String.valueOf(value) + "");
        serializer.endTag(null, "boolean");
    }

    /**
     * Writes one element such as <int name="key">5</int>.
     */
    private void putIntXml(XmlSerializer serializer, String key, int value) throws Exception {
        serializer.startTag(null, "int");
        serializer.attribute(null, "name", key);
        serializer.text(String.valueOf(value) + "");
        serializer.endTag(null, "int");
    }

    /**
     * Sets the system date and time and reports it to the platform service.
     */
    private void setDate(int year, int month, int day, int hour, int minute) {
        try {
            Calendar c = Calendar.getInstance(); // use default time zone and locale
            SolvatroLog.i(TAG, "setDate-->enter 111111111111 ");
            c.set(Calendar.YEAR, year);
            // Calendar.MONTH is zero based here, so callers pass 0 for January. Seconds are not
            // set and keep their current value.
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            long when = c.getTimeInMillis();
            // The clock is only set when the time in seconds still fits a signed 32 bit int.
            // Otherwise the system time stays unchanged.
            if (when / 1000 < Integer.MAX_VALUE) {
                SystemClock.setCurrentTimeMillis(when);
            }

            // save system date/time and update to platform service
            Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            // Converted back to 1 based, so January is sent as 1.
            byte mm = (byte) (1 + calendar.get(Calendar.MONTH));
            byte dd = (byte) calendar.get(Calendar.DATE);
            byte hh = (byte) calendar.get(Calendar.HOUR_OF_DAY);
            byte min = (byte) calendar.get(Calendar.MINUTE);
            byte ss = (byte) calendar.get(Calendar.SECOND);

            // The year is split into two bytes. For example 2024 = 0x07E8 gives a high byte of
            // 0x07 and a low byte of 0xE8, which is -24 as a byte.
            int yHigh = yy & 0xFF00;
            byte yHigh8 = (byte) (yHigh >> 8);
            byte yLow8 = (byte) (yy & 0xFF);
            try {
                // Argument order is hour, minute, year high, year low, month, day, second.
                getSettingServiceImpl().setDateTime(hh, min, yHigh8, yLow8, mm, dd, ss);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SettingServiceImpl mSettingServiceImpl;

}
