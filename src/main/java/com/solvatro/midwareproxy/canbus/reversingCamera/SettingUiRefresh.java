/*
 * Decides whether the factory settings screen offers the factory_module_amplifier checkbox, and
 * keeps the stored flag in step. showAmplifierSetting answers from the CAN type given by
 * Util.getCantype. initAmplifierSetting removes the box and clears the flag when the option is
 * hidden, or wires the box and checks it from the stored value when shown. refreshAmplifierSetting
 * repeats the check for a changed value. The fragment passed in must implement
 * Preference.OnPreferenceChangeListener.
 */
package com.solvatro.midwareproxy.canbus.reversingCamera;

import android.content.Context;
import android.os.RemoteException;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class SettingUiRefresh {
    HashMap<RadarInfo.RadarLocation, int[]> map = new HashMap<RadarInfo.RadarLocation, int[]>();
    /**
     * Built eagerly; getInstance rebuilds it only if it has been set to null.
     */
    static SettingUiRefresh mRadio = new SettingUiRefresh();

    public SettingUiRefresh() {

    }

    public static SettingUiRefresh getInstance() {
        synchronized (SettingUiRefresh.class) {
            if (mRadio == null) {
                mRadio = new SettingUiRefresh();
            }
            return mRadio;
        }
    }

    /**
     * Returns the first string when Util.getIsDebug is false and the second when it is true.
     */
    public String getSuffix(Context context) {
        String ss;
        if (!Util.getIsDebug(context)) {
            ss = "_TEMPNO";
        } else {
            ss = "HAHAHAHAHHAHA";
        }
        return ss;
    }

    public void initAmplifierSetting(PreferenceFragment setting) {
        CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("factory_module_amplifier");
        try {
            // When hidden, the box is removed only if it was found, but the stored flag is cleared
            // either way, so a hidden option is not left on.
            if (!showAmplifierSetting(SettingManager.getInstance().getFactoryCanType(), setting.getContext())) {
                if (box != null) {
                    setting.getPreferenceScreen().removePreference(box);
                }
                SettingManager.getInstance().setSharedBool("factory_module_amplifier", false);
            } else if (box != null) {
                // The cast throws ClassCastException if the fragment is not a listener, and
                // nothing here catches it, since only RemoteException is caught.
                box.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) setting);
                box.setChecked(SettingManager.getInstance().getSharedBool("factory_module_amplifier"));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean refreshAmplifierSetting(PreferenceFragment setting, Object object) {
        CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("factory_module_amplifier");
        boolean showAmplifierSetting = showAmplifierSetting(object, setting.getContext());
        // Hidden with a box present: remove the box, uncheck it and clear the stored flag, then
        // return false.
        if (!showAmplifierSetting && box != null) {
            setting.getPreferenceScreen().removePreference(box);
            box.setChecked(false);
            SettingManager.getInstance().setSharedBool("factory_module_amplifier", false);
            return false;
        }

        // Reached when the option is shown, or when it is hidden and there is no box. It returns
        // true only when the option is shown and the box is null, after clearing the flag. For
        // example, shown with a box returns false and leaves the flag as it is.
        if (!showAmplifierSetting(object, setting.getContext()) || box != null) {
            return false;
        } else {
            SettingManager.getInstance().setSharedBool("factory_module_amplifier", false);
            return true;
        }
    }

    /**
     * 是否在创库模式下添加控制功放的选项卡
     */
    public boolean showAmplifierSetting(Object mFactorySettingCanType, Context context) {
        // The result depends only on the CAN type; any type not listed here hides the option.
        switch (Util.getCantype()) {
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case MITSUBISHI_OUTLANDER_2014_SIMPLE:
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HONDA_HIWORLD:
            case NEW_TOYOTA_HIWORLD:
            case KIA_HYUNDAI_HIWORLD:
            case NISSAN_HIWORLD:
            case HONDA_CRV_2017_HIWORLD:
            case MISTRA_HIWORLD:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case FORD_ESCAPE_KUGA_2017_RAISE:
                return true;
            default:
                return false;
        }
    }
}
