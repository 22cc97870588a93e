package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.misc.Backlight;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.sourceManager.SourceSwitchService;
import com.solvatro.midwareproxy.canbus.reportCanbus.BTPhoneRepCanbus;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GOCBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private IGocsdkService mGocCommand;

    private Context mContext;
    private List<PBRecord> callRecords;
    private byte[] phoneNumber;

    private int mCallTime;

    private String currentSource; //当前音频通道

    private boolean isPlaying; //当前音乐播放状态

    private boolean isCallingFlag; //当前是否处于通话状态

    private boolean isAudioTransferTowardsAG;//当前音频是否通过手机播放

    private boolean isMicMute;//当前通话静音状态

    private boolean isSudBt;

    private AudioManager mAudioManager;

    private boolean isUseBubbleCallView;//当前处于通话状态时是否启用悬浮窗

    private int inCallCount; //当前通话状态次数

    private OnAudioFocusChangeListener mAudioFocusListener;//音频焦点变化监听

    private boolean isHfpConnected;//当前HFP链接状态

    private int calllog_sync_status;//通话记录的同步状态
    private int phonebook_sync_status;//电话本的同步状态

    private Handler msgHandler;

    /**
     * Each record is inserted and then reported to CAN with its position in the list as the index.
     * Exceptions outside the date-parse block are not caught here, so they end the loop and later
     * records are skipped.
     */
    private void loadAllCallhistory(String deviceAddressKeyINContactsTable, List<PBRecord> callRecordsList) throws Exception {
        SolvatroLog.d("BluetoothService_Goc", "----loadAllCallhistory() count=" + callRecordsList.size());
        for (int i = 0; i < callRecordsList.size(); i++) {

            String name = callRecordsList.get(i).getName();
            if (!TextUtils.isEmpty(name)) {

                HashMap<String, String> dataSrc = new HashMap<String, String>();

                dataSrc.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                dataSrc.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null);
                name = NameConverter.structuredNameToDisplayName(mContext, dataSrc);
            } else {
                name = callRecordsList.get(i).getNumber();
            }

            String num = callRecordsList.get(i).getNumber();
            String getCalltime = callRecordsList.get(i).getCalltime();

            // An empty or unparseable call time leaves 0 here, and the record is still inserted.
            long timeMill = 0;
            if (!TextUtils.isEmpty(getCalltime)) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(getCalltime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    timeMill = cal.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int pBType = genernalCallType(callRecordsList.get(i).getType());
            SolvatroLog.d("BluetoothService_Goc", "----call name=" + name + " ; number=" + num + " ; pBType=" + pBType + " ; timeMill=" + timeMill);
            insertCallRecords(name, num, pBType, timeMill, deviceAddressKeyINContactsTable);

            reportBtCallLogToCan(i, pBType, num);

        }
    }

    private void reportBtCallLogToCan(int index, int btCallLogType, String phoneNum) {
        BTPhoneRepCanbus.getInstance().reportBtCallLogToCan(getContext(), index, btCallLogType, phoneNum);
    }

    private void reportBtHangUpToCan() {
        BTPhoneRepCanbus.getInstance().reportBtHangUpToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtIncomingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtIncomingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtOutGoingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtOutGoingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtStatusToCan(int state) {
        BTPhoneRepCanbus.getInstance().reportBtStatusToCan(state, getContext(), phoneNumber, isHfpConnected, isCallingFlag, isMicMute, isAudioTransferTowardsAG);
        // Original-screen setups also get a raw six-byte frame. Its third byte is built from state
        // and isHfpConnected.
        if (Util.isOriginalScreen()) {
            Util.reportCanbusInfo(new byte[]{0x18, 0x0d, Util.setByteWithBit((byte) state, 4, isHfpConnected), 0x00, 0x00, 0x00});
        }
    }

    private void reportBtTalkingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtTalkingToCanWithTime() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCanWithTime(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG, mCallTime);
    }

    private void reqAvrcpGetPlayStatus() {
        try {
            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_InquiryMusicInfo()");
            // The query is dropped silently when checkSendCommand() is false.
            if(checkSendCommand()){
                mGocCommand.GOCSDK_InquiryMusicInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when there is no command service or the remote call throws. It still
     * returns true when checkSendCommand() blocks the request.
     */
    private boolean reqSyncCallLog(int type) {
        if (mGocCommand == null) {
            return false;
        }
        // Type 3 starts from a new empty list, dropping records gathered by an earlier sync. Other
        // types keep adding to the current list.
        if (type == 3) {
            callRecords = null;
            callRecords=new ArrayList<PBRecord>();
        }

        try {
            // Only types 3, 4 and 5 are kept as sync status; the request is sent for any type
            if (type == 3 || type == 4 || type == 5) {
                calllog_sync_status=type;
            } else {
                calllog_sync_status = 0;
            }

            SolvatroLog.i("BluetoothService_Goc","mGocCommand.GOCSDK_callLogstartUpdate(type) type:"+type);
            if(checkSendCommand()){
                mGocCommand.GOCSDK_callLogstartUpdate(type);
            }

            return true;

        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed request leaves no sync marked as pending.
            calllog_sync_status = 0;
            return false;
        }
    }

    /**
     * Passing true only moves the status from 0 to 1, so a sync already running as type 3, 4 or 5
     * is not overwritten. Passing false always clears it.
     */
    private void reqneedSyncCallLog(boolean yescall){
        if(yescall){
            if(calllog_sync_status==0) {
                calllog_sync_status=1;
            }
        }else {
            calllog_sync_status=0;
        }
        handler_sync_status();
    }

    /**
     * Works like reqneedSyncCallLog, but for the phone book status.
     */
    private void reqneedSyncPhoneBook(boolean yescall){
        SolvatroLog.i("BluetoothService_Goc","reqneedSyncPhoneBook:"+yescall);
        if(yescall){
            if(phonebook_sync_status==0) {
                phonebook_sync_status=1;
            }
        }else {
            phonebook_sync_status=0;
        }
        handler_sync_status();
    }

    private void requestAudioFocus() {
        SolvatroLog.d("BluetoothService_Goc", "----requestAudioFocus()----------");
        int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        // The focus result is only logged. Playback does not depend on whether focus was granted.
        SolvatroLog.d("BluetoothService_Goc", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
    }

    /**
     * Clears pending handler messages 1 and 2 before handling the new call state.
     */
    private void requestShowCallView() {
        msgHandler.removeMessages(1);
        msgHandler.removeMessages(2);

        SolvatroLog.e("BluetoothService_Goc", "--------requestShowCallView() inCallCount = " + inCallCount);
        SourceSwitchManager manager = SourceSwitchManager.getSourceSwitchManager();
        channelManagerDef.MEDIA_SOURCE_ID source = manager.getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);

        Log.d("BluetoothService_Goc", "requestShowCallView: " + currentSource);
        // Under Android Auto the count goes up on every call and no call view is started. Only the
        // mute and the talk status are applied.
        if (source == channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO) {
            inCallCount++;
            AudioSourceManager.getManager().gpioMute(257);
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
        } else {
            // Setup runs only on the first call after inCallCount was 0. Later calls do nothing
            // until the count returns to 0.
            if (inCallCount == 0) {
                inCallCount++;
                // If HfpMainActivity is in the background, the bubble call service is shown
                // instead of requesting the BT phone audio channel.
                if (isBackground(RunService.getGlobalContext(), "com.solvatro.bluetooth.hfp.HfpMainActivity")) {
                    SolvatroLog.d("BluetoothService_Goc", "show bubble call view");
                    isUseBubbleCallView = true;
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.call.BubbleCall"));
                    RunService.getGlobalContext().startService(intent);
                    if (isSudBt)
                        AudioSourceManager.getManager().gpioMute(257);
                    else
                        AudioSourceManager.getManager().gpioMute(256);
                } else {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                MiscService.getMiscService(mContext).mSysAudioService.setGocBTPhoneSetMusicMute(true);
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                        && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().reportStatusBTCall(true);
                }
                // With ACC standby enabled, the power-off service handles screen and audio.
                // Otherwise the backlight is forced on here.
                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(true);
                } else {
                    Backlight.getInstance().enterForceOn();
                    // When the unit is off or was already powered on by the user, a user power-on
                    // is recorded. The power-off status is notified only when none was recorded
                    // before.
                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()
                            || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0)
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(false, true);
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.addPowerOnByUser();
                    }
                }

            }
        }
    }
}
