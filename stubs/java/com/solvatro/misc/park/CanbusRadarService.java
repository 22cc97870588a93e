package com.solvatro.misc.park;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusRadarService;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the parking app's radar service (com.solvatro.misc/.park.CanbusRadarService), another
 * program of the head unit that draws the parking radar. It serves ICanbusRadarService and records
 * (and logs) each frame it receives, in order.
 */
public class CanbusRadarService extends Service {
    private static final String TAG = "CanbusRadarStandIn";

    public final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();

    private final ICanbusRadarService.Stub mBinder = new ICanbusRadarService.Stub() {
        @Override
        public void canbusRadarInfoChange(byte[] data) {
            Log.i(TAG, "canbusRadarInfoChange " + Arrays.toString(data));
            frames.add(data == null ? new byte[0] : data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
