/*
 * Pulls video frames from a native source on a dedicated handler thread and hands them to a
 * registered callback. A message state machine on that thread reads a six-int header and sizes the
 * frame buffer from it. It then waits for the first frame and copies a new frame about every 10
 * ms, going back to the header whenever the size changes or a read fails. openMode and closeMode
 * switch the native source and a display property and flip isStop, which the handler checks first
 * on each message. Two settings observers call them when the reverse camera flag, the panoramic
 * parking flag or the top package changes.
 */
package com.solvatro.misc.opengl;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.misc.opengl.base.BaseJni;

import java.util.List;

public class DataController {
    static  String TAG = DataController.class.getSimpleName();
    private final static int GET_CONFIG_MSG = 1;
    private final static int START_REDNDER_MSG = 2;
    private final static int UPDATE_DATAS_MSG = 3;
    private final static int IDLE_MSG = 4;
    private final static int DETECT_SIGNLE_MSG = 4;
    /**
     * Header filled in place by BaseJni.getConfig; index 0 is copied to status, 1 to width, 2 to
     * height, 3 to format, 4 to length and 5 to channel.
     */
    static int[] videoHead = new int[6];
    static DataController mDataController;
    private final HandlerData mHandler;
    private GLSurfaceViewUI mGLSurfaceViewUI;
    /**
     * Frame buffer the native reader copies into; resetVideoData replaces it with a new array
     * rather than resizing it.
     */
    byte[] videoData;
    /**
     * Starts true, so the idle loop runs from the constructor's first message until openMode
     * clears it.
     */
    boolean isStop = true;
    private HandlerThread dataTHread;
    Data datas;
    Context mContext;
    int status = 0;
    int width = 0;
    int height = 0;
    int format = 0;
    int length = 0;
    int channel = 0;
    DataCallback mDataCallback;
    int mCameraId;
    private ActivityManager mActivityManager;
    /**
     * Whether the last top package seen by the top-package observer contained "disc"; read by
     * canRender.
     */
    private boolean isDisc = false;
    /**
     * Built during field initialisation, before the constructor assigns mHandler, so getHandler()
     * yields null here and callbacks arrive on another thread; onChange therefore reposts itself
     * to the data thread.
     */
    ContentObserver misBackCameraContentObserver = new ContentObserver(getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (Looper.myLooper() != mHandler.getLooper()) {
                mHandler.post(() -> onChange(selfChange));
                return;
            }
            ContentResolver cr = mContext.getContentResolver();
            int reserved =Settings.System.getInt(cr, "reserved", 1);
            int isBackCamera = Settings.System.getInt(mContext.getContentResolver(), "isBackCamera", 0);
            int isParkPanoramic = Settings.System.getInt(mContext.getContentResolver(), "isParkPanoramic", 0);
            // Either flag set keeps the source closed; otherwise it is reopened, with the frame
            // loop queued only if canRender allows.
            if (isBackCamera == 1 || isParkPanoramic == 1 ) {
                closeMode();
            }else {
                closeMode();
                openMode(canRender());
            }
        }
    };

    /**
     * True when being the disc package matches isDisc: the disc package renders only while a disc
     * package is on top, any other package only while one is not. For example, from another
     * package with isDisc false, false == false gives true.
     */
    private boolean canRender(){
        boolean canRender = "com.solvatro.disc".equals(mContext.getPackageName()) == isDisc;
        return  canRender;
    }

    ContentObserver mCURRENTContentObserver = new ContentObserver(getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (Looper.myLooper() != mHandler.getLooper()) {
                mHandler.post(() -> onChange(selfChange));
                return;
            }
            String pkg =  Settings.System.getString(mContext.getContentResolver(), "KEY_CURRENT_TOP_PACKAGENAME");
            // A top package matching one of these substrings, or the navigation app in split
            // screen, restarts the source; isDisc is set before openMode so canRender sees the new
            // value.
            if (pkg.contains("auxin") || pkg.contains("atv") || pkg.contains("dtv")|| pkg.contains("disc")|| pkg.contains("PreCameraActivity") || isNaviAppShowingForSplitScreen()){
               {
                    closeMode();
                    if(pkg.contains("disc"))
                        isDisc = true;
                    else
                        isDisc = false;
                    openMode(canRender());
                }
            }else{
                isDisc = false;
                closeMode();
            }
            SolvatroLog.d(TAG, "isNaviAppShowingForSplitScreen " + isNaviAppShowingForSplitScreen());
        }
    };



    /**
     * Lazily creates the one shared instance under the class lock; the context passed on later
     * calls is ignored.
     */
    public static DataController getInstance(Context mContext) {
        synchronized (DataController.class) {
            if (mDataController == null) {
                mDataController = new DataController(mContext);
            }
        }
        return mDataController;
    }

    /**
     * If the native call throws an Error, such as a missing native library, a header reload is
     * queued in 10 ms and videoHead keeps its previous contents.
     */
    private void getHead() {
        try {
            BaseJni.getConfig(videoHead);
        } catch (Error ex) {
            ex.printStackTrace();
            mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
        }
    }

    /**
     * Copies the current frame into videoData and keeps the native return value in status; an
     * Error queues a header reload, as in getHead.
     */
    private void getData() {
        try {
            status = BaseJni.getData(videoData);
        } catch (Error ex) {
            ex.printStackTrace();
            mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
        }
    }

    /**
     * Registers the view made by initViews as the frame callback and returns it; the result is
     * null if initViews has not run.
     */
    public GLSurfaceViewUI getGLSurfaceViewForAuxin() {
        DataController.getInstance(mContext.getApplicationContext()).setmDataCallback(mGLSurfaceViewUI);
        return mGLSurfaceViewUI;
    }

    /**
     * The frame loop only continues by rescheduling itself, so dropping every queued message ends
     * it without touching isStop.
     */
    public void removeCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the header on the caller's thread so that datas exists before the view's renderer asks
     * for it.
     */
    public void onCreate() {
        setStop(true);
        SolvatroLog.d("opengl_TutorialPartVI", "FgeString " + videoHead);
        SolvatroLog.d("opengl_TutorialPartVI", "FgeString " + videoHead.length);
        if (videoHead == null) {
            videoHead = new int[6];
        }
        getHead();
        status = videoHead[0];
        width = videoHead[1];
        height = videoHead[2];
        format = videoHead[3];
        length = videoHead[4];
        channel = videoHead[5];
        SolvatroLog.d("opengl_TutorialPartVI", "FgeString " + FgeString.Int2HexString(videoHead, videoHead.length));
        // Without a reported size, a 704 by 34 buffer is used so Data still gets a non-empty
        // array.
        if (width == 0 || height == 0) {
            width = 704;
            height = 34;
            resetVideoData(width, height);
        } else {
            resetVideoData(width, height);
        }

        datas = new Data(width, height, videoData);

        // Because isStop was just set, this message lands in the idle branch unless openMode runs
        // before it is handled.
        mHandler.sendEmptyMessage(GET_CONFIG_MSG);
    }

    public void setmDataCallback(DataCallback mDataCallback) {
        this.mDataCallback = mDataCallback;
    }

    interface DataCallback {
        void onDataCallback(Data datas);
    }

    public HandlerData getHandler() {
        return mHandler;
    }

    /**
     * Sizes the buffer at one and a half bytes per pixel: 704 by 34 gives 704 * 34 * 3 / 2 = 35904
     * bytes. A zero dimension gives an empty array, which the render states answer by reloading
     * the header.
     */
    public void resetVideoData(int mWidth, int mHeight) {
        int dataLength = ((mWidth * mHeight) * 3) / 2;
        videoData = new byte[dataLength];
        for (int i = 0; i < dataLength; i++) {
            videoData[i] = 0x00;
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    /**
     * Sets the window property to "0", opens the native source and clears isStop; with running
     * false no frame loop is queued, and a pending idle tick then finds isStop false and ends the
     * idle loop.
     */
    public void openMode(boolean running) {
        SolvatroLog.d("opengl", "openMode");
        isStop = false;
        SystemProperties.set("vendor.hwc.win1.reserved", "0");
        BaseJni.open();
        if (running) {
            mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG,  0);
        }
    }

    /**
     * Mirror of openMode: property "1", native close, then isStop so the next handled message
     * enters the idle branch; the current Data is cleared if one exists.
     */
    public void closeMode() {
        SolvatroLog.d("opengl", "closeMode");
        SystemProperties.set("vendor.hwc.win1.reserved", "1");
        BaseJni.close();
        isStop = true;
        if (datas != null) {
            datas.resetData();
        }
    }
    /**
     * Runs on each idle tick, closing the source again whenever the reverse camera flag is 1.
     */
    public void BackCameraOn() {
        int isBackCamera = Settings.System.getInt(mContext.getContentResolver(), "isBackCamera", 0);
        SolvatroLog.d("opengl", "BackCameraOn " + isBackCamera);
        if (isBackCamera == 1) {
            closeMode();
        }

    }
    /**
     * Runs on dataTHread; each state reschedules itself or the next state with a delay, so the
     * loop exists only in the message queue.
     */
    class HandlerData extends Handler {

        public HandlerData(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int reserved = Settings.System.getInt(mContext.getContentResolver(), "reserved", 1);
            SolvatroLog.d("opengl", "handleMessage ." + msg.what+ "  ,reserved " + reserved);
            // While stopped, the queue is cleared and an idle tick is re-posted every second,
            // which keeps BackCameraOn polling until openMode clears isStop.
            if (isStop) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(IDLE_MSG, 1000);
                BackCameraOn();
                return;
            }
            SolvatroLog.d("opengl", "handleMessage ." + msg.what);
            switch (msg.what) {
                case GET_CONFIG_MSG:
                    // Removing pending copies keeps a single chain of this state alive when
                    // several callers post it.
                    this.removeMessages(GET_CONFIG_MSG);
                    if (videoHead == null) {
                        videoHead = new int[6];
                    }
                    SolvatroLog.d("opengl", "handleMessage width: ." + width + " ,height: " + height + " ,videoHead: " + videoHead);
                    SolvatroLog.d("opengl", "handleMessage width: ." + width + " ,height: " + height + " ,videoHead: " + videoHead.length);

                    getHead();
                    status = videoHead[0];
                    width = videoHead[1];
                    height = videoHead[2];
                    format = videoHead[3];
                    length = videoHead[4];
                    channel = videoHead[5];

                    // A zero size means nothing is reported yet, so the header is polled again
                    // every 10 ms.
                    if (width == 0 || height == 0) {
                        mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                    } else {
                        resetVideoData(width, height);
                        mHandler.sendEmptyMessageDelayed(START_REDNDER_MSG, 10);
                    }
                    break;
                case START_REDNDER_MSG:
                    this.removeMessages(START_REDNDER_MSG);
                    SolvatroLog.d("opengl", "00 handleMessage START_REDNDER_MSG." + videoData);
                    SolvatroLog.d("opengl", "0011 handleMessage START_REDNDER_MSG." + videoData.length);
                    if (videoData.length == 0) {
                        mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                    } else {
                        getData();
                        SolvatroLog.d("opengl", "handleMessage START_REDNDER_MSG." + msg.what);
                        // Byte 10 still zero means no frame has arrived yet; poll again
                        if (videoData.length>10&&videoData[10]==0) {
                            mHandler.sendEmptyMessageDelayed(START_REDNDER_MSG, 10);
                        } else {
                            SolvatroLog.d("opengl", "22 handleMessage START_REDNDER_MSG." + msg.what);
                            // Wraps the freshly sized buffer in a new Data, which each update then
                            // passes to the callback.
                            datas = new Data(width, height, videoData);
                            mHandler.sendEmptyMessageDelayed(UPDATE_DATAS_MSG, 10);
                            SolvatroLog.d("opengl", "33 handleMessage  START_REDNDER_MSG." + msg.what);
                        }

                    }
                    break;
                case UPDATE_DATAS_MSG:
                    this.removeMessages(UPDATE_DATAS_MSG);
                    SolvatroLog.d("opengl", "00 handleMessage UPDATE_DATAS_MSG." + videoData);
                    SolvatroLog.d("opengl", "0011 handleMessage UPDATE_DATAS_MSG." + videoData.length);
                    if (videoData.length == 0) {
                        mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                    } else {
                        SolvatroLog.d("opengl", "0022 handleMessage UPDATE_DATAS_MSGvideoData.videoHead.length " + videoHead.length);
                        // Re-reads the header on every frame so a size change is noticed before
                        // the next copy.
                        getHead();
                        SolvatroLog.d("opengl", "002222 handleMessage UPDATE_DATAS_MSGvideoData.");
                        // Resolution changed: reload the configuration
                        if (width != videoHead[1] || height != videoHead[2]) {
                            mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                            break;
                        }
                        if (videoData.length == 0) {
                            mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                        } else {
                            SolvatroLog.d("opengl", "002233 handleMessage UPDATE_DATAS_MSGvideoData.");
                            getData();
                            SolvatroLog.d("opengl", "002244 handleMessage UPDATE_DATAS_MSGvideoData.");

                            // Any exception while storing or delivering the frame sends the loop
                            // back to reading the header instead of continuing.
                            try {
                                datas.putData(width, height, videoData);
                                SolvatroLog.d("opengl_TutorialPartVI", "FgeString " + FgeString.bytes2HexString(videoData, 20));
                                if (mDataCallback != null) {
                                    mDataCallback.onDataCallback(datas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessageDelayed(GET_CONFIG_MSG, 10);
                                break;
                            }
                            // Reschedules itself, giving one frame about every 10 ms plus
                            // processing time.
                            mHandler.sendEmptyMessageDelayed(UPDATE_DATAS_MSG, 10);

                        }
                    }
                    break;
                case IDLE_MSG:
                default:
                    break;
            }
        }
    }

    /**
     * The same observer serves both camera flags; all three keys are watched for every user.
     */
    public void registerContentObserver() {
        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("isBackCamera"), false,
                misBackCameraContentObserver, UserHandle.USER_ALL);

        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("isParkPanoramic"), false,
                misBackCameraContentObserver, UserHandle.USER_ALL);
        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("KEY_CURRENT_TOP_PACKAGENAME"), false,
                mCURRENTContentObserver, UserHandle.USER_ALL);
    }

    /**
     * Starts the data thread and binds the handler to its looper; the first idle message starts
     * the one-second idle loop because isStop is true.
     */
    private DataController(Context mContext) {
        this.mContext = mContext;
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        dataTHread = new HandlerThread("dataTHread");
        dataTHread.start();
        mHandler = new HandlerData(dataTHread.getLooper());
        mHandler.sendEmptyMessage(IDLE_MSG);
    }

    /**
     * Needs onCreate to have run, since datas is created there; the header reload only proceeds
     * once the controller is open.
     */
    public void resetData() {
        Log.d(TAG, "resetData");
        datas.resetData();
        mHandler.sendEmptyMessage(GET_CONFIG_MSG);
    }

    /**
     * Picks the CAMERA_AUXIN id for the MCU version chosen by Util.isSaleInside and builds the
     * view with it.
     */
    public void initViews(Context context) {
        int mCameraID = Hardware_Platform.getInstance().getCameraID(Util.isSaleInside(context) ? HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM32_1 : HardwareConstant.MCUSOFTVERSION.MCUSOFTVERSION_STM8, HardwareConstant.CAMERA_TYPE.CAMERA_AUXIN);
        mGLSurfaceViewUI = new GLSurfaceViewUI(context, mCameraID);
    }

    public Data getDatas() {
        return datas;
    }

    /**
     * Compares the single top running task's component name with the persist.sys.navi.name
     * property; the default string is used when the property is unset.
     */
    public boolean isNaviAppShowingForSplitScreen() {
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        ComponentName topActivity = tasks.get(0).topActivity;
        String com_naviVideo_className = SystemProperties.get("persist.sys.navi.name", "xxxxxx");
        if (topActivity.toString().contains(com_naviVideo_className)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the id and returns the view built by initViews.
     */
    public GLSurfaceViewUI setCameraId(int cameraID) {
        this.mCameraId = cameraID;
        return mGLSurfaceViewUI;
    }
}
