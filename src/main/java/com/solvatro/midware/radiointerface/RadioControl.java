/*
 * Holds one process-wide IRadioControl, created on the first getInstance call from the tuner type
 * stored under the MPURADIOTUNERTYPE shared key. Later calls return the same object, even if the
 * stored type changes afterwards.
 */
package com.solvatro.midware.radiointerface;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioControl {
    private static IRadioControl mIRadioControl;

    public static IRadioControl getInstance()
    {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // callers share one backend and its init runs only once.
        synchronized (RadioControl.class) {
            if(mIRadioControl == null)
            {
                // Type 1 or 2 selects the 7707/7708 backend, 3 the 7786 and 4 the 6686; the key is
                // read again for each comparison.
                if(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) == 1 || DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) == 2)
                {
                    mIRadioControl = new RadioControl77077708();
                    mIRadioControl.init();
                }else if(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) == 3){
                    mIRadioControl = new RadioControl7786();
                    // The 7707/7708 and 7786 backends start on creation; the 6686 one starts
                    // on the first power-on.
                    mIRadioControl.init();
                }else if(DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNERTYPE.getKey()) == 4){
                    SolvatroLog.e("qq", "RadioControl6686 11");
                    mIRadioControl = new RadioControl6686();
                }else
                {
                    // Any other stored value gets the no-op backend, whose commands do nothing and
                    // whose status is always 0.
                    mIRadioControl = new RadioControlNULL();
                }
            }
            return mIRadioControl;
        }
    }

}
