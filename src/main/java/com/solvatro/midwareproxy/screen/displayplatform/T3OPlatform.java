/*
 * Stores the boot screen orientation on T3O boards in the persist.sys.is_portrate_screen property
 * and in Settings.System. It also writes the orientation to a one-line config file, copies that
 * file to bhdCFG and then calls bhd_cfg_pwrite. Logo handling comes from DefaultPlayform.
 */
package com.solvatro.midwareproxy.screen.displayplatform;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import com.solvatro.midwareproxy.screen.data.ScreenBean;
import com.solvatro.midwareproxy.screen.utils.BHD_pwriteUtils;
import com.solvatro.midwareproxy.utils.FileUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

public class T3OPlatform extends DefaultPlayform {

    final String TAG = T3OPlatform.class.getSimpleName();

    public T3OPlatform(ScreenBean bean, Context context) {
        super(bean, context);
    }

    @Override
    public void setBootDisplayOrientation() {
        SolvatroLog.d(TAG, "setStartUpDisplayOrientation : " + mScreenBean.getDisplay_orientation());
        Settings.System.putInt(mContext.getContentResolver(), "is_portrate_screen", mScreenBean.getDisplay_orientation());
        setBootDisplayOrientation(mScreenBean.getDisplay_orientation());
        try {
            String path1 = mContext.getDataDir().getAbsolutePath()+"/"+vcfg;
            String path2 = bhdCFG + vcfg;
            // The file holds a single line, so orientation 1 is written as "is_portrate=1".
            FileUtils.write(mContext.getDataDir().getAbsolutePath(), vcfg,
                    "is_portrate=" + mScreenBean.getDisplay_orientation());
            // The file is copied and pushed on every call, with no check for an unchanged file as
            // on RK3399P.
            SystemMix.cp(path1, path2);
            BHD_pwriteUtils.bhd_cfg_pwrite();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBootDisplayOrientation() {
        // This returns 0 when the property is unset.
        return SystemProperties.getInt("persist.sys.is_portrate_screen", 0);
    }

    @Override
    public void setBootDisplayOrientation(int orientation) {
        SystemProperties.set("persist.sys.is_portrate_screen", "" + orientation);
    }

}
