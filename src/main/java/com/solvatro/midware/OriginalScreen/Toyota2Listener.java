package com.solvatro.midware.OriginalScreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService;

import java.util.Objects;

/**
 * T2 listener, forwards canbus info to the original screen service
 */
class Toyota2Listener {

    private Context mContext;
    private ICanbusCarInfoService mOriginalScareenService;
    private volatile boolean mBindRequested;
    private byte[] mCanbusInfoByteArray;

    /**
     * Constructor
     *
     * @param context pass context to listener object
     */
    Toyota2Listener(Context context) {
        mContext = context;
        bindCanbusService();
    }

    //can服务
    private void bindCanbusService() {
        Intent intent = new Intent();
        intent.setComponent(SolvatroComponentName.OriginalScareenService);
        // A lost connection rebinds straight away, and mOriginalScareenService stays non-null
        // until a new one arrives.
        mBindRequested = this.mContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mOriginalScareenService = ICanbusCarInfoService.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                try {
                    bindCanbusService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    //接听can的打印
    void startListener() {
        ThreadHandler mThreadHandler = new ThreadHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Each packet overwrites the stored array, so only the latest packet is kept.
                mCanbusInfoByteArray = msg.getData().getByteArray("canbusInfo");
                try {
                    if (null != mOriginalScareenService) {
                        mOriginalScareenService.canbusCarInfoChange(mCanbusInfoByteArray);
                    } else {
                        // While unbound, the packet is dropped and a bind is requested only if
                        // no earlier bind is still in place.
                        if (!mBindRequested) {
                            bindCanbusService();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failed remote call drops that packet and starts a fresh bind if none is in place.
                    if (!mBindRequested) {
                        bindCanbusService();
                    }

                }
            }
        };

        //原车can消息监听
        Objects.requireNonNull(McuCmdManager.getInstance(McuCmdManager.CanbusMcuCmd.class)).registCanbusAirNotifier(mThreadHandler);
    }
}
