/*
 * Gives every autotest callback of SettingManager.OnAutoTestChangeListener an empty body, so the
 * listeners in this package override only the events they handle. The class is package-private,
 * and its location callback answers null.
 */
package com.solvatro.midware.autotest;

import android.location.Location;

import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midwareproxy.setting.SettingManager;

class BaseAutoTestListener extends SettingManager.OnAutoTestChangeListener{

    @Override
    public void onSourceChange(SettingConstantsDef.AutoTestSource autoTestSource) {

    }

    @Override
    public void onTrackChange(int oldtrack, int track) {

    }

    @Override
    public Location onNaviLocationChange() {
        // By default no navigation location is supplied to the caller.
        return null;
    }

    @Override
    public void onDVDOprateChange(SettingConstantsDef.AutoTestDVDOprate autoTestDVDOprate) {

    }

    @Override
    public void onBTPinCodeChange(String BTPinCode) {

    }

    @Override
    public void onBTNameChange(String BTName) {

    }

    @Override
    public void onBTCallNumberChange(String BTCallNumber) {

    }

    @Override
    public void onBTOprateChange(SettingConstantsDef.AutoTestBTOprate autoTestBTOprate) {

    }
}
