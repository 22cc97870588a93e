/*
 * Keeps one process-wide connection to the "solvatro.mediascanner" binder service and relays its
 * file-update callbacks to local listeners. The constructor runs once through getScannerManager.
 * It connects, stores the proxy in the static mService and registers a binder callback object with
 * the service. Each music, video or image update becomes a Handler message carrying a STORAGE_PORT
 * built from the path, and the main-looper handler passes it to every registered FilesStateChanged
 * listener. Query calls go straight through mService, which serviceDied clears, so they return
 * fallback values until a connection sets it again.
 */
package com.solvatro.mediaScanner;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.solvatro.midwareproxy.binder.callback.IMediaScannerCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMediaScannerInterface;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide client of the "solvatro.mediascanner" binder service. It forwards the service's
 * file-update callbacks to the registered FilesStateChanged listeners.
 */
public class ScannerManager extends ServiceConnection {
    /**
     * These codes match the literals 4, 2 and 3 that the callbacks post and handleMessage switches
     * on.
     */
    private static final int MSG_FILE_SAVE_UPDATE_IMAGE = 4;
    private static final int MSG_FILE_SAVE_UPDATE_MUSIC = 2;
    private static final int MSG_FILE_SAVE_UPDATE_VIDEO = 3;
    private static final String TAG = "ScannerManager";
    private static ScannerManager mScannerManager;
    /**
     * Null until a connection succeeds and again after serviceDied; calls on it then throw, and
     * the callers' catch blocks return their defaults.
     */
    private static IMediaScannerInterface mService;
    private IBinder getServiceObj = null;
    /**
     * Copy-on-write lets the main-thread dispatch loop iterate while other threads register or
     * unregister, without a ConcurrentModificationException.
     */
    private List<MediaScannerInterface.FilesStateChanged> mFilesStateChangedCallBacks = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so listener methods run on the main thread even though the binder
     * callbacks arrive on binder threads.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            SolvatroLog.i(ScannerManager.TAG, "handleMessage  cb msg.");
            // With no listeners the message is dropped, not kept for listeners registered later.
            if (ScannerManager.this.mFilesStateChangedCallBacks.size() <= 0) {
                return;
            }
            switch (message.what) {
                case 2:
                    for (MediaScannerInterface.FilesStateChanged filesStateChanged : ScannerManager.this.mFilesStateChangedCallBacks) {
                        filesStateChanged.fileSaveUpdateMusic((MediaScannerInterface.STORAGE_PORT) message.obj);
                    }
                    return;
                case 3:
                    for (MediaScannerInterface.FilesStateChanged filesStateChanged : ScannerManager.this.mFilesStateChangedCallBacks) {
                        filesStateChanged.fileSaveUpdateVideo((MediaScannerInterface.STORAGE_PORT) message.obj);
                    }
                    return;
                case 4:
                    for (MediaScannerInterface.FilesStateChanged filesStateChanged : ScannerManager.this.mFilesStateChangedCallBacks) {
                        filesStateChanged.fileSaveUpdateImage((MediaScannerInterface.STORAGE_PORT) message.obj);
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The first call creates the instance under the class lock and so also makes the connection
     * attempt.
     */
    public static ScannerManager getScannerManager() {
        ScannerManager scannerManager;
        synchronized (ScannerManager.class) {
            if (mScannerManager == null) {
                mScannerManager = new ScannerManager();
            }
            scannerManager = mScannerManager;
        }
        return scannerManager;
    }

    private ScannerManager() {
        getServiceConnection();
    }

    /**
     * Each method only posts a message, keeping listener work off the binder thread.
     */
    public final class IMediaScannerCallBackInterfaceImpl extends IMediaScannerCallBackInterface.Stub {
        public IMediaScannerCallBackInterfaceImpl() {
        }

        @Override
        public void fileSaveUpdateMusic(String path) throws RemoteException {
            Message obtainMessage = ScannerManager.this.mHandler.obtainMessage(2, new MediaScannerInterface.STORAGE_PORT(path));
            ScannerManager.this.mHandler.sendMessage(obtainMessage);
        }

        @Override
        public void fileSaveUpdateVideo(String path) throws RemoteException {
            Message obtainMessage = ScannerManager.this.mHandler.obtainMessage(3, new MediaScannerInterface.STORAGE_PORT(path));
            ScannerManager.this.mHandler.sendMessage(obtainMessage);
        }

        @Override
        public void fileSaveUpdateImage(String path) throws RemoteException {
            Message obtainMessage = ScannerManager.this.mHandler.obtainMessage(4, new MediaScannerInterface.STORAGE_PORT(path));
            ScannerManager.this.mHandler.sendMessage(obtainMessage);
        }
    }

    /**
     * Returns true unless remove throws, including for a listener that was never registered.
     */
    public boolean unRegisterCallBack(MediaScannerInterface.FilesStateChanged filesStateChanged) {
        try {
            this.mFilesStateChangedCallBacks.remove(filesStateChanged);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A listener already present is not added again, so each one is called once per update.
     */
    public boolean registerCallBack(MediaScannerInterface.FilesStateChanged filesStateChanged) {
        if (this.mFilesStateChangedCallBacks.contains(filesStateChanged)) {
            return true;
        }
        this.mFilesStateChangedCallBacks.add(filesStateChanged);
        return true;
    }

    public MediaScannerInterface.SCANNING_STATE getScanningState(String path) {
        try {
            // The service's integer is used as the enum ordinal, so 1 gives values()[1]; an
            // out-of-range value or a null mService throws and yields NOT_START.
            return MediaScannerInterface.SCANNING_STATE.values()[mService.getScanningState(path)];
        } catch (Exception e) {
            e.printStackTrace();
            return MediaScannerInterface.SCANNING_STATE.NOT_START;
        }
    }

    public boolean startScanFile(String path) {
        try {
            // Returns false when mService is null or the remote call fails.
            return mService.startSanFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean getServiceConnection() {
        SolvatroLog.i(TAG, "ScannerManager getServiceConnection start");
        this.getServiceObj = connectService();
        if (this.getServiceObj != null) {
            SolvatroLog.i(TAG, "getServiceConnection success");
            mService = IMediaScannerInterface.Stub.asInterface(this.getServiceObj);
            if (mService != null) {
                try {
                    SolvatroLog.e(TAG, "scanner registerCallBack success");
                    // A new callback object is registered on each successful connection.
                    mService.registerCallBack(new IMediaScannerCallBackInterfaceImpl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns true once a binder was obtained, even if callback registration failed.
            return true;
        }
        mService = null;
        return false;
    }

    @Override
    public String getServiceName() {
        return "solvatro.mediascanner";
    }

    @Override
    public void serviceDied() {
        // Cleared before delegating, so calls made afterwards fail into their catch blocks instead
        // of using the dead proxy.
        mService = null;
        SolvatroLog.e(TAG, "scanner died...");
        super.serviceDied();
    }

    @Override
    public void serviceReConnected() {
        super.serviceReConnected();
    }

    public boolean isCheckDevice(Context context) {
        // "storage" is the Context.STORAGE_SERVICE name; returns true at the first volume in the
        // "checking" state, false when none is.
        for (StorageVolume storageVolume : ((StorageManager) context.getSystemService("storage")).getVolumeList()) {
            if (storageVolume.getState().equals("checking")) {
                return true;
            }
        }
        return false;
    }
}
