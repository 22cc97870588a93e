/*
 * Reacts to storage mount events by checking the mounted path for upgrade, touch-learning, debug
 * and customer resource files, and schedules the matching action on a main-looper handler 1500 ms
 * later. onReceive stores the path and context in static fields that the handler reads when a
 * message fires, so a later mount overwrites them for any message still pending. The
 * touch-learning, auto-upgrade and debug checks return early in that priority order. The USB
 * upgrade check does not return, so the customer copy, APK and speech checks still run after it.
 * The auto-upgrade path shows a cancellable dialog for 5 seconds before starting the progress
 * screen.
 */
package com.solvatro.midware.upgrade;

import android.app.AlertDialog;
import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class UpgradeReceiver {
    /*UPDATE PROCESS*/
    private static final int UPGRADE_DELAY = 1;
    /**
     * Each code selects one handler case. onReceive posts all of them with a 1500 ms delay except
     * AUTO_UPGRADE_DELAY, which the dialog case posts; the dialog's cancel button may also post
     * UPGRADE_DELAY.
     */
    private static final int SHOW_AUTO_UPGRADE_DIALOG = 2;
    private static final int AUTO_UPGRADE_DELAY = 3;
    private static final int TS_LEARN_DELAY = 4;
    private static final int NET_DEBUG_DELAY = 6;
    private static final int COPY_CUSTMER_RES_FILE = 7;
    private static final int APK_CUSTMER_RES_FILE = 8;
    private static final int SPEECH_CUSTMER_RES_FILE = 9;
    /**
     * Mount path of the last media-mounted intent that got past the global-context check; the
     * handler cases read it when they fire.
     */
    private static String upgradePath;
    /**
     * Context from the last onReceive that scheduled a message. The UPGRADE_DELAY and
     * COPY_CUSTMER_RES_FILE cases skip their work when it is null.
     */
    private static Context upgredeContext;
    /**
     * Extra key sent with the settings component in the non-T3 factory touch-learning case.
     */
    public static final String EXTRA_SHOW_FRAGMENT = ":settings:show_fragment";
    /**
     * Bound to the main looper so the dialog and activity starts run on the UI thread, whichever
     * thread posted the message.
     */
    public static Handler mUpgradeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPGRADE_DELAY:
                    SolvatroLog.i("UpgradeReceiver", " audioChannelRequest");
                    // Routes audio to AVOFF on the front seat before starting the upgrade
                    // activity, and passes the file list and versions found under upgradePath.
                    if (upgredeContext != null) {
                        Intent startintent = new Intent();
                        startintent.setClassName("com.solvatro.upgrade", "com.solvatro.upgrade.MainActivity");
                        startintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startintent.putExtra("UPDATE", true);
                        startintent.putExtra("UPDATE_FILES", UpgradeFileUtil.getUsbUpdateFiles(upgradePath));
                        startintent.putExtra("UPDATE_VERSION", UpgradeFileUtil.getUsbUpdateVersions());
                        SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AVOFF.ordinal()
                                , channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                        upgredeContext.startActivity(startintent);
                    }
                    break;
                case SHOW_AUTO_UPGRADE_DIALOG:
                    // The dialog window is given TYPE_SYSTEM_ALERT so it can show from the stored
                    // non-activity context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(upgredeContext);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle(android.R.string.dialog_alert_title);
                    builder.setMessage(R.string.click_to_cancle);
                    builder.setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel stops the pending auto-upgrade. If ordinary USB
                                    // update files exist, it falls back to the manual upgrade flow
                                    // after 1500 ms.
                                    mUpgradeHandler.removeMessages(AUTO_UPGRADE_DELAY);
                                    if (UpgradeFileUtil.checkUsbUpdateFiles(upgradePath)) {
                                        mUpgradeHandler.sendEmptyMessageDelayed(UPGRADE_DELAY, 1500);
                                    }
                                }
                            });
                    mAutoUpgradeDialog = builder.create();
                    mAutoUpgradeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    mAutoUpgradeDialog.show();
                    // The auto-upgrade runs after 5000 ms unless the cancel button removed this
                    // message first.
                    mUpgradeHandler.sendEmptyMessageDelayed(AUTO_UPGRADE_DELAY, 5000);
                    break;
                case AUTO_UPGRADE_DELAY:
                    // Closes the dialog, routes audio to AVOFF and starts the progress activity.
                    mAutoUpgradeDialog.cancel();
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.AVOFF.ordinal()
                            , channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                    Intent autoUpdateintent = new Intent();
                    autoUpdateintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", UpgradeFileUtil.getAutoUpdateFiles(upgradePath));
                    // The file names sit in a Bundle stored under the TITLE extra, so the receiver
                    // has to read TITLE as a Bundle and then read the string inside it.
                    autoUpdateintent.putExtra("TITLE", bundle);
                    autoUpdateintent.setComponent(SolvatroComponentName.UPDProgressActivity);
                    upgredeContext.startActivity(autoUpdateintent);
                    break;
                case TS_LEARN_DELAY:
                    final Intent intent = new Intent(Intent.ACTION_MAIN);
                    // A T3 chip on SDK 29 always opens the car-settings touch-learning step
                    // whatever the ORIGINALSCREEN preference says. Otherwise that preference picks
                    // between the original-screen learning page and the factory settings page with
                    // its fragment extra.
                    if(DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.ORIGINALSCREEN.getKey())){
                        if(Hardware_Platform.sCHIP_NAME.contains("T3") && Hardware_Platform.sBuildVersionSDK == 29){
                            intent.setComponent(new ComponentName("com.solvatro.carsettings","com.solvatro.carsettings.BodaFactoryTouchLearningStep1Activity"));
                            intent.setAction("BodaFactoryTouchLearningStep1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }else{
                        intent.setClassName("com.android.settings", "com.android.settings.solvatro.OriginalSetting.BodaOriginalTouchLearning");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }else {
                        if (Hardware_Platform.sCHIP_NAME.contains("T3") && Hardware_Platform.sBuildVersionSDK == 29) {
                            intent.setComponent(new ComponentName("com.solvatro.carsettings", "com.solvatro.carsettings.BodaFactoryTouchLearningStep1Activity"));
                            intent.setAction("BodaFactoryTouchLearningStep1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent.setComponent(SolvatroComponentName.Settings$BodaFactoryTouchLearningStep1Activity);
                            intent.putExtra(EXTRA_SHOW_FRAGMENT, "com.android.settings.solvatro.BodaFactoryTouchLearningStep1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                    upgredeContext.startActivity(intent);
                    break;
                case NET_DEBUG_DELAY:
                    // Any exception from starting the debug service is caught and printed, so the
                    // handler keeps working.
                    try {
                    Intent breverLearned = new Intent();
                    breverLearned.setClassName("com.solvatro.midware.service", "com.solvatro.midware.accessiblility.DebugService");
                    upgredeContext.startService(breverLearned);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    break;
                case COPY_CUSTMER_RES_FILE:
                    if(upgredeContext!= null){
                        Intent reverLearned = new Intent("com.solvatro.copydata");
                        reverLearned.setComponent(new ComponentName("com.solvatro.misc", "com.solvatro.misc.copy_tool.CopyReceiver"));
                        // The path extra is added only when the copy source path is non-null; the
                        // language extra is always sent.
                        if(UpgradeFileUtil.getCustomerCopySourcePath() != null){
                            reverLearned.putExtra("path", UpgradeFileUtil.getCustomerCopySourcePath());
                        }
                        reverLearned.putExtra("language", UpgradeFileUtil.getCustomerCopyLanguage());
                        upgredeContext.sendBroadcast(reverLearned);
                    }
                    break;
                case APK_CUSTMER_RES_FILE:
                    Intent installApkReverLearned = new Intent("com.install.app");
                    installApkReverLearned.setComponent(new ComponentName("com.solvatro.installapp", "com.solvatro.installapp.AppInstallReceiver"));
                    // The APK path is passed through unchecked, null included.
                    installApkReverLearned.putExtra("path", UpgradeFileUtil.getCustomerAPKSourcePath());
                    upgredeContext.sendBroadcast(installApkReverLearned);
                    break;
                case SPEECH_CUSTMER_RES_FILE:
                    Log.d("BHDSpeech ", "handleMessage: " + UpgradeFileUtil.getCustomerBHDSpeechSourcePath());
                    Intent bhdVoiceBroadCsat = new Intent("android.solvatro.speech.action.START_WALE_UP");
                    bhdVoiceBroadCsat.setComponent(new ComponentName("com.solvatro.speechrecognition", "com.solvatro.speechrecognition.receiver.BootServiceReceiver"));
                    bhdVoiceBroadCsat.putExtra("path", UpgradeFileUtil.getCustomerBHDSpeechSourcePath());
                    upgredeContext.sendBroadcast(bhdVoiceBroadCsat);
                    break;
            }
        }
    };
    /**
     * Created by the SHOW_AUTO_UPGRADE_DIALOG case and cancelled by AUTO_UPGRADE_DELAY, which
     * therefore must run after that case.
     */
    private static AlertDialog mAutoUpgradeDialog;

    /**
     * Static entry for mount intents. intent.getData() must be non-null because its path is logged
     * before the action is checked. Only the media-mounted action leads to any work.
     */
    public static void onReceive(Context context, Intent intent) {
        SolvatroLog.i("UpgradeReceiver", intent.getAction() + " " + intent.getData().getPath());
        if (intent.getAction() == Intent.ACTION_MEDIA_MOUNTED) {
            // For this CAN type, the fixed report bytes are sent on every mount, even when the
            // global-context check below returns early.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PROJECT_3163_KZ) {
                try {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, 0x02, 0x00});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Nothing is scheduled until RunService has a global context.
            if (RunService.getGlobalContext() == null) {
                return;
            }
            upgradePath = intent.getData().getPath();
            // The checks run in priority order: a path with a touch-learning file never triggers
            // auto-upgrade, debug or customer resource handling.
            if (UpgradeFileUtil.checkTsLearnFile(context, upgradePath)) {
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(TS_LEARN_DELAY, 1500);
                return;
            } else if (!UpgradeFileUtil.getAutoUpdateFiles(upgradePath).equals("")) {
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(SHOW_AUTO_UPGRADE_DIALOG, 1500);
                return;
            } else if (UpgradeFileUtil.checkNetDebugFile(context, upgradePath)) {
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(NET_DEBUG_DELAY, 1500);
                return;
            } else if (UpgradeFileUtil.checkUsbUpdateFiles(upgradePath)) {
                SolvatroLog.i("UpgradeReceiver", " onReceive-->send upgrade message delay");
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(UPGRADE_DELAY, 1500);
            }

            // Runs on every mount that reaches this point, before the copy-resource check.
            UpgradeFileUtil.checkCopyToolLang(upgradePath);
            // The three customer checks are independent, so one mount can schedule copy, APK and
            // speech messages together, each 1500 ms later.
            if(UpgradeFileUtil.checkCustomerCopyResFile(upgradePath)){
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(COPY_CUSTMER_RES_FILE, 1500);
            }
            if(UpgradeFileUtil.checkCustomerAPKResFile(upgradePath)){
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(APK_CUSTMER_RES_FILE, 1500);
            }
            if(UpgradeFileUtil.checkCustomerBHDSpeechResFile(upgradePath)){
                upgredeContext = context;
                mUpgradeHandler.sendEmptyMessageDelayed(SPEECH_CUSTMER_RES_FILE, 1500);
            }

        }
    }
}
