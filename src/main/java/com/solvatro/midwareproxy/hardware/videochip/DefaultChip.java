/*
 * Base video chip model: color adjustment is allowed unless a subclass overrides it, and
 * getInstance lazily builds one shared DefaultChip.
 */
package com.solvatro.midwareproxy.hardware.videochip;

public class DefaultChip {
    static String TAG = DefaultChip.class.getSimpleName();

    static DefaultChip mDefaultChip;
    public DefaultChip() {
    }

    public DefaultChip getInstance(){
        if(mDefaultChip==null){
            mDefaultChip = new DefaultChip();
        }
        return mDefaultChip;
    }

    public boolean canColoradjustment() {
        return true;
    }
}
