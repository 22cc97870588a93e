/*
 * Stores integer volume-balance values in the private SharedPreferences file "volume_balance": a
 * music gain under the key "STREAM_MUSIC", and any other key through getInt and setInt. The
 * preferences object is static and opened by the first constructor, so every instance shares it.
 * Reads of missing keys return 0.
 */
package com.solvatro.midware.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class VolumeBalanceUtil_KR2C0107_NC1 {
    public static final String STORAGE_CONFIG_FILE = "volume_balance";
    private static VolumeBalanceUtil_KR2C0107_NC1 volumebalanceutil_kr2c0107_nc1;
    private static SharedPreferences preferences;

    public static VolumeBalanceUtil_KR2C0107_NC1 getInstance(Context context) {
        if (volumebalanceutil_kr2c0107_nc1 == null)
            volumebalanceutil_kr2c0107_nc1 = new VolumeBalanceUtil_KR2C0107_NC1(context);

        return volumebalanceutil_kr2c0107_nc1;
    }

    public VolumeBalanceUtil_KR2C0107_NC1(Context context) {
        // Only the first construction opens the file, and contexts passed later are ignored.
        if(preferences == null)
        preferences = context.getSharedPreferences(STORAGE_CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public int getMedaiGain() {
        return preferences.getInt("STREAM_MUSIC",0);
    }

    public void setMedaiGain(int value) {
        // apply updates the in-memory value at once, so getters see it immediately, and writes it
        // to disk in the background.
        preferences.edit().putInt("STREAM_MUSIC", value).apply();
    }

    public int getInt(String volume_logic) {
        return preferences.getInt(volume_logic,0);
    }

    public void setInt(String volume_logic, int volume) {
        preferences.edit().putInt(volume_logic, volume).apply();
    }
}
