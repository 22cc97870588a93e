/*
 * Sends a CAN bus report off the calling thread: after a 400 ms pause it joins the head and data
 * arrays into one frame and passes it to SettingManager.reportCanbusInfo.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import com.solvatro.midwareproxy.setting.SettingManager;

class ReportCanbusThread extends Thread {
    final byte[] bestuneHead;
    final byte[] bestuneData;
    final VideoPlayerRepCanbus videoPlayerRepCanbus;

    ReportCanbusThread(VideoPlayerRepCanbus videoPlayerRepCanbus, byte[] bestuneHead, byte[] bestuneData) {
        this.videoPlayerRepCanbus = videoPlayerRepCanbus;
        this.bestuneHead = bestuneHead;
        this.bestuneData = bestuneData;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The pause comes before the merge; an interrupt here skips the report and is only
            // printed.
            Thread.sleep(400);
            byte[] totalBytes = Util.byteMerger(bestuneHead,
                    bestuneData);
            SettingManager.getInstance().reportCanbusInfo(totalBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
