package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.constant.SolvatroComponentName;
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
import java.util.Map;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {

    private AudioManager mAudioManager;

    private String currentSource;
    private Context mContext;
    private Handler msgHandler;
    private int phonebook_sync_status;
    private int calllog_sync_status;

    private IvtSdkService mIvtCommand;

    private OnAudioFocusChangeListener mAudioFocusListener;

    private int inCallCount;

    //can状态上报需要的数据
    private byte[] phoneNumber;
    private boolean isHfpConnected;
    private boolean isCallingFlag;
    private boolean isPlaying;
    private int mCallTime;
    private boolean isMicMute;
    private boolean isUseBubbleCallView;
    private boolean isAudioTransferTowardsAG;
    private List<PBRecord> callRecords;

    private void loadAllCallhistory(String mPhoneNumber, List<PBRecord> dataList) throws Exception {
        SolvatroLog.d("BluetoothService_Ivt", "----loadAllCallhistory() count=" + dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            String callName = dataList.get(i).getName();
            if (!TextUtils.isEmpty(callName)) {
                Map<String, String> dataRow = new HashMap<String, String>();
                // The whole stored name goes into the given-name field with a null family name
                // before conversion.
                dataRow.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, callName);
                dataRow.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null);
                callName = NameConverter.structuredNameToDisplayName(mContext, dataRow);
            } else {
                //No name: fall back to the phone number.
                callName = dataList.get(i).getNumber();
            }

            String callNum = dataList.get(i).getNumber();

            String calltime = dataList.get(i).getCalltime();
            // timeMill stays 0 when calltime is empty or fails to parse, and the record is still
            // inserted and reported.
            long timeMill = 0;
            if (!TextUtils.isEmpty(calltime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date;
                try {
                    date = sdf.parse(calltime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    timeMill = calendar.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int pBType = genernalCallType(dataList.get(i).getType());
            SolvatroLog.d("BluetoothService_Ivt", "----call name=" + callName + " ; number=" + callNum + " ; pBType=" + pBType + " ; timeMill=" + timeMill);

            insertCallRecords(callName, callNum, pBType, timeMill, mPhoneNumber);
            // The loop index is sent as the count, so the first record goes out with 0.
            reportBtCallLogToCan(i, pBType, callNum);
        }
    }

    private void reportBtCallLogToCan(int count, int type, String phoneNumber) {
        BTPhoneRepCanbus.getInstance().reportBtCallLogToCan(getContext(), count, type, phoneNumber);
    }

    /**
     * These reports read phoneNumber, isMicMute and isAudioTransferTowardsAG at call time, so
     * those fields must be set before calling.
     */
    private void reportBtHangUpToCan() {
        BTPhoneRepCanbus.getInstance().reportBtHangUpToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtIncomingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtIncomingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtOutGoingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtOutGoingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtStatusToCan(int btstatus) {
        BTPhoneRepCanbus.getInstance().reportBtStatusToCan(btstatus, getContext(), phoneNumber, isHfpConnected, isCallingFlag, isMicMute, isAudioTransferTowardsAG);

        // On the original screen an extra frame goes out whose third byte is btstatus combined
        // with isHfpConnected at bit 4 through Util.setByteWithBit.
        if (Util.isOriginalScreen()) {
            Util.reportCanbusInfo(new byte[]{0x18, 0x0D, Util.setByteWithBit((byte) btstatus,
                    4, isHfpConnected), 0, 0, 0});
        }
    }

    private void reportBtTalkingToCan() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCan(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG);
    }

    private void reportBtTalkingToCanWithTime() {
        BTPhoneRepCanbus.getInstance().reportBtTalkingToCanWithTime(getContext(), phoneNumber, isMicMute, isAudioTransferTowardsAG, mCallTime);
    }

    private void reqAvrcpGetPlayStatus() {
        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryMusicInfo()");
        mIvtCommand.IVTSDK_InquiryMusicInfo();
    }

    private boolean reqSyncCallLog(int type) {
        if (mIvtCommand == null) {
            return false;
        }
        // Type 3 drops any records already collected and starts an empty list; types 4 and 5 keep
        // adding to the current list.
        if (type == 3) {
            callRecords = null;
            callRecords = new ArrayList<PBRecord>();
        }
        // Only types 3, 4 and 5 start an SDK update. Any other type just clears
        // calllog_sync_status to 0 but still returns true; false means only that mIvtCommand is
        // null.
        if (type == 3 || type == 4 || type == 5) {
            calllog_sync_status = type;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_callLogstartUpdate(type) type:" + type + " calllog_sync_status:" + calllog_sync_status);
            mIvtCommand.IVTSDK_callLogstartUpdate(type);
        } else {
            calllog_sync_status = 0;
            SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_callLogstartUpdate(type) type:" + type + " calllog_sync_status:" + calllog_sync_status);
        }
        return true;
    }

    private void reqneedSyncCallLog(boolean needsync) {
        if (needsync) {
            // A sync request only lifts the status from 0 to 1, so a sync already marked 3, 4 or 5
            // is kept. Passing false always clears it, and handler_sync_status runs in both cases.
            if (calllog_sync_status == 0) {
                calllog_sync_status = 1;
            }
        } else {
            calllog_sync_status = 0;
        }
        handler_sync_status();
    }

    private void reqneedSyncPhoneBook(boolean needsync) {
        SolvatroLog.i("BluetoothService_Ivt", "reqneedSyncPhoneBook:" + needsync);
        if (needsync) {
            // Same rule as the call log: request raises 0 to 1 only, cancel resets to 0.
            if (phonebook_sync_status == 0) {
                phonebook_sync_status = 1;
            }
        } else {
            phonebook_sync_status = 0;
        }
        handler_sync_status();
    }

    private void requestAudioFocus() {
        SolvatroLog.d("BluetoothService_Ivt", "----requestAudioFocus()----------");
        // The result is only logged; nothing retries when focus is not granted.
        int requestFlag = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        SolvatroLog.d("BluetoothService_Ivt", "----requestFlag=" + requestFlag + " ; isPlaying=" + isPlaying);
    }

    private void requestShowCallView() {
        // Pending messages 1 and 2 are cancelled first so they cannot act after this call view
        // request.
        msgHandler.removeMessages(1);
        msgHandler.removeMessages(2);
        SolvatroLog.e("BluetoothService_Ivt", "--------requestShowCallView() inCallCount = " + inCallCount);
        channelManagerDef.MEDIA_SOURCE_ID front_source = SourceSwitchManager.getSourceSwitchManager().
                getCurrentFrontSource(channelManagerDef.SEAT_TYPE.front_seat);
        Log.d("BluetoothService_Ivt", "requestShowCallView: "+currentSource);
        // With Android Auto in front, every call increments inCallCount and mutes, but no call
        // view or BTPHONE channel request is made.
        if (front_source == channelManagerDef.MEDIA_SOURCE_ID.ANDROIDAUTO) {
            inCallCount++;
            AudioSourceManager.getManager().gpioMute(257);
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
        } else {
            // Only the first call shows the call view
            if (inCallCount == 0) {
                inCallCount++;
                // The bubble view is used while HfpMainActivity is in the background; otherwise
                // the front seat audio channel is switched to BTPHONE.
                if (isBackground(RunService.getGlobalContext(), "com.solvatro.bluetooth.hfp.HfpMainActivity")) {
                    SolvatroLog.d("BluetoothService_Ivt", "show bubble call view");
                    isUseBubbleCallView = true;
                    Intent intent = new Intent();
                    intent.setComponent(SolvatroComponentName.BubbleCall);
                    RunService.getGlobalContext().startService(intent);
                    AudioSourceManager.getManager().gpioMute(257);
                } else {
                    SourceSwitchService.getSourceSwitchService().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal(), channelManagerDef.SEAT_TYPE.front_seat.ordinal(), null);
                }
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setTalkStatus(true);
                // The backlight call report needs both MP5_PROJECT and IS_BUS set.
                if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MP5_PROJECT.getKey())
                        && DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_BUS.getKey())) {
                    Backlight.getInstance().reportStatusBTCall(true);
                }
                // With ACC standby enabled only the power-off service is told; otherwise the
                // backlight is forced on.
                if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.ACC_STANDY_ENABLE) {
                    MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.btPhone_notify_Audio_LightOn_status(true);
                } else {
                    if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff()
                            || MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() > 0) {
                        // The power-off status is sent only while the user power-on count is still
                        // 0, but the count is incremented each time this branch runs.
                        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.powerOnByUserStatus() == 0) {
                            MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.notifyPowerOffStatus(false, true);
                        }
                        MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.addPowerOnByUser();
                    }
                    Backlight.getInstance().enterForceOn();
                }
            }
        }
    }

    /**
     * Always type 3, which clears callRecords before the update.
     */
    private void requestSyncCallLog() {
        reqSyncCallLog(3);
    }

    private boolean isHfpConnected() {
        return isHfpConnected;
    }
}
