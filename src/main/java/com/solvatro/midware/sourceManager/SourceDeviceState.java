/*
 * Holds four mutable flags for a source: whether its app exists, whether its device exists,
 * whether remote is supported, and whether state checking is disabled. All four are set together
 * by the constructor. After that they are read or changed one at a time through getters and
 * setters, with no validation or synchronization.
 */
package com.solvatro.midware.sourceManager;

public class SourceDeviceState {
    private boolean appExist = false;
    private boolean disableStateCheck = false;  //禁用后台检测功能, true:跳过检测
    private boolean deviceExist = false;
    private boolean supportRemote = false;

    /**
     * Arguments come in the order app, device, remote, disable-check, which differs from the field
     * order, so callers must follow this parameter list.
     */
    public SourceDeviceState(boolean appExist_,boolean deviceExist_,boolean supportRemote_,boolean disableStateCheck_) {
        appExist = appExist_;
        deviceExist = deviceExist_;
        supportRemote = supportRemote_;
        disableStateCheck = disableStateCheck_;
    }

    public boolean isAppExist() {
        return appExist;
    }

    public boolean isDeviceExist() {
        return deviceExist;
    }

    public void setAppExist(boolean appExist) {
        this.appExist = appExist;
    }

    public void setDeviceExist(boolean deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setDisableStateCheck(boolean disableStateCheck) {
        this.disableStateCheck = disableStateCheck;
    }

    public void setSupportRemote(boolean supportRemote) {
        this.supportRemote = supportRemote;
    }

    public boolean isDisableStateCheck() {
        return disableStateCheck;
    }

    public boolean isSupportRemote() {
        return supportRemote;
    }
}
