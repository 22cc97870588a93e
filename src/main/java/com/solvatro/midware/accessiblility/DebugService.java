package com.solvatro.midware.accessiblility;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.midwareproxy.utils.DebugUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Network debugging (started by RunService when IS_DEBUGGING is set, and by UpgradeReceiver for a
 * net_debug file on a USB stick): turns on adb over the network and shows, in a small overlay,
 * the addresses adb can be reached at. A worker thread reads the addresses every few seconds
 * (handleAsyncMsg); the overlay is changed on the main thread.
 */
public class DebugService extends Service {
    private static final String TAG = "DebugService";
    private static final long REFRESH_MS = 5000;
    private HandlerThread mWorkerThread;
    private Handler mWorker;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WindowManager mWindowManager;
    private LinearLayout mDebugView;
    private TextView mDebugText;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            handleAsyncMsg(readAdbAddresses());
            mWorker.postDelayed(this, REFRESH_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWorkerThread = new HandlerThread(TAG);
        mWorkerThread.start();
        mWorker = new Handler(mWorkerThread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SolvatroLog.d(TAG, "onStartCommand");
        DebugUtil.getInstance(this).invokeshell();
        mWorker.removeCallbacks(mRefresh);
        mWorker.post(mRefresh);
        return START_STICKY;
    }

    /** "ip:port" for each address of the network interfaces that are up, loopback left out. */
    String[] readAdbAddresses() {
        String port = SystemProperties.get("service.adb.tcp.port", "5555");
        ArrayList<String> lines = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        lines.add(ni.getName() + " " + address.getHostAddress() + ":" + port);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines.toArray(new String[0]);
    }

    /**
     * Runs on the worker: no address leaves nothing to show (the overlay goes), the first
     * addresses show the overlay, later ones update its text.
     */
    void handleAsyncMsg(String[] messages) {
        if (messages.length == 0) {
            mMainHandler.post(new RemoveOverlayRunnable(this, messages));
        } else if (mDebugView == null) {
            mMainHandler.post(new ShowOverlayRunnable(this, messages));
        } else {
            mMainHandler.post(new UpdateOverlayRunnable(this, messages));
        }
    }

    /** Shows the overlay with the addresses. */
    public void showOverlay(String[] messages) {
        if (mDebugView != null) {
            updateOverlay(messages);
            return;
        }
        mDebugView = new LinearLayout(this);
        mDebugView.setOrientation(LinearLayout.VERTICAL);
        mDebugView.setBackgroundColor(Color.parseColor("#80000000"));
        mDebugText = new TextView(this);
        mDebugText.setTextColor(Color.WHITE);
        mDebugText.setText(join(messages));
        mDebugView.addView(mDebugText);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.END;
        params.format = PixelFormat.TRANSLUCENT;
        try {
            mWindowManager.addView(mDebugView, params);
        } catch (Exception e) {
            e.printStackTrace();
            mDebugView = null;
        }
    }

    /** Updates the overlay's text. */
    public void updateOverlay(String[] messages) {
        if (mDebugText != null) {
            mDebugText.setText(join(messages));
        }
    }

    /** Removes the overlay. */
    public void removeOverlay(String[] messages) {
        SolvatroLog.d(TAG, "no network address " + messages.length);
        removeDebugView();
    }

    private void removeDebugView() {
        if (mDebugView != null) {
            try {
                mWindowManager.removeView(mDebugView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDebugView = null;
            mDebugText = null;
        }
    }

    private static String join(String[] messages) {
        StringBuilder sb = new StringBuilder("adb:");
        for (String line : messages) {
            sb.append('\n').append(line);
        }
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        mWorker.removeCallbacksAndMessages(null);
        mWorkerThread.quitSafely();
        removeDebugView();
        super.onDestroy();
    }
}
