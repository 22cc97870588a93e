/*
 * Prepares the request that starts the MPEG disc loader, logging a marker and building its
 * notifier with code 0xfff and an empty payload.
 */
package com.solvatro.midware.procotol.mpeg;

import android.util.Log;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

public class SndMpegStartLoader extends MpegAsyncHandler{
        public SndMpegStartLoader(ThreadHandler handler,boolean isKey) {
            Log.e("DISC_TEST_32","SndMpegStartLoader-----");
            notifier = MpegCommands.getNotifier(handler, 0xfff, Constant.MESSAGE_ID.MPEG_START_DISC_LOADER_0x1C, new byte[]{});
    }
}
