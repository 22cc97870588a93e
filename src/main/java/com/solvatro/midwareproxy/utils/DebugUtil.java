/*
 * Shows a password dialog and matches the entered code against four codes stored in shared
 * settings. Two of the codes switch USB to mode 1, one switches it to mode 0, and the last starts
 * wireless adb through system properties. When a USB switch succeeds, an overlay window announces
 * a reboot in five seconds. A handler on the main looper carries out that reboot, and the
 * overlay's button cancels it. One shared instance keeps the context it was first created with.
 */
package com.solvatro.midwareproxy.utils;

import android.app.AlertDialog;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

public class DebugUtil {
    static String TAG=DebugUtil.class.getSimpleName();

    /**
     * Message code for the delayed reboot; the overlay schedules and cancels it, and mHandler acts
     * on it.
     */
    private static final int RESTART_SYSTEM=5;
    private static final int ANDROID_P_SDK_INT = 0x1C;
    Context mContext;
    /**
     * Lazily created shared instance; getInstance ignores the context argument after the first
     * call.
     */
    static DebugUtil mDebugUtil;



    public DebugUtil(Context context) {
        mContext=context;
    }
    /**
     * Locks on the class so concurrent first calls still create only one instance.
     */
    public static DebugUtil getInstance(Context Mcontext){
        synchronized(DebugUtil.class) {
            if (mDebugUtil == null) {
                mDebugUtil = new DebugUtil(Mcontext);
            }
            return mDebugUtil;
        }
    }

    public void SwitchToDebugDialog(String pass){
        // the codes are set in the factory configuration (showInputDialog passes no empty code)
        String password=DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUG_PASSWORD.getKey());
        String password1=DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUG_PASSWORD1.getKey());
        String password2=DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUG_PASSWORD2.getKey());
        String password3=DefaultSharedUtil.getStr(BHDAndroidConfigXML.SHARED_KEY.DEBUG_PASSWORD3.getKey());
        // The branches are tested in order, so a code stored under more than one key takes the
        // earliest matching branch; an unmatched code does nothing.
        if(password.equals(pass)||password2.equals(pass)){
            setUsbMode(1);
        }else if(password1.equals(pass)){
            setUsbMode(0);
        }else if(password3.equals(pass)){
            invokeshell();
        }
    }
    //adb WIFI 命令
    public boolean invokeshell() {
        SolvatroLog.d(TAG,"invokeshell");
        // The persistent property is written before the ctl.start request that starts the
        // wifi_adb_invoke service; the method returns true whatever happens.
        SystemProperties.set("persist.service.solvatro.wifiadb", "wifi_adb");
        SystemProperties.set("ctl.start", "wifi_adb_invoke");
        return true;
    }

    /**
     * Bound to the main looper, so the reboot runs on the UI thread whichever thread scheduled it;
     * any message other than RESTART_SYSTEM is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(RESTART_SYSTEM==msg.what){
                Log.i(TAG,"==== RESTART_SYSTEM ====");
                PowerManager pManager = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE));
                pManager.reboot("重启系统");
            }
        }
    };
    //usb 切换 通用启动处理
    public void reBootSystemDialog(Context context) {
        // The countdown is drawn as a window added straight to WindowManager, sized from dimension
        // values 500 wide by 200 high.
        WindowManager mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        LinearLayout ll = new LinearLayout(context);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.height =Util.getIntFronmDimen(context,200);
        wmParams.width = Util.getIntFronmDimen(context,500);
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.type = 2010;
        // Without FLAG_NOT_TOUCH_MODAL, the overlay would take all touches; with it, touches
        // outside the box reach the windows behind.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.CENTER;
        ll.setBackgroundColor(Color.parseColor("#000000"));
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(context);
        tv.setText("系统将于5秒后重启!");
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setTextSize(35);
        ll.addView(tv, 0);

        Button button = new Button(context);
        button.setText("稍后手动重启");
        button.setTextSize(30);
        button.setWidth(Util.getIntFronmDimen(context,300));
        button.setHeight(Util.getIntFronmDimen(context,250));
        ll.addView(button, 1);
        // Cancelling drops the pending reboot and removes this overlay; if the button is not
        // pressed, the overlay stays up until the reboot.
        button.setOnClickListener((v)->{
            mHandler.removeMessages(RESTART_SYSTEM);
            mWindowManager.removeView(ll);
        });
        mWindowManager.addView(ll, wmParams);
        // Clearing first leaves only one reboot pending, so a second call restarts the 5000 ms
        // countdown, but each call adds its own overlay.
        mHandler.removeMessages(RESTART_SYSTEM);
        mHandler.sendEmptyMessageDelayed(RESTART_SYSTEM,5000);
    }
    //切换 USB 模式，成功后提示重启
    public void setUsbMode(int mode){
        SolvatroLog.d(TAG,mContext+" ,setUsbMode : "+mode);
        // The reboot prompt appears only when the platform reports success; on false only the log
        // line above is written.
        if(Hardware_Platform.getInstance().setUsbMode(mode)){
            reBootSystemDialog(mContext);
        }
    }
    public void showInputDialog() {
        final EditText editText = new EditText(mContext);
        // The text colour is forced to black only when SDK_INT equals 28 (0x1C).
        if (Build.VERSION.SDK_INT == ANDROID_P_SDK_INT) {
            editText.setTextColor(Color.BLACK);
        }
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(mContext);
        inputDialog.setTitle("请输入密码").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String textInput = editText.getText().toString();
                        // Only non-empty input is checked against the codes; empty input just
                        // shows a toast of the empty text.
                        if (textInput != null && !textInput.equals("")) {
                            SwitchToDebugDialog(textInput);
                        } else {
                            Toast.makeText(mContext, editText.getText().toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }).show();
    }
}
