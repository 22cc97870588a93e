/*
 * Sends three short header frames in sequence on its own thread, so the caller is not held up by
 * the delays.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.util.Log;

class ID3HeadReportThread extends Thread {
    final MusicRepCanbus canbus;
    final byte id3Head;
    final byte titleCmd;
    final  byte albumCmd;
    final byte artistCmd;

    ID3HeadReportThread(MusicRepCanbus canbus, byte id3Head, byte titleCmd, byte albumCmd, byte artistCmd) {
        this.canbus = canbus;
        this.id3Head = id3Head;
        this.titleCmd = titleCmd;
        this.albumCmd = albumCmd;
        this.artistCmd = artistCmd;
    }

    /**
     * Waits one second, then sends the title, album and artist command frames 100 ms apart, each
     * as 22, then id3Head, then one command byte. An interrupt during a sleep stops the remaining
     * sends.
     */
    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            Util.reportCanbusInfo(new byte[]{22, id3Head, titleCmd});
            Thread.sleep(100);
            Util.reportCanbusInfo(new byte[]{22, id3Head, albumCmd});
            Thread.sleep(100);
            Util.reportCanbusInfo(new byte[]{22, id3Head, artistCmd});
            Log.i("lll","run: 1");
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
    }
}
