package com.solvatro.canbuscarinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the car-info app's service (com.solvatro.canbuscarinfo/.CanbusCarInfoService),
 * another program of the head unit that shows the car's data. It serves ICanbusCarInfoService and
 * records (and logs) each frame it receives, in order.
 */
public class CanbusCarInfoService extends Service {
    private static final String TAG = "CanbusCarInfoStandIn";

    public final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();

    private final ICanbusCarInfoService.Stub mBinder = new ICanbusCarInfoService.Stub() {
        @Override
        public void canbusCarInfoChange(byte[] data) {
            Log.i(TAG, "canbusCarInfoChange " + Arrays.toString(data));
            frames.add(data == null ? new byte[0] : data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
