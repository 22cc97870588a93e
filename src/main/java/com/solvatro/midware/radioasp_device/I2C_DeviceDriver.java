/*
 * Lazily creates one shared tuner driver, chosen from the MPURADIOTUNERTYPE integer setting.
 * Callers reach hardware only through the returned I2C_DeviceDriverInterface. The setting is read
 * just once, on first creation. After that, the cached driver is returned and later changes to the
 * setting are ignored.
 */
package com.solvatro.midware.radioasp_device;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class I2C_DeviceDriver {
    private static final String TAG = "I2C_DeviceDriver";
    private static I2C_DeviceDriverInterface sDeviceDriver;

    public static I2C_DeviceDriverInterface getInstance() {
        // The entire check and creation run under the class lock. Concurrent first calls therefore
        // create exactly one driver, and every caller sees the same instance.
        synchronized (I2C_DeviceDriver.class) {
            if (sDeviceDriver == null) {
                synchronized (I2C_DeviceDriver.class) {
                    if (sDeviceDriver == null) {
                        int type = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey());
                        Log.d(TAG, "RadioControlConfig : " + type);
                        // Type 1 maps to 7707, 2 to 7708, 3 to 7786 and 4 to 6686. Any other
                        // value, 0 included, gets the default driver. The `type != 4` branch comes
                        // before the final else, so only 4 reaches the 6686 branch.
                        if (type == 1) {
                            sDeviceDriver = new AspRadio7707Control();
                        } else if (type == 2) {
                            sDeviceDriver = new AspRadio7708Control();
                        } else if (type == 3) {
                            sDeviceDriver = new AspRadio7786Control();
                        } else if (type != 4) {
                            sDeviceDriver = new AspRadioDefaultControl();
                        } else {
                            SolvatroLog.e("qq", "RadioControl6686 22");
                            sDeviceDriver = new AspRadio6686Control();
                        }
                    }
                }
            }
            return sDeviceDriver;
        }
    }
}
