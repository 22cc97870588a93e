package com.solvatro.midware.bluetooth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.utility.ServiceUtilJar1;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private BluetoothSetting mBluetoothSetting;
    private BluetoothServiceReceiver mReceiver;
    private MonitorSysReceiver mCarplayReceiver;

    private boolean isA2dpConnected;
    private String mConnectedHfpAddress;
    private boolean isTalking;
    private boolean isPlaying;
    private boolean isShouldPlay;
    private boolean isEasyConnPlaying;//easyconn播放状态

    private int checkA2dpIsPalyCount;
    private boolean isImportVCardFinish;
    private boolean isRing;

    private Handler mHandler;
    private Handler msgHandler;

    private IvtSdkService mIvtCommand;
    private String currentSource;

    private String mLocalAddress;
    private boolean isUseBubbleCallView;
    private boolean isAnswerAndPhoneOffOneKey;

    OnAudioFocusChangeListener mOnAudioFocusChangeListener;

    class BluetoothServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.solvatro.android.MCU_KEY_IND_ACTION".equals(action)) {
                String state = intent.getStringExtra("key_state");
                String keyValue = intent.getStringExtra("key_value");
                String sourceID = intent.getStringExtra("SOURCE_ID");

                SolvatroLog.d("BluetoothService_Ivt", "---------MCU_KEY_IND_ACTION state=" + state + " ; key=" + keyValue + " ; source=" + sourceID);

                if (state.equals("PRESS_UP") || state.equals("NONE")) {
                    if ("BTAUDIO".equals(sourceID)) {
                        if ("LEFT".equals(keyValue)) {
                            avrcpPlayPrev();
                        } else if ("RIGHT".equals(keyValue)) {
                            avrcpPlayNext();
                        } else if ("ENTER".equals(keyValue)) {
                            avrcpPlayPause();
                        } else if ("NEXT".equals(keyValue) || "DOWN".equals(keyValue) || keyValue.equals("RADIO_SEEK_UP")) {
                            avrcpPlayNext();
                            SolvatroLog.d("BluetoothService_Ivt", "---------NEXT----------");
                        } else if ("PREV".equals(keyValue) || "UP".equals(keyValue) || keyValue.equals("RADIO_SEEK_DOWN")) {
                            avrcpPlayPrev();
                            SolvatroLog.d("BluetoothService_Ivt", "---------PREV----------");
                        } else if ("PLAY".equals(keyValue)) {
                            avrcpPlayPause();
                        } else if ("PAUSE".equals(keyValue)) {
                            avrcpPlayPause();
                        }
                    }
                    if ("BTPHONE".equals(sourceID) || isUseBubbleCallView) {
                        if ("ANSWER".equals(keyValue)) {
                            if(isAnswerAndPhoneOffOneKey){
                                if(isTalking)
                                    handupCall();
                                else
                                    answerCall();
                            }else {
                                answerCall();
                            }
                            SolvatroLog.d("BluetoothService_Ivt", "---------swc call answer call----------");
                        } else if ("HANGUP".equals(keyValue)) {
                            handupCall();
                            SolvatroLog.d("BluetoothService_Ivt", "---------swc call handup call----------");
                        } else if("PHONE_ON".equals(keyValue)){
                            answerCall();
                        } else if("PHONE_OFF".equals(keyValue)){
                            handupCall();
                        }
                    }
                }
            } else if ("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "---------change local device name----------");
                mBluetoothSetting.setLocalDevName(getBluetoothLocalAdapterName());
            } else if ("com.solvatro.action.sourceUIfinish".equals(intent.getAction())) {
                // source UI finished: nothing to do
            } else if ("com.solvatro.action.sourcerealchange".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    SolvatroLog.d("BluetoothService_Ivt", "---------source change: from sourceID = " + bundle.getString("fromSourceID") + "; toSourceID=" + bundle.getString("toSourceID"));
                    if ("BTAUDIO".equals(bundle.getString("fromSourceID"))) {
                        SolvatroLog.d("BluetoothService_Ivt", "---------111111 isPlaying=" + isPlaying + " isShouldPlay=" + isShouldPlay);
                        isShouldPlay = false;
                        setA2DPActive(false);
                        avrcpPause();
                        abandonAudioFocus();
                    }
                    currentSource = bundle.getString("toSourceID");
                    if ("BTPHONE".equals(currentSource)) {
                        SolvatroLog.d("BluetoothService_Ivt", "-----in call return----");
                    } else if ("BTAUDIO".equals(currentSource)) {
                        Intent intent1 = new Intent("playstate.change.action");
                        intent1.putExtra("PlayState", isPlaying);
                        mContext.sendBroadcast(intent1);

                        isShouldPlay = true;
                        SolvatroLog.d("BluetoothService_Ivt", "---------222222 isPlaying=" + isPlaying + " isShouldPlay=" + isShouldPlay);
                        checkA2dpIsPalyCount = 0;
                        requestAudioFocus();
                        if (!isPlaying) {
                            avrcpPlayPause();
                        }
                        setA2DPActive(true);
                        msgHandler.sendEmptyMessageDelayed(8, 1500);
                    }
                }
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                //蓝牙开关状态
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    SolvatroLog.w("BluetoothService_Ivt", "---------receiver bluetooth state on--------------");
                } else {
                    SolvatroLog.w("BluetoothService_Ivt", "---------receiver bluetooth state off--------------");
                    mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG.ordinal());
                }
            } else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {
                // connection state changes are not handled here
            } else if ("com.solvatro.bluetooth.call.action".equals(action)) {
                String number = intent.getStringExtra("number");
                if (!TextUtils.isEmpty(number)&&mIvtCommand!=null) {
                    SolvatroLog.e("BluetoothService_Ivt", "-----------action call number = "+number);
                    try {
                        if("00:00:00:00:00:00".equals(mConnectedHfpAddress)){
                            Toast.makeText(context, R.string.bluetooth_not_connect_msg, Toast.LENGTH_SHORT).show();
                        }else {
                            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_phoneDail(number) number:"+number);
                            mIvtCommand.IVTSDK_phoneDail(number);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("com.solvatro.bluetooth.import.vcard.action".equals(action)) {
                isImportVCardFinish = intent.getBooleanExtra("import_flag", true);
            } else if ("com.solvatro.hardwareReset".equals(intent.getAction())) {
                softwareReset();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice bt = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bt == null) {
                    return;
                }
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_NONE) {
                    String addr = bt.getAddress();
                    if (mBluetoothSetting.getAutoConnectAddr().equals(addr)) {
                        mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00");
                    }
                    SolvatroLog.e("BluetoothService_Ivt", "-----------ACTION_BOND_STATE_CHANGED addr = "+addr);
                }
            } else if ("com.solvatro.android.settings.ACTION_FACTORY_RESET".equals(action)) {
                softwareReset();
            } else if ("com.device.poweroff".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    SolvatroLog.d("BluetoothService_Ivt", "BluetoothServiceReceiver--> DEVICE_POWEROFF_ACTION, isPlaying=" + isPlaying);
                    if (isTalking) {
                        mIvtCommand.IVTSDK_phoneTransfer();
                    }
                    if ("BTAUDIO".equals(bundle.getString("toSourceID"))) {
                        mIvtCommand.IVTSDK_PauseMusic();
                    }
                }
            } else if ("com.device.poweron".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "BluetoothServiceReceiver--> DEVICE_POWERON_ACTION, isPlaying=" + isPlaying + ", isTalking=" + isTalking);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if ("BTPHONE".equals(bundle.getString("toSourceID"))) {
                        if (isTalking) {
                            mIvtCommand.IVTSDK_phoneTransferBack();
                        }
                    } else if ("BTAUDIO".equals(bundle.getString("toSourceID"))) {
                        mIvtCommand.IVTSDK_musicPlay();
                    }
                }
            } else if ("net.easyconn.bt.checkstatus".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_BT_CHECKSTATUS");
                if (isA2dpConnected()) {
                    sendEcBroadcast("net.easyconn.bt.connected");
                }
            } else if ("net.easyconn.a2dp.acquire".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_A2DP_ACQUIRE");
            } else if ("net.easyconn.a2dp.release".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_A2DP_RELEASE");
            } else if ("net.easyconn.screen.resume".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                isEasyConnPlaying = true;
                if(isA2dpConnected()) {
                    requestAudioFocus();
                    AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    setA2DPActive(true);
                    sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                }
            } else if ("net.easyconn.screen.pause".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                if(isA2dpConnected()) {
                    setA2DPActive(false);
                }
                AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                sendEcBroadcast("net.easyconn.a2dp.release.ok");
                abandonAudioFocus();
                isEasyConnPlaying = false;
            } else if ("net.easyconn.app.quit".equals(action)) {
                SolvatroLog.d("BluetoothService_Ivt", "----------ECR_APP_QUIT");
                if (MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO)) {
                    setA2DPActive(true);
                }
            } else if ("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT".equals(action)) {
                int data = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", 0);
                SolvatroLog.d("BluetoothService_Ivt", "-----AUTO_BOX_MODE_CHANGE_DATA----data:"+data);
                if (data == 14) {//把本机蓝牙地址发给盒子
                    try {
                        SolvatroLog.d("BluetoothService_Ivt", "-----AUTO_BOX_MODE_CHANGE_EVT----14:mLocalAddress"+mLocalAddress);
                        Intent mIntent = new Intent();
                        mIntent.setAction("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_EVT");
                        mIntent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA", 100);
                        mIntent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA_STRING",
                                mLocalAddress);
                        RunService.getGlobalContext().sendBroadcast(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data == 15) {
                    SolvatroLog.d("BluetoothService_Ivt", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                    isEasyConnPlaying = true;
                    if (isA2dpConnected()) {
                        requestAudioFocus();
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                        setA2DPActive(true);
                        sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                    }
                } else if (data == 16) {
                    SolvatroLog.d("BluetoothService_Ivt", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                    if (isA2dpConnected()) {
                        setA2DPActive(false);
                    }
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    sendEcBroadcast("net.easyconn.a2dp.release.ok");
                    abandonAudioFocus();
                    isEasyConnPlaying = false;
                }
            } else if("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION".equals(action)){
                isAnswerAndPhoneOffOneKey = intent.getIntExtra("isOneKey",0) == 1;
            }
        }

        private void sendEcBroadcast(String action) {
            Intent intent = new Intent();
            intent.setAction(action);
            RunService.getGlobalContext().sendBroadcast(intent);
        }
    }

    //蓝牙服务死亡后通知
    public class BinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            SolvatroLog.e("BluetoothService_Ivt", "binderDied: bluetooth client maybe exit");
        }
    }


    public class MonitorSysReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            int intExtra = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", -1);
            SolvatroLog.e("BluetoothService_Ivt", "onReceive intExtra= " + intExtra);
            switch (intExtra) {
                case 2:
                    mIvtCommand.IVTSDK_OpenBt();
                    break;
                case 5:
                    mIvtCommand.IVTSDK_CloseBt();
                    break;
                default:
                    break;
            }
        }
    }

    //show notificatin
    public void showNotification(String name) {
        NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        String appActivityName = "com.solvatro.intent.action.btphone";
        Intent intent = new Intent(appActivityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(mContext);
        builder
                .setSmallIcon(17301636)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(mContext.getString(R.string.current_call_noty_title))
                .setContentText(name)
                .setContentIntent(pendingIntent);
        ServiceUtilJar1.addNotificationChannel(manager,builder,"101",mContext.getString(R.string.current_call_noty_title));
        Notification notification =  builder.getNotification();
        //默认灯光
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        manager.notify(101, notification);

    }


    //stop ring

    public void stopPlayRing() {
        SolvatroLog.d("BluetoothService_Ivt", "-----------stopPlayRing---------");
        if (isRing) {
            mMediaPlayer.stop();
            final AudioManager mAudioManager =(AudioManager)RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            isRing = false;
        }
    }


    // unregister receiver
    @Override
    public void unRegisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (mCarplayReceiver != null) {
            mContext.unregisterReceiver(mCarplayReceiver);
        }
        disconnectBluetoothService();
    }

}
