package com.solvatro.midware.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * The factory test's slow jobs, run on their own thread for TestManager: the GPS search (each
 * satellite report and each fix goes back as a GPS test result), the Wi-Fi connection (connect
 * result, then the signal once connected), and playing a music file from SD or USB (play state).
 * The results go to the MCU through TestManager's report methods (frame 0x73).
 */
public class TestService {
    private static final String TAG = "TestService";
    static final byte PLAY_STATE_PLAYING = 0x00;
    static final byte PLAY_STATE_FAIL = 0x01;

    public enum ASYNC_MSG {
        START_GPS_SEARCH,
        STOP_GPS_SEARCH,
        CONNECT_WIFI,
        DISCONNECT_WIFI,
        PLAY_MUSIC,
        STOP_PLAY_MUSIC
    }

    private final Handler mHandler;
    private LocationManager mLocationManager;
    private boolean mGpsSearching;
    private WifiManager mWifiManager;
    private int mWifiNetId = -1;
    private String mWifiName;
    private boolean mWifiReceiverRegistered;
    private MediaPlayer mMediaPlayer;
    private byte mStorageNumber;

    public TestService() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    handleAsyncMsg(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void exeCuteAsyncMsg(ASYNC_MSG msg) {
        mHandler.obtainMessage(msg.ordinal()).sendToTarget();
    }

    public void exeCuteAsyncMsg(ASYNC_MSG msg, Bundle bundle) {
        Message message = mHandler.obtainMessage(msg.ordinal());
        message.setData(bundle);
        message.sendToTarget();
    }

    /** type: 0 SD, 1 USB; storageNumber is echoed in the play-state report. */
    public void exeCuteAsyncMsg(ASYNC_MSG msg, int type, byte storageNumber, String path) {
        Message message = mHandler.obtainMessage(msg.ordinal(), type, storageNumber, path);
        message.sendToTarget();
    }

    private Context getContext() {
        return RunService.getGlobalContext();
    }

    private void handleAsyncMsg(Message msg) {
        SolvatroLog.d(TAG, "handleAsyncMsg " + ASYNC_MSG.values()[msg.what]);
        switch (ASYNC_MSG.values()[msg.what]) {
            case START_GPS_SEARCH:
                startGpsSearch();
                break;
            case STOP_GPS_SEARCH:
                stopGpsSearch();
                break;
            case CONNECT_WIFI:
                connectWifi(msg.getData().getString("name"), msg.getData().getString("password"));
                break;
            case DISCONNECT_WIFI:
                disconnectWifi();
                break;
            case PLAY_MUSIC:
                playMusic(msg.arg1 == 0, (byte) msg.arg2, (String) msg.obj);
                break;
            case STOP_PLAY_MUSIC:
                stopMusic();
                break;
        }
    }

    // ---- GPS ----

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Latitude and longitude go out as the 8 bytes of their double values.
            TestManager.getTestManager().reportGpsLocation(Double.doubleToLongBits(location.getLatitude()),
                    Double.doubleToLongBits(location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final GnssStatus.Callback mGnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // One byte per satellite in view: its signal (C/N0, dB-Hz); type = the number used in
            // the fix.
            int count = status.getSatelliteCount();
            byte[] infos = new byte[count];
            int used = 0;
            for (int i = 0; i < count; i++) {
                infos[i] = (byte) Math.round(status.getCn0DbHz(i));
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            TestManager.getTestManager().reportGpsStatus(used, infos);
        }
    };

    private void startGpsSearch() {
        if (mGpsSearching) {
            return;
        }
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener, mHandler.getLooper());
        mLocationManager.registerGnssStatusCallback(mGnssCallback, mHandler);
        mGpsSearching = true;
    }

    private void stopGpsSearch() {
        if (!mGpsSearching) {
            return;
        }
        mLocationManager.removeUpdates(mLocationListener);
        mLocationManager.unregisterGnssStatusCallback(mGnssCallback);
        mGpsSearching = false;
    }

    // ---- Wi-Fi ----

    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected() && mWifiNetId != -1) {
                TestManager.getTestManager().reportWifiConnect((byte) 1, (byte) mWifiName.length());
                TestManager.getTestManager().reportWifiSuccess(mWifiManager.getConnectionInfo().getRssi());
                unregisterWifiReceiver();
            }
        }
    };

    private void connectWifi(String name, String password) {
        mWifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        disconnectWifi();
        mWifiName = name;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + name + "\"";
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        mWifiNetId = mWifiManager.addNetwork(config);
        SolvatroLog.d(TAG, "connectWifi " + name + " netId " + mWifiNetId);
        if (mWifiNetId == -1 || !mWifiManager.enableNetwork(mWifiNetId, true)) {
            TestManager.getTestManager().reportWifiConnect((byte) 0, (byte) name.length());
            return;
        }
        getContext().registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION),
                null, mHandler, Context.RECEIVER_EXPORTED);
        mWifiReceiverRegistered = true;
    }

    private void unregisterWifiReceiver() {
        if (mWifiReceiverRegistered) {
            getContext().unregisterReceiver(mWifiReceiver);
            mWifiReceiverRegistered = false;
        }
    }

    private void disconnectWifi() {
        unregisterWifiReceiver();
        if (mWifiManager != null && mWifiNetId != -1) {
            mWifiManager.disconnect();
            mWifiManager.removeNetwork(mWifiNetId);
        }
        mWifiNetId = -1;
    }

    // ---- music ----

    private void playMusic(final boolean isSD, byte storageNumber, String path) {
        stopMusic();
        mStorageNumber = storageNumber;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    TestManager.getTestManager().reportPlayState(TestManager.getTestManager().isPlaySd(), mStorageNumber, PLAY_STATE_FAIL);
                    stopMusic();
                    return true;
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            TestManager.getTestManager().reportPlayState(isSD, storageNumber, PLAY_STATE_PLAYING);
        } catch (Exception e) {
            SolvatroLog.e(TAG, "playMusic " + path + ": " + e);
            stopMusic();
            TestManager.getTestManager().reportPlayState(isSD, storageNumber, PLAY_STATE_FAIL);
        }
    }

    private void stopMusic() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
