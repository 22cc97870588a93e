/*
 * Contract that QzOringinalScreenCmdSnd in this package implements; in that class, methods taking
 * a Context read and write Settings.System values through it, and the rest only send reports.
 */
package com.solvatro.midwareproxy.canbus.orginalScreen;

import android.content.Context;

public interface OringinalCarScreenCmdSndItf {
    void cmdBack2CarDevice();

    void cmdDisableOurDevice(Context context, boolean isYes);

    void cmdEnterCam360();

    void cmdEnterCamFront();

    void cmdInitCameraSettings(Context context);

    void cmdOpenEps(Context context, boolean isOpen);

    void cmdOpenOriginalCam360(Context context, boolean isOpen);

    void cmdOpenRadarDisp(Context context, boolean isOpen);

    void cmdOpenRearCam(Context context, boolean isOpen);

    void cmdOpenReverseDetect(Context context, boolean isOpen);

    void cmdRepAudioStatus(byte currPlayStatus, byte audioSrc);

    void cmdRepInApp();

    void cmdRepInBootLogo();

    void cmdRepInHomePage();

    /**
     * Takes a whole status byte rather than a flag; the implementation stores it as given and then
     * resends the camera frame.
     */
    void cmdSetExternelCam360(Context context, byte status);
}
