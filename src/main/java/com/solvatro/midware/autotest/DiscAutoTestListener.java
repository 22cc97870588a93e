/*
 * Routes disc autotest commands to the disc service. Play, pause, next, previous and stop each map
 * to the matching call, and a track change jumps to the new track.
 */
package com.solvatro.midware.autotest;

import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.service.RunService;

public class DiscAutoTestListener extends BaseAutoTestListener {

    /**
     * Looked up once when the listener is built, using the run service's global context; later
     * calls reuse it.
     */
    DiscService mDiscService = DiscService.getDiscService(RunService.getGlobalContext());

    public void onDVDOprateChange(SettingConstantsDef.AutoTestDVDOprate autoTestDVDOprate) {
        try {
            switch (autoTestDVDOprate) {
                case play:
                    mDiscService.play();
                    break;
                case pause:
                    mDiscService.pause();
                    break;
                case next:
                    mDiscService.next();
                    break;
                case prev:
                    mDiscService.prev();
                    break;
                case stop:
                    mDiscService.stop();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackChange(int oldtrack, int track) {
        try {
            // Only the new track number is used; oldtrack is ignored.
            mDiscService.gotoTrack(track);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
