/*
 * Wraps a binder connection to a speech-recognition service and forwards requests to open or close
 * an app by package name. The constructor connects through the inherited connectService.
 * getServiceConnection turns the returned binder into the static SpeechRecognitionInterface, or
 * sets it to null when no binder comes back. getExternalManager creates the singleton once but
 * returns it only while that interface is non-null, so callers receive null after a failed
 * connection.
 */
package com.solvatro.midwareproxy.speechrecognition;

import android.os.IBinder;
import android.os.RemoteException;

import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.speechrecognition.aidl.SpeechRecognitionInterface;

/**
 * 语音识别服务代理：打开或关闭应用
 * **/
public class ExternalManager extends ServiceConnection {
    private IBinder getServiceObj = null;
    private static SpeechRecognitionInterface mSpeechRecognitionInterface;
    private static ExternalManager mExternalManager;

    private ExternalManager() {
        getServiceConnection();
    }

    public static ExternalManager getExternalManager() {
        synchronized (ExternalManager.class) {
            if (mExternalManager == null)
                mExternalManager = new ExternalManager();
            if(mSpeechRecognitionInterface != null) {
                return mExternalManager;
            } else {
                return null;
            }
        }
    }


    /**
     * 打开一个应用
     * @param appPackageName:应用包名
     * */
    public boolean openApp(String appPackageName){
        try {
            // Callers must get this instance from getExternalManager, which returns null unless
            // the interface has been set.
            return mSpeechRecognitionInterface.openApp(appPackageName);
        } catch (RemoteException e) {
            // A RemoteException is printed and reported as false, the same result as a refused
            // request.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭一个应用
     * @param appPackageName:应用包名
     * */
    public boolean closeApp(String appPackageName){
        try {
            return mSpeechRecognitionInterface.closeApp(appPackageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean getServiceConnection() {
        getServiceObj = this.connectService();
        if (getServiceObj != null) {
            mSpeechRecognitionInterface = SpeechRecognitionInterface.Stub.asInterface(getServiceObj);
            return true;
        }
        // Cleared on failure so that getExternalManager reports the manager as unavailable.
        mSpeechRecognitionInterface = null;
        return false;
    }

    @Override
    public void serviceReConnected() {
        super.serviceReConnected();
    }

    @Override
    public void serviceDied() {
        super.serviceDied();
    }

    @Override
    public String getServiceName() {
        return "solvatro.speechrecognition";
    }

}
