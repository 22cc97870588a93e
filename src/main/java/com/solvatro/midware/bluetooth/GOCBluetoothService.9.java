package com.solvatro.midware.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private IGocsdkService mGocCommand;
    private Context mContext;
    private String mLocalAddress;
    private Handler msgHandler;
    private Handler mHandler;
    private BluetoothSetting mBluetoothSetting;
    private String currentSource;
    private boolean isTalking;
    private boolean isPlaying;
    private boolean isShouldPlay;
    private boolean isEasyConnPlaying;
    private int checkA2dpIsPalyCount;
    private String mConnectedHfpAddress;
    private boolean isSudBt;
    private boolean isA2dpConnected;
    private boolean isImportVCardFinish;
    private boolean isUseBubbleCallView;
    private boolean isAnswerAndPhoneOffOneKey;
    //系统广播接收器
    class BluetoothServiceReceiver extends BroadcastReceiver
    {
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            SolvatroLog.d("BluetoothService_Goc", "---------action = " + action);
            if("blink.reset".equals(action))
            {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("BluetoothService_Goc","blink.reset");
                        Init(context);
                    }
                }, 1000);
            }
            if("com.solvatro.android.MCU_KEY_IND_ACTION".equals(intent.getAction()))
            {
                String keystate=intent.getStringExtra("key_state");
                String keyevent=intent.getStringExtra("key_value");
                String keylocation=intent.getStringExtra("SOURCE_ID");
                SolvatroLog.d("BluetoothService_Goc", "---------MCU_KEY_IND_ACTION state="+keystate+" ; key="+keyevent+" ; source="+keylocation);
                if(keystate.equals("PRESS_UP") || keystate.equals("NONE"))
                {
                    if("BTAUDIO".equals(keylocation))
                    {
                        if("LEFT".equals(keyevent))
                        {
                            avrcpPlayPrev();
                        }
                        else if("RIGHT".equals(keyevent))
                        {
                            avrcpPlayNext();
                        }
                        else if("ENTER".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                        else if("NEXT".equals(keyevent) || "DOWN".equals(keyevent) || keyevent.equals("RADIO_SEEK_UP"))
                        {
                            avrcpPlayNext();
                            SolvatroLog.d("BluetoothService_Goc", "---------NEXT----------");
                        }
                        else if("PREV".equals(keyevent) || "UP".equals(keyevent) || keyevent.equals("RADIO_SEEK_DOWN"))
                        {
                            avrcpPlayPrev();
                            SolvatroLog.d("BluetoothService_Goc", "---------PREV----------");
                        }
                        else if("PLAY".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                        else if("PAUSE".equals(keyevent))
                        {
                            avrcpPlayPause();
                        }
                    }
                    if("BTPHONE".equals(keylocation) || isUseBubbleCallView)
                    {
                        if("ANSWER".equals(keyevent))
                        {
                            if(isAnswerAndPhoneOffOneKey)
                            {
                                if(isTalking)
                                {
                                    handupCall();
                                }
                                else
                                {
                                    answerCall();
                                }
                            }
                            else
                            {
                                answerCall();
                            }
                            SolvatroLog.d("BluetoothService_Goc", "---------swc call answer call----------");
                        }
                        else if("HANGUP".equals(keyevent))
                        {
                            handupCall();
                            SolvatroLog.d("BluetoothService_Goc", "---------swc call handup call----------");
                        }
                        else if(keyevent.equals("PHONE_ON"))
                        {
                            answerCall();
                        }
                        else if(keyevent.equals("PHONE_OFF"))
                        {
                            handupCall();
                        }
                    }
                }
            }
            else if("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "---------change local device name----------");
                mBluetoothSetting.setLocalDevName(getBluetoothLocalAdapterName());
            }
            else if("com.solvatro.action.sourceUIfinish".equals(intent.getAction()))
            {
                // nothing to do here
            }
            else if("android.bluetooth.adapter.action.STATE_CHANGED".equals(action))
            {
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if(state == 12) // BluetoothAdapter.STATE_ON
                {
                    SolvatroLog.w("BluetoothService_Goc", "---------receiver bluetooth state on--------------");
                }
                else
                {
                    SolvatroLog.w("BluetoothService_Goc", "---------receiver bluetooth state off--------------");
                    mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.AUTO_CONNECT_LAST_DEVICE_MSG
                            .ordinal());
                }
            }
            else if("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action))
            {

            }
            else if("com.solvatro.action.sourcerealchange".equals(action))
            {
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    SolvatroLog.d("BluetoothService_Goc", "---------source change: from sourceID = "+bundle.getString("fromSourceID")+"; toSourceID="+bundle.getString("toSourceID"));
                    if("BTAUDIO".equals(bundle.getString("fromSourceID")))
                    {
                        SolvatroLog.d("BluetoothService_Goc", "---------111111 isPlaying="+isPlaying+" isShouldPlay="+isShouldPlay);
                        AudioSourceManager.getManager().set_temp_MUTE(500);
                        isShouldPlay = false;
                        setA2DPActive(false);
                        avrcpPause();
                        abandonAudioFocus();
                    }
                    currentSource = bundle.getString("toSourceID");
                    if("BTPHONE".equals(currentSource))
                    {
                        SolvatroLog.d("BluetoothService_Goc","-----in call return----");
                    }
                    else if("BTAUDIO".equals(currentSource))
                    {
                        Intent intent2 = new Intent("playstate.change.action");
                        intent2.putExtra("PlayState", isPlaying);
                        mContext.sendBroadcastAsUser(intent2, UserHandle.ALL);

                        msgHandler.removeMessages(9);
                        msgHandler.sendEmptyMessageDelayed(9, 500);

                        isShouldPlay = true;
                        SolvatroLog.d("BluetoothService_Goc", "---------222222 isPlaying="+isPlaying+" isShouldPlay="+isShouldPlay);
                        checkA2dpIsPalyCount = 0;
                        requestAudioFocus();
                        if(!isPlaying)
                        {
                            avrcpPlayPause();
                        }
                        setA2DPActive(true);
                        msgHandler.sendEmptyMessageDelayed(8, 1500);
                    }
                }
            }
            else if("com.solvatro.bluetooth.call.action".equals(action))
            {
                String number=intent.getStringExtra("number");
                if(!TextUtils.isEmpty(number))
                {
                    if(mGocCommand != null)
                    {
                        SolvatroLog.e("BluetoothService_Goc", "-----------action call number = "+number);
                        try{
                            if("00:00:00:00:00:00".equals(mConnectedHfpAddress))
                            {
                                Toast.makeText(context, R.string.bluetooth_not_connect_msg, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                SolvatroLog.i("BluetoothService_Goc", "mGocCommand.GOCSDK_phoneDail(number) number:"+number);
                                if(checkSendCommand())
                                {
                                    mGocCommand.GOCSDK_phoneDail(number);
                                }

                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if("com.solvatro.bluetooth.import.vcard.action".equals(action))
            {
                isImportVCardFinish = intent.getBooleanExtra("import_flag", true);
            }
            else if("com.solvatro.hardwareReset".equals(intent.getAction()))
            {
                softwareReset();
            }
            else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if( null ==device )
                {
                    return ;
                }
                int curBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                if(curBondState == BluetoothDevice.BOND_NONE)
                {
                    String addr = device.getAddress();
                    if(mBluetoothSetting.getAutoConnectAddr().equals(addr))
                    {
                        mBluetoothSetting.setAutoConnectAddr("00:00:00:00:00:00"); //忘记之后把auto连接的地址重置，
                    }
                    SolvatroLog.e("BluetoothService_Goc", "-----------ACTION_BOND_STATE_CHANGED addr = "+addr);
                }

            }
            else if("com.solvatro.android.settings.ACTION_FACTORY_RESET".equals(action))
            {
                softwareReset();
            }
            else if("com.device.poweroff".equals(action))
            {
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    SolvatroLog.d("BluetoothService_Goc", "BluetoothServiceReceiver--> DEVICE_POWEROFF_ACTION, isPlaying="+isPlaying);
                    try {
                        if(isTalking)
                        {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_phoneTransfer();
                            }
                        }
                        if("BTAUDIO".equals(bundle.getString("toSourceID")))
                        {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_PauseMusic();
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if("com.device.poweron".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "BluetoothServiceReceiver--> DEVICE_POWERON_ACTION, isPlaying="+isPlaying+", isTalking="+isTalking);
                Bundle bundle = intent.getExtras();
                if(bundle != null)
                {
                    if("BTPHONE".equals(bundle.getString("toSourceID")))
                    {

                        try {
                            if(isTalking)
                            {
                                if (checkSendCommand())
                                {
                                    mGocCommand.GOCSDK_phoneTransferBack();
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else if("BTAUDIO".equals(bundle.getString("toSourceID")))
                    {
                        try {
                            if (checkSendCommand())
                            {
                                mGocCommand.GOCSDK_musicPlayOrPause();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if("net.easyconn.bt.checkstatus".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_BT_CHECKSTATUS");
                if(isA2dpConnected())
                {
                    sendEcBroadcast("net.easyconn.bt.connected");
                }
            }
            else if("net.easyconn.a2dp.acquire".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_A2DP_ACQUIRE");
            }
            else if("net.easyconn.a2dp.release".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_A2DP_RELEASE");
            }
            else if("net.easyconn.screen.resume".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                isEasyConnPlaying = true;
                if(isA2dpConnected())
                {
                    requestAudioFocus();
                    if(isSudBt)
                    {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    }
                    else
                    {
                        AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 20, true);
                    }
                    setA2DPActive(true);
                    sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                }
            }
            else if("net.easyconn.screen.pause".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                if(isA2dpConnected()&&!"BTAUDIO".equals(currentSource))
                {
                    setA2DPActive(false);
                }

                if(isSudBt)
                {
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                }
                else
                {
                    AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.APP, (byte) 20, true);
                }
                sendEcBroadcast("net.easyconn.a2dp.release.ok");
                abandonAudioFocus();
                isEasyConnPlaying = false;
            }
            else if("net.easyconn.app.quit".equals(action))
            {
                SolvatroLog.d("BluetoothService_Goc", "----------ECR_APP_QUIT");
                if(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontSourceID().equals(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO))
                {
                    setA2DPActive(true);
                }
            }
            else if("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT".equals(action))
            {
                int data = intent.getIntExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA", 0);
                SolvatroLog.d("BluetoothService_Goc", "-----AUTO_BOX_MODE_CHANGE_DATA----data:"+data);
                if(data == 14)
                {
                    // box asks for the local bluetooth address
                    try{
                        SolvatroLog.d("BluetoothService_Goc", "-----AUTO_BOX_MODE_CHANGE_EVT----14:mLocalAddress"+mLocalAddress);
                        Intent blis_intent = new Intent();
                        blis_intent.setAction("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_EVT");
                        blis_intent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA", 100);
                        blis_intent.putExtra("cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA_STRING", mLocalAddress);
                        RunService.getGlobalContext().sendBroadcast(blis_intent);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(data == 15)
                {
                    SolvatroLog.d("BluetoothService_Goc", "-----ECR_SCREEN_RESUME-----ECR_A2DP_ACQUIRE");
                    isEasyConnPlaying = true;
                    if(isA2dpConnected())
                    {
                        requestAudioFocus();
                        if(isSudBt)
                        {
                            AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                        }
                        else
                        {
                            AudioSourceManager.getManager().requestFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 20, true);
                        }

                        setA2DPActive(true);
                        sendEcBroadcast("net.easyconn.a2dp.acquire.ok");
                    }
                }
                else if(data == 16)
                {
                    SolvatroLog.d("BluetoothService_Goc", "----ECR_SCREEN_PAUSE------ECR_A2DP_RELEASE");
                    if(isA2dpConnected()&&!"BTAUDIO".equals(currentSource))
                    {
                        setA2DPActive(false);
                    }

                    if(isSudBt)
                    {
                        AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, (byte) 15, true);
                    }
                    else
                    {
                        AudioSourceManager.getManager().releaseFrontAudio(channelManagerDef.MEDIA_SOURCE_ID.APP, (byte) 20, true);
                    }

                    sendEcBroadcast("net.easyconn.a2dp.release.ok");
                    abandonAudioFocus();
                    isEasyConnPlaying = false;
                }
            }
            else if("com.solvatro.android.ANSWER_AND_PHONE_OFF_ONE_KEY__ACTION".equals(action))
            {
                isAnswerAndPhoneOffOneKey = intent.getIntExtra("isOneKey", 0) == 1;
            }
        }

        private void sendEcBroadcast(String ecReceiver)
        {
            Intent intentX = new Intent();
            intentX.setAction(ecReceiver);
            RunService.getGlobalContext().sendBroadcast(intentX);
        }
    }
    class DeleteDataTask extends AsyncTask<String, Object, Object>
    {

        @Override
        protected Object doInBackground(String... params) {
            String value = params[1];
            StringBuilder sb = new StringBuilder();
            sb.append("----DeleteDataTask.doInBackground() start to delete ");
            sb.append(value);
            sb.append(" contacts----");
            SolvatroLog.d("BluetoothService_Goc", sb.toString());
            try {
                sb.delete(0, sb.length());
                sb.append("----DeleteDataTask.doInBackground() address=");
                sb.append(params[0]);
                SolvatroLog.d("BluetoothService_Goc", sb.toString());
                contactsDelete("com.mac.addr", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            SolvatroLog.d("BluetoothService_Goc", "----DeleteDataTask.onPostExecute() delete contacts finish----");
        }
    }

}
