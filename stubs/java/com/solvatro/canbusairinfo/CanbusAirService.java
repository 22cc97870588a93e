package com.solvatro.canbusairinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusAirService;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the air-conditioning app's service (com.solvatro.canbusairinfo/.CanbusAirService),
 * another program of the head unit that shows the air panel. It serves ICanbusAirService and
 * records (and logs) each frame it receives, in order.
 */
public class CanbusAirService extends Service {
    private static final String TAG = "CanbusAirStandIn";

    public final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();

    private final ICanbusAirService.Stub mBinder = new ICanbusAirService.Stub() {
        @Override
        public void canbusAirInfoChange(byte[] data) {
            Log.i(TAG, "canbusAirInfoChange " + Arrays.toString(data));
            frames.add(data == null ? new byte[0] : data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
