/*
 * Turns steering-wheel key codes into Android media key presses, but only while the front source
 * is the normal source. Each key press is injected through Instrumentation on its own short-lived
 * thread, so the caller is not blocked.
 */
package com.solvatro.midware.misc;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;

public class KeyHandlerManager {

    private final static String TAG = "KeyHandlerManager";

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static KeyHandlerManager mKeyHandlerManager = null;

    public static KeyHandlerManager getInstance(){
        synchronized (KeyHandlerManager.class){
            if(null == mKeyHandlerManager){
                mKeyHandlerManager = new KeyHandlerManager();
            }
            return  mKeyHandlerManager;
        }
    }

    /**
     * Instrumentation's synchronous key injection refuses to run on the main thread and waits for
     * delivery, so each down/up pair runs on a new background thread.
     */
    private void send_androidkey(final int keyValue){
        Log.d(TAG, "[send_androidkey]:keyValue"+keyValue);
        new Thread(() -> {
            Instrumentation mInst = new Instrumentation();
            mInst.sendKeyDownUpSync(keyValue);
        }).start();
    }

    /**
     * 正常模式下，源Id == NORMAL_SOURCE 方向盘按键映射 转为安卓系统按键值 通过instruction传递给系统
     */
    public void send_normalSource_change_to_androidkey(int aplsparam) {
        Log.d("Instrumentation",MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
        if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID() ==channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE) {
            // Codes 21 and 47 both map to previous, 20 and 48 to next, and 17 to play/pause; any
            // other code is ignored.
            switch (aplsparam) {
                case 21:
                case 47:
                    send_androidkey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case 20:
                case 48:
                    send_androidkey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case 17:
                    send_androidkey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
            }
        }

    }

}
