package com.solvatro.midwareproxy.canbus.orginalScreen;

import android.content.Context;

public interface OringinalCarScreenCmdSndItf {
    void cmdBack2CarDevice();

    void cmdDisableOurDevice(Context context, boolean z);

    void cmdEnterCam360();

    void cmdEnterCamFront();

    void cmdInitCameraSettings(Context context);

    void cmdOpenEps(Context context, boolean z);

    void cmdOpenOriginalCam360(Context context, boolean z);

    void cmdOpenRadarDisp(Context context, boolean z);

    void cmdOpenRearCam(Context context, boolean z);

    void cmdOpenReverseDetect(Context context, boolean z);

    void cmdRepAudioStatus(byte b, byte b2);

    void cmdRepInApp();

    void cmdRepInBootLogo();

    void cmdRepInHomePage();

    void cmdSetExternelCam360(Context context, byte b);
}
