package com.solvatro.midware.bluetooth;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.autochips.bluetooth.PbSyncManager.PBRecord;
import com.solvatro.midware.audio.dsp.manager.GainManager;
import com.solvatro.midware.constant.BluetoothConstantsDef;
import com.solvatro.midware.service.R;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.bluetooth.UiA2dpDoCallback;
import com.solvatro.midwareproxy.bluetooth.UiHidDoCallBack;
import com.solvatro.midwareproxy.bluetooth.UiServiceDoCallBack;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class IVTBluetoothService implements IBluetoothService, BluetoothConstantsDef {
    private IvtSdkService mIvtCommand;
    private Context mContext;
    private UiA2dpDoCallback mA2dpDoCallBack;
    private UiServiceDoCallBack mServiceDoCallback;
    private UiHidDoCallBack mHidDoCallback;
    private final boolean D = true;
    int btKey;
    int mBTFirstBootClearPairList;
    private String tempConnectedAddress;
    private String mConnectedHfpAddress;
    private String mConnectedA2dpAddress;
    private String mConnectedHidAddress;
    private String mObdAddress;
    private int inCallCount = 0;
    private boolean isUseBubbleCallView = false;
    private boolean isPlaying = false;
    private boolean isShouldPlay;
    private boolean isBluetoothScanning = false;
    private boolean isAudioTransferTowardsAG = false;
    private int mBatteryStatus;
    private BluetoothSetting mBluetoothSetting;
    private boolean isMicMute = false;
    private int mCallTime = 0;
    private boolean isImportVCardFinish = true;
    private int mHfpNewState = 0;
    private int mHfpPrevState = 0;
    private List<PairedDeviceInfo> foundDeviceList;
    private List<PairedDeviceInfo> pairedDeviceList;
    private String mLocalName = null;
    private String remoteDeviceName = null;
    /**
     * The all-zero address is the "no device" placeholder throughout this class; comparisons
     * against it decide whether a real address is known.
     */
    private String mLocalAddress = "00:00:00:00:00:00";
    private String versionName = "";
    private final String KEY_BT_VERSION = "solvatro_bt_version_info";
    private boolean isHfpConnected = false;
    private boolean isA2dpConnected = false;
    boolean lastIsHfpConnected = false;
    private boolean isTalking = false;
    private boolean isCallingFlag = false;
    private int checkA2dpIsPalyCount;
    private boolean isAAConnected = false;
    private final int MSG_DOWNLOAD_CALL_HISTORY = 1;
    private final int MSG_CALL_END_UPDATA_CALL_HISTORY = 2;
    private final int MSG_CALL_END_CHECK_CONTINUE_SYNC = 3;
    private final int MSG_SAVE_CALL_HISTORY_RECORDS = 4;
    private final int MSG_CANCEL_APPLE_AUTH = 5;
    private final int MSG_CHECK_A2DP_IS_PLAY = 6;
    private final int MSG_SAVE_PHONEBOOK_RECORDS = 7;
    private final int MSG_PLAY_A2DP = 8;
    private List<PBRecord> callRecords = new ArrayList<>();
    private List<PBRecord> contactRecords = new ArrayList<>();
    private boolean isAnswerAndPhoneOffOneKey = false;
    private int threeWayCallTime = 0;
    private String phoneResolution;
    private byte[] phoneNumber;
    private int screenState;
    private int screenType;
    private int mPCaliX1;
    private int mPCaliY1;
    private int mHCaliX1;
    private int mHCaliY1;
    private int mPCaliX2;
    private int mPCaliY2;
    private int mHCaliX2;
    private int mHCaliY2;
    /**
     * These defaults apply until the phone sends HD_<x>*<y> over SPP.
     */
    private int mDeviceX = 1280;
    private int mDeviceY = 720;
    private int nHXPhoneLen;
    private int nHYPhoneLen;
    private int nPYPhoneLen;
    private int nPXPhoneLen;
    private String mTargetAddress = "00:00:00:00:00:00";
    private boolean isEasyConnPlaying = false;
    /**
     * mTimeOutHander runs the phonebook and call-log timeouts on the main thread. what 0 fires
     * when no record has arrived for 5 s and treats the transfer as finished. what 1 reports
     * status "01" to onSyncPhoneBookServices, which cancels the transfer and resets both sync
     * states because the status is not "00". Its what values are separate from msgHandler's, which
     * also uses 1.
     */
    Handler mTimeOutHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 0) {
                if (msg.what == 1) {
                    SolvatroLog.e("BluetoothService_Ivt", "MSG_TimeOutHander_phonebook_serviceok 30S");
                    IVTBluetoothService.this.mIGocsdkCallback.onSyncPhoneBookServices("01", "");
                    return;
                }
                return;
            }
            SolvatroLog.e("BluetoothService_Ivt", "MSG_TimeOutHander_phonebook 5S");
            try {
                // The callback is called directly, so the 5 s idle timeout goes through the same
                // completion path as a real done event. That includes the call-log stage chain and
                // the save tasks.
                IVTBluetoothService.this.mIGocsdkCallback.onPhoneBookOrCallLogDone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Focus loss pauses Bluetooth audio at once; resume on gain goes through mHandler with a
     * delay.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            StringBuilder sb = new StringBuilder();
            sb.append("---------onAudioFocusChange() focusChange=");
            sb.append(focusChange);
            SolvatroLog.e("BluetoothService_Ivt", sb.toString());
            // Every focus change first drops any pending delayed FOCUSCHANGE. A loss that arrives
            // within 2 s of a gain therefore cancels the resume before it runs.
            IVTBluetoothService.this.mHandler.removeMessages(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal());
            if (focusChange == -3) {
                SolvatroLog.w("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // When ducking is allowed (sound mix setting, Util.isSaleInside or the DSP flag),
                // Bluetooth audio keeps playing under the other stream. Otherwise a duck request
                // is treated like a full loss and Bluetooth audio is paused.
                if (SettingManager.getInstance().getIsSoundMix() || Util.isSaleInside(IVTBluetoothService.this.mContext) || DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey())) {
                    SolvatroLog.w("BluetoothService_Ivt", "----SoundMix");
                } else {
                    SolvatroLog.w("BluetoothService_Ivt", "---no-SoundMix");
                    if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                        IVTBluetoothService.this.setA2DPActive(false);
                        IVTBluetoothService.this.avrcpPause();
                    }
                }
            } else if (focusChange == -2) {
                SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                // Transient and permanent loss both pause, but only when Bluetooth audio is the
                // current source. The resume for a transient loss comes from the delayed gain
                // message.
                if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                    IVTBluetoothService.this.setA2DPActive(false);
                    IVTBluetoothService.this.avrcpPause();
                }
            } else if (focusChange == -1) {
                SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS");
                if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                    IVTBluetoothService.this.setA2DPActive(false);
                    IVTBluetoothService.this.avrcpPause();
                }
            } else if (focusChange == 1) {
                // Focus gain is handled delayed through the FOCUSCHANGE message
                IVTBluetoothService.this.mHandler.sendMessageDelayed(IVTBluetoothService.this.mHandler.obtainMessage(BluetoothConstantsDef.BLUETOOTH_SERVICE_MSG.FOCUSCHANGE.ordinal(), focusChange, 0), 2000);
            } else {
                SolvatroLog.e("BluetoothService_Ivt", "----Unknown audio focus change code");
            }
        }
    };
    private String currentSource;
    private int syncType;
    private int syncingType;
    private int saveing_phonebook;
    private int phonebook_sync_status;
    private int calllog_sync_status;
    /**
     * Receives every event from the Bluetooth module SDK, keeps this service's connection flags,
     * addresses and call state in step, and forwards changes to the UI and service callbacks.
     */
    private IIvtSdkCallback mIGocsdkCallback = new IIvtSdkCallback() {

        @Override
        public void onMusicInfo(String mediaTitle, String mediaAritist, String mediaAlbum) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onMusicInfo() mediaTitle=");
            sb.append(mediaTitle);
            sb.append(" ; mediaAritist=");
            sb.append(mediaAritist);
            sb.append(" ; mediaAlbum=");
            sb.append(mediaAlbum);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // A null field clears the stored value and a non-null field replaces it. Every call
            // reports all three fields, including ones that did not change.
            if (mediaTitle == null) {
                IVTBluetoothService.this.title = null;
            } else if (!mediaTitle.equals(IVTBluetoothService.this.title)) {
                IVTBluetoothService.this.title = mediaTitle;
            }
            if (mediaAritist == null) {
                IVTBluetoothService.this.artist = null;
            } else if (!mediaAritist.equals(IVTBluetoothService.this.artist)) {
                IVTBluetoothService.this.artist = mediaAritist;
            }
            if (mediaAlbum == null) {
                IVTBluetoothService.this.album = null;
            } else if (!mediaAlbum.equals(IVTBluetoothService.this.album)) {
                IVTBluetoothService.this.album = mediaAlbum;
            }
            IVTBluetoothService.this.mA2dpDoCallBack.retAvrcpUpdateSongStatus(IVTBluetoothService.this.artist, IVTBluetoothService.this.album, IVTBluetoothService.this.title);
            IVTBluetoothService service = IVTBluetoothService.this;
            service.sendTitletoLauncher(service.title, IVTBluetoothService.this.artist, IVTBluetoothService.this.album, IVTBluetoothService.this.mContext);
        }

        @Override
        public void onMusicInfo(String musicInfo, String musicInfo1) {
        }

        @Override
        public void onMusicPlaying() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicPlaying()----");
            IVTBluetoothService.this.isPlaying = true;
            try {
                // Play state 1 is sent for playing, and 2 for both pause and stop.
                // retAvrcpPlayStatus is always called; the broadcast goes out only when Bluetooth
                // audio is the current source.
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onMusicPlaying(String addr) {
            // The play and pause reports that carry an address first mark A2DP connected for that
            // address. A play state that arrives before any connect report therefore still leaves
            // a connected link.
            setA2dpConnected(addr);
            onMusicPlaying();
        }

        @Override
        public void onMusicPause() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicPause()----");
            IVTBluetoothService.this.isPlaying = false;
            try {
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onMusicPause(String addr) {
            setA2dpConnected(addr);
            onMusicPause();
        }

        @Override
        public void onMusicStopped() {
            SolvatroLog.d("BluetoothService_Ivt", "----onMusicStopped()----");
            IVTBluetoothService.this.isPlaying = false;
            try {
                IVTBluetoothService.this.retAvrcpPlayStatus(IVTBluetoothService.this.mConnectedA2dpAddress, 0, 0, (byte) 2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                Intent intent = new Intent("playstate.change.action");
                intent.putExtra("PlayState", IVTBluetoothService.this.isPlaying);
                IVTBluetoothService.this.mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void onAutoConnectAccept(boolean autoConnect, boolean autoAccept) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onAutoConnectAccept() autoConnect=");
            sb.append(autoConnect);
            sb.append(" ; autoAccept=");
            sb.append(autoAccept);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // When the module's value differs from the stored setting, the stored setting is
            // written back to the module, so the setting wins. Both the auto-connect and
            // auto-accept pushes are skipped without mIvtCommand. Values are sent as the
            // characters '1' and '0'.
            if (!(IVTBluetoothService.this.mBluetoothSetting.getAutoConnect() == autoConnect || IVTBluetoothService.this.mIvtCommand == null)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("----onAutoConnectAccept() save autoConnect=");
                sb2.append(IVTBluetoothService.this.mBluetoothSetting.getAutoConnect());
                SolvatroLog.d("BluetoothService_Ivt", sb2.toString());
                if (IVTBluetoothService.this.mBluetoothSetting.getAutoConnect()) {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('1')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoConnect('1');
                } else {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoConnect('0')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoConnect('0');
                }
            }
            if (IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer() != autoAccept) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("----onAutoConnectAccept() save autoAccept=");
                sb3.append(IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer());
                SolvatroLog.d("BluetoothService_Ivt", sb3.toString());
                if (IVTBluetoothService.this.mIvtCommand != null) {
                    if (IVTBluetoothService.this.mBluetoothSetting.getAutoAnswer()) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('1')");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoAccept('1');
                        return;
                    }
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_SetAutoAccept('0')");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SetAutoAccept('0');
                }
            }
        }

        @Override
        public void onOutGoingOrTalkingNumber(String number) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onOutGoingOrTalkingNumber()----number=");
            sb.append(number);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            if (!TextUtils.isEmpty(number)) {
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpOutgoingCallNumber(service.mConnectedHfpAddress, number);
            }
            // As in onCallSucceed, the widget gets the number even when it is empty or null.
            IVTBluetoothService.this.updateSourceWidgetBtNbm(number, "onmakecall");
        }

        @Override
        public void onTalking(String talkingNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onTalking(talkingnumber)()----");
            sb.append(talkingNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            // The previous state is saved before the new one is set, so the call-state callback
            // sees the actual transition, for example 165 -> 180 when talking follows onIncoming.
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 180;
            IVTBluetoothService.this.isTalking = true;
            IVTBluetoothService.this.reportBtStatusToCan(4);
            IVTBluetoothService.this.reportBtTalkingToCan();
            if (!TextUtils.isEmpty(talkingNumber)) {
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpTalkingCallNumber(service2.mConnectedHfpAddress, talkingNumber);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onHfpCallStateChanged(service3.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        private void forceA2dpPause() {
            StringBuilder sb = new StringBuilder();
            sb.append("<forceA2dpPause> isPlaying=");
            sb.append(IVTBluetoothService.this.isPlaying);
            sb.append(" isShouldPlay=");
            sb.append(IVTBluetoothService.this.isShouldPlay);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // The phone is paused only when Bluetooth audio is not the selected source and
            // EasyConn is not playing; isShouldPlay is cleared at the same time.
            if (!"BTAUDIO".equals(IVTBluetoothService.this.currentSource) && !IVTBluetoothService.this.isEasyConnPlaying) {
                IVTBluetoothService.this.isShouldPlay = false;
                IVTBluetoothService.this.setA2DPActive(false);
                IVTBluetoothService.this.avrcpPause();
            }
        }

        private void setA2dpConnected(String addr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----setA2dpConnected()--addr:");
            sb.append(addr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.isA2dpConnected = true;
            IVTBluetoothService.this.tempConnectedAddress = addr;
            IVTBluetoothService.this.mConnectedA2dpAddress = addr;
            // An A2DP report also brings HFP up. When HFP is not marked connected, this calls the
            // callback's onHfpConnected for the same address. If HFP is marked connected but its
            // address is still the placeholder, the A2DP address fills it and the HFP 110 -> 140
            // transition is reported again.
            if (!IVTBluetoothService.this.isHfpConnected) {
                onHfpConnected(addr);
            } else if ("00:00:00:00:00:00".equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 110, 140);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 110, 140);
        }

        @Override
        public void onA2dpConnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onA2dpConnected()----");
            IVTBluetoothService.this.isA2dpConnected = true;
            IVTBluetoothService.this.tempConnectedAddress = addr;
            IVTBluetoothService.this.mConnectedA2dpAddress = addr;
            if (!IVTBluetoothService.this.isHfpConnected) {
                onHfpConnected(addr);
            } else if ("00:00:00:00:00:00".equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
            }
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 110, 140);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 110, 140);
            // Unlike setA2dpConnected, an explicit connect also pauses playback, unless Bluetooth
            // audio is the current source or EasyConn is playing.
            forceA2dpPause();
        }

        @Override
        public void onA2dpDisconnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onA2dpDisconnected()----");
            IVTBluetoothService.this.isA2dpConnected = false;
            IVTBluetoothService.this.checkA2dpIsPalyCount = 0;
            IVTBluetoothService.this.mConnectedA2dpAddress = "00:00:00:00:00:00";
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onA2dpStateChangedService(service.mConnectedA2dpAddress, 140, 110);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onA2dpStateChanged(service2.mConnectedA2dpAddress, 140, 110);
            // onMusicPause resets isPlaying and reports status 2 for the placeholder address, so
            // listeners do not keep showing playback after the link is gone.
            onMusicPause();
        }

        @Override
        public void onAvStatus(int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onAvStatus() Status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status 2 or above counts as connected and below 2 as disconnected. Callbacks fire
            // only when isA2dpConnected changes, so repeated statuses report nothing. A new
            // connection also queries the device name and address.
            if (status >= 2) {
                if (!IVTBluetoothService.this.isA2dpConnected) {
                    IVTBluetoothService.this.isA2dpConnected = true;
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtName()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryCurBtName();
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_InquiryCurBtAddr()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryCurBtAddr();
                    }
                    if (!"00:00:00:00:00:00".equals(IVTBluetoothService.this.tempConnectedAddress)) {
                        IVTBluetoothService.this.mConnectedA2dpAddress = IVTBluetoothService.this.tempConnectedAddress;
                    }
                    IVTBluetoothService service = IVTBluetoothService.this;
                    service.onA2dpStateChangedService(service.mConnectedA2dpAddress, 110, 140);
                    IVTBluetoothService service2 = IVTBluetoothService.this;
                    service2.onA2dpStateChanged(service2.mConnectedA2dpAddress, 110, 140);
                }
            } else if (IVTBluetoothService.this.isA2dpConnected) {
                IVTBluetoothService.this.isA2dpConnected = false;
                IVTBluetoothService.this.mConnectedA2dpAddress = "00:00:00:00:00:00";
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onA2dpStateChangedService(service3.mConnectedA2dpAddress, 140, 110);
                IVTBluetoothService service4 = IVTBluetoothService.this;
                service4.onA2dpStateChanged(service4.mConnectedA2dpAddress, 140, 110);
            }
        }

        @Override
        public void onRemoteDeviceAddr(String onCurrentAddr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentAddr() onCurrentAddr=");
            sb.append(onCurrentAddr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("----onCurrentAddr() isHfpConnected=");
            sb2.append(IVTBluetoothService.this.isHfpConnected);
            sb2.append(" ; isA2dpConnected=");
            sb2.append(IVTBluetoothService.this.isA2dpConnected);
            SolvatroLog.d("BluetoothService_Ivt", sb2.toString());
            // The address is kept in tempConnectedAddress even when no profile is connected yet,
            // so a later HFP or A2DP status report can adopt it. An A2DP address also triggers
            // forceA2dpPause.
            IVTBluetoothService.this.tempConnectedAddress = onCurrentAddr;
            if (IVTBluetoothService.this.isHfpConnected) {
                IVTBluetoothService.this.mConnectedHfpAddress = onCurrentAddr;
            }
            if (IVTBluetoothService.this.isA2dpConnected) {
                IVTBluetoothService.this.mConnectedA2dpAddress = onCurrentAddr;
                forceA2dpPause();
            }
        }

        @Override
        public void onRemoteDeviceName(String onCurrentName) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentName() remoteDeviceName=");
            sb.append(onCurrentName);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.remoteDeviceName = onCurrentName;
        }

        @Override
        public void onCurrentPinCode(String pincode) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentPinCode() pincode=");
            sb.append(pincode);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // When the module's pin differs, the setting takes the module's pin and that same pin
            // is written back to the module. getPinCode() must not return null.
            if (!IVTBluetoothService.this.mBluetoothSetting.getPinCode().equals(pincode) && IVTBluetoothService.this.mIvtCommand != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("mIvtCommand.IVTSDK_setPinCode(mBluetoothSetting.getPinCode()) mBluetoothSetting.getPinCode():");
                sb2.append(IVTBluetoothService.this.mBluetoothSetting.getPinCode());
                SolvatroLog.i("BluetoothService_Ivt", sb2.toString());
                IVTBluetoothService.this.mBluetoothSetting.setPinCode(pincode);
                IVTBluetoothService.this.mIvtCommand.IVTSDK_setPinCode(IVTBluetoothService.this.mBluetoothSetting.getPinCode());
            }
        }

        @Override
        public void onRemoteDeviceStrength(String device_strength) {
        }

        @Override
        public void onRemoteDeviceNetwork(String device_network) {
        }

        @Override
        public void onRemoteDeviceModel(String device_model) {
        }

        @Override
        public void onRemoteDeviceVendor(String device_vendor) {
        }

        @Override
        public void onLocalAddress(String localAddr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onLocalAddress() mLocalAddress=");
            sb.append(IVTBluetoothService.this.mLocalAddress);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mLocalAddress = localAddr;
        }

        @Override
        public void onLocalDeviceName(String localname) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onLocalDeviceName() mLocalName=");
            sb.append(localname);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // btKey 13 clears the pair list once. The flag is set to 1 in memory and in system
            // settings under mBTFirstBootClearPairList, so later name reports skip this step.
            // Without mIvtCommand the clear is skipped, but the flag is still set.
            if (IVTBluetoothService.this.btKey == 13 && IVTBluetoothService.this.mBTFirstBootClearPairList == 0) {
                IVTBluetoothService.this.mBTFirstBootClearPairList = 1;
                if (IVTBluetoothService.this.mIvtCommand != null) {
                    SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_clearPairList()");
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_clearPairList();
                }
                Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "mBTFirstBootClearPairList", 1);
            }
            IVTBluetoothService.this.mLocalName = localname;
            // The stored local name wins: if the module reports a different name, the module is
            // renamed to the stored one. localname must not be null, or equals throws.
            if (!IVTBluetoothService.this.mLocalName.equals(IVTBluetoothService.this.mBluetoothSetting.getLocalDevName())) {
                IVTBluetoothService service = IVTBluetoothService.this;
                service.setBluetoothLocalAdapterName(service.mBluetoothSetting.getLocalDevName());
                IVTBluetoothService.this.mLocalName = IVTBluetoothService.this.mBluetoothSetting.getLocalDevName();
            }
        }

        @Override
        public void onCallSucceed(String dailoutNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCallSucceed() dailoutNumber=");
            sb.append(dailoutNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 160;
            IVTBluetoothService.this.isCallingFlag = true;
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            if (!TextUtils.isEmpty(dailoutNumber)) {
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onHfpOutgoingCallNumber(service3.mConnectedHfpAddress, dailoutNumber);
            }
            // The widget is updated even for an empty number, while the number callback needs a
            // non-empty one.
            IVTBluetoothService.this.updateSourceWidgetBtNbm(dailoutNumber, "onmakecall");
        }

        @Override
        public void onHfpStatus(int hfpStatus) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onHfpStatus()----Status=");
            sb.append(hfpStatus);
            sb.append(" ; isHfpConnected=");
            sb.append(IVTBluetoothService.this.isHfpConnected);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status thresholds: 6 with HFP not yet connected raises the talking state; 3 or less
            // ends an active call; 3 or more connects; 1 or less disconnects; 2 leaves the link
            // state as it is. A status of 3 can both end a call and connect. The talking check
            // runs before the connect branch, so for status 6 on a fresh link the call state is
            // reported before the link state.
            if (hfpStatus == 6 && !IVTBluetoothService.this.isHfpConnected) {
                onTalking();
            }
            if (hfpStatus <= 3 && (IVTBluetoothService.this.isTalking || IVTBluetoothService.this.isCallingFlag)) {
                onHangUp();
            }
            if (hfpStatus >= 3) {
                if (!IVTBluetoothService.this.isHfpConnected) {
                    IVTBluetoothService.this.isHfpConnected = true;
                    IVTBluetoothService.this.mHfpNewState = 140;
                    IVTBluetoothService.this.mHfpPrevState = 110;
                    // The HFP address changes only when tempConnectedAddress holds a real address,
                    // not the all-zero placeholder.
                    if (!"00:00:00:00:00:00".equals(IVTBluetoothService.this.tempConnectedAddress)) {
                        IVTBluetoothService.this.mConnectedHfpAddress = IVTBluetoothService.this.tempConnectedAddress;
                    }
                    IVTBluetoothService service = IVTBluetoothService.this;
                    service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                    IVTBluetoothService service2 = IVTBluetoothService.this;
                    service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
                    // Message 1 on msgHandler downloads call history 2 s after the link comes up.
                    // Removing it first keeps a single pending download when connect is reported
                    // more than once.
                    IVTBluetoothService.this.msgHandler.removeMessages(1);
                    IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(1, (long) 2000);
                }
            } else if (hfpStatus <= 1) {
                IVTBluetoothService.this.isHfpConnected = false;
                IVTBluetoothService.this.mHfpNewState = 110;
                IVTBluetoothService.this.mHfpPrevState = 140;
                IVTBluetoothService.this.mConnectedHfpAddress = "00:00:00:00:00:00";
                // Pending call-history requests (1 and 2) are dropped, so nothing is requested
                // from a phone that is no longer linked.
                IVTBluetoothService.this.msgHandler.removeMessages(1);
                IVTBluetoothService.this.msgHandler.removeMessages(2);
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onPbapStateChanged(service3.getHfpConnectDeviceAddr(), IVTBluetoothService.this.remoteDeviceName, 140, 110, 8, 3);
                IVTBluetoothService service4 = IVTBluetoothService.this;
                service4.onHfpStateChangedService(service4.mConnectedHfpAddress, 140, 110);
                IVTBluetoothService service5 = IVTBluetoothService.this;
                service5.onHfpStateChanged(service5.mConnectedHfpAddress, 140, 110);
            }
            // solvatro_isHfpConnected mirrors the flag as 1 or 0 after every status report. A failed
            // settings write is ignored.
            try {
                if (IVTBluetoothService.this.isHfpConnected) {
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_isHfpConnected", 1);
                } else {
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_isHfpConnected", 0);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onIncoming(String incomeNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onIncoming()----incomeNumber=");
            sb.append(incomeNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 165;
            IVTBluetoothService.this.isCallingFlag = true;
            // incomeNumber must not be null, because getBytes runs before the empty check. An
            // empty number still raises the incoming state but skips the number callback.
            IVTBluetoothService.this.phoneNumber = incomeNumber.getBytes();
            IVTBluetoothService.this.reportBtStatusToCan(1);
            IVTBluetoothService.this.reportBtIncomingToCan();
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            if (!TextUtils.isEmpty(incomeNumber)) {
                IVTBluetoothService service3 = IVTBluetoothService.this;
                service3.onHfpIncomingCallNumber(service3.mConnectedHfpAddress, incomeNumber);
            }
        }

        @Override
        public void onInPairMode() {
            SolvatroLog.d("BluetoothService_Ivt", "----onInPairMode()----");
        }

        @Override
        public void onVersionDate(String versiondata) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onVersionDate() versionName=");
            sb.append(versiondata);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.versionName = versiondata;
            if (IVTBluetoothService.this.versionName != null) {
                // All "|" characters are removed before storing, so "1.2|3" becomes "1.23". A null
                // version is kept in memory but not written to settings.
                IVTBluetoothService.this.versionName = IVTBluetoothService.this.versionName.replace("|", "");
                Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro_bt_version_info", IVTBluetoothService.this.versionName);
            }
        }

        @Override
        public void onSignalBatteryVal(int signal, int battery) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSignalBatteryVal() signal=");
            sb.append(signal);
            sb.append(" ; battery=");
            sb.append(battery);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mBatteryStatus = battery;
            IVTBluetoothService.this.mSignalValue = signal;
        }

        @Override
        public void onHfpRemote() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpRemote()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onHfpScoStateChanged(service.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, 140);
        }

        @Override
        public void onHfpLocal() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpLocal()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onHfpScoStateChanged(service.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, 2);
        }

        @Override
        public void onHidStatus(int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onHidStatus()----Status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onTalking() {
            SolvatroLog.d("BluetoothService_Ivt", "----onTalking()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 180;
            IVTBluetoothService.this.isTalking = true;
            IVTBluetoothService.this.reportBtStatusToCan(4);
            IVTBluetoothService.this.reportBtTalkingToCan();
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onHangUp() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHangUp()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            // CAN reports go out in this order: status 5, the hang-up report, then status 0. The
            // mute and audio-transfer flags are reset, so the next call starts unmuted and with
            // audio not transferred to the phone.
            service.mHfpPrevState = service.mHfpNewState;
            IVTBluetoothService.this.mHfpNewState = 140;
            IVTBluetoothService.this.isAudioTransferTowardsAG = false;
            IVTBluetoothService.this.isMicMute = false;
            IVTBluetoothService.this.isTalking = false;
            IVTBluetoothService.this.isCallingFlag = false;
            IVTBluetoothService.this.reportBtStatusToCan(5);
            IVTBluetoothService.this.reportBtHangUpToCan();
            IVTBluetoothService.this.reportBtStatusToCan(0);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpCallStateChanged(service2.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.stopPlayRing();
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onDeviceRing() {
            SolvatroLog.d("BluetoothService_Ivt", "----onDeviceRing()----");
            IVTBluetoothService.this.playRing(RunService.getGlobalContext());
            GainManager.getGainManager().setChannelGain();
        }

        @Override
        public void onRingStart() {
            SolvatroLog.d("BluetoothService_Ivt", "----onRingStart()----");
        }

        @Override
        public void onRingStop() {
            SolvatroLog.d("BluetoothService_Ivt", "----onRingStop()----");
        }

        @Override
        public void onHidConnected() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHidConnected()----");
            IVTBluetoothService service = IVTBluetoothService.this;
            // The HID callback carries no address, so the HFP address is taken; it is the
            // placeholder when HFP is not connected.
            service.mConnectedHidAddress = service.mConnectedHfpAddress;
        }

        @Override
        public void onHidDisconnected() {
            SolvatroLog.d("BluetoothService_Ivt", "----onHidDisconnected()----");
            IVTBluetoothService.this.mConnectedHidAddress = "00:00:00:00:00:00";
        }

        @Override
        public void onHfpConnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpConnected()----");
            // The guard makes a repeated connect report a no-op for state and callbacks, while the
            // CAN icon below is still refreshed each time. syncingType is reset to -1 on every new
            // link.
            if (!IVTBluetoothService.this.isHfpConnected) {
                IVTBluetoothService.this.isHfpConnected = true;
                IVTBluetoothService.this.mHfpNewState = 140;
                IVTBluetoothService.this.mHfpPrevState = 110;
                IVTBluetoothService.this.syncingType = -1;
                IVTBluetoothService.this.tempConnectedAddress = addr;
                IVTBluetoothService.this.mConnectedHfpAddress = addr;
                IVTBluetoothService service = IVTBluetoothService.this;
                service.onHfpStateChangedService(service.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService service2 = IVTBluetoothService.this;
                service2.onHfpStateChanged(service2.mConnectedHfpAddress, 110, 140);
                IVTBluetoothService.this.msgHandler.removeMessages(1);
                IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(1, (long) 2000);
                IVTBluetoothService.this.reportBtStatusToCan(0);
            }
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                try {
                    String data = Settings.System.getString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    // The icon state is kept Base64-encoded in system settings, so each connect
                    // edits the state left by the last connect or disconnect. The 12-byte array is
                    // used only when nothing is stored. The state goes to the CAN bus before it is
                    // stored. Example: a byte of 0x05 becomes 0x45 after the OR with 64. Any
                    // decode or write error is printed and does not affect the HFP connect.
                    byte[] dataInfo = !TextUtils.isEmpty(data) ? Base64.decode(data, 0) : new byte[]{22, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    // Set the phone-connected bit of the CAN icon state
                    dataInfo[2] = (byte) (dataInfo[2] | 64);
                    SettingManager.getInstance().reportCanbusInfo(dataInfo);
                    Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(dataInfo, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHfpDisconnected(String addr) {
            SolvatroLog.d("BluetoothService_Ivt", "----onHfpDisconnected()----");
            // An active call is ended first, so call-state listeners see the hang-up before the
            // link drops. The final call-state report then goes from 140 to 110.
            if (IVTBluetoothService.this.isTalking || IVTBluetoothService.this.isCallingFlag) {
                SolvatroLog.d("BluetoothService_Ivt", "----onHfpDisconnected()----onHangUp");
                onHangUp();
            }
            Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "btState", 1);
            IVTBluetoothService.this.isHfpConnected = false;
            IVTBluetoothService.this.mHfpNewState = 110;
            IVTBluetoothService.this.mHfpPrevState = 140;
            IVTBluetoothService.this.mConnectedHfpAddress = "00:00:00:00:00:00";
            IVTBluetoothService.this.msgHandler.removeMessages(1);
            IVTBluetoothService.this.msgHandler.removeMessages(2);
            IVTBluetoothService service = IVTBluetoothService.this;
            service.onPbapStateChanged(service.getHfpConnectDeviceAddr(), IVTBluetoothService.this.remoteDeviceName, 140, 110, 8, 3);
            IVTBluetoothService service2 = IVTBluetoothService.this;
            service2.onHfpStateChangedService(service2.mConnectedHfpAddress, 140, 110);
            IVTBluetoothService service3 = IVTBluetoothService.this;
            service3.onHfpStateChanged(service3.mConnectedHfpAddress, 140, 110);
            IVTBluetoothService service4 = IVTBluetoothService.this;
            service4.onHfpCallStateChanged(service4.mConnectedHfpAddress, IVTBluetoothService.this.mHfpPrevState, IVTBluetoothService.this.mHfpNewState);
            IVTBluetoothService.this.reportBtStatusToCan(0);
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD) {
                try {
                    String data = Settings.System.getString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon");
                    // -65 is the complement of 64, so the AND clears only that bit: a byte of 0x45
                    // becomes 0x05, and all other icon bits are kept.
                    byte[] dataInfo = !TextUtils.isEmpty(data) ? Base64.decode(data, 0) : new byte[]{22, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    // Clear the phone-connected bit of the CAN icon state
                    dataInfo[2] = (byte) (dataInfo[2] & -65);
                    SettingManager.getInstance().reportCanbusInfo(dataInfo);
                    Settings.System.putString(IVTBluetoothService.this.mContext.getContentResolver(), "Honda_CRV_2015_hiworld_icon", Base64.encodeToString(dataInfo, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPhoneRing() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPhoneRing------------");
        }

        @Override
        public void onInitSucceed() {
            SolvatroLog.d("BluetoothService_Ivt", "----onInitSucceed()----");
        }

        @Override
        public void onDtmfNumber(String dtmfNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onDtmfNumber()----number=");
            sb.append(dtmfNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onOppPushSuccess() {
            SolvatroLog.d("BluetoothService_Ivt", "----onOppPushSuccess()----");
        }

        @Override
        public void onOppPushFailed() {
            SolvatroLog.d("BluetoothService_Ivt", "----onOppPushFailed()----");
        }

        @Override
        public void onOppReceivedFile(String file) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onOppReceivedFile()----file=");
            sb.append(file);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPhoneBook(int bookid, String name, String number) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onPhoneBook()----name=");
            sb.append(name);
            sb.append(" ; number=");
            sb.append(number);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // Status 2 marks that phonebook records have arrived; onPhoneBookOrCallLogDone saves
            // contacts only when it sees this value.
            IVTBluetoothService.this.phonebook_sync_status = 2;
            PBRecord info = new PBRecord();
            info.setType(bookid);
            info.setName(name);
            info.setNumber(number);
            IVTBluetoothService.this.contactRecords.add(info);
            // Every record restarts the 5 s idle timer and drops the 30 s one. The transfer counts
            // as done 5 s after the last record, however long the whole download takes. Example:
            // records arriving at 0 s, 2 s and 3 s end the sync at 8 s.
            IVTBluetoothService.this.mTimeOutHander.removeMessages(1);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(0);
            Handler handler = IVTBluetoothService.this.mTimeOutHander;
            handler.sendEmptyMessageDelayed(0, 5000);
        }

        @Override
        public void onCalllog(int type, String name, String number, String time) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCalllog() type=");
            sb.append(type);
            sb.append("; name=");
            sb.append(name);
            sb.append(" ; number=");
            sb.append(number);
            sb.append("; time=");
            sb.append(time);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // This is the same 5 s idle restart as in onPhoneBook. It runs before the null check,
            // so the timer is reset even when callRecords is null and the record is dropped.
            IVTBluetoothService.this.mTimeOutHander.removeMessages(1);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(0);
            Handler handler = IVTBluetoothService.this.mTimeOutHander;
            handler.sendEmptyMessageDelayed(0, 5000);
            if (IVTBluetoothService.this.callRecords != null) {
                PBRecord info = new PBRecord();
                info.setName(name);
                info.setNumber(number);
                info.setCalltime(formatCalltime(time));
                // Call-log types 3 and 4 are kept as they are; every other type is stored as 5.
                if (type == 3) {
                    info.setType(3);
                } else if (type != 4) {
                    info.setType(5);
                } else {
                    info.setType(4);
                }
                IVTBluetoothService.this.callRecords.add(info);
            }
        }

        private String formatCalltime(String time) {
            // Expects at least 15 characters: yyyyMMdd, one character at index 8 that is skipped,
            // then HHmmss. Example: "12345678T901234" becomes "1234-56-78 90:12:34". Null, empty
            // or shorter input gives a null call time, and characters past index 14 are ignored.
            if (time == null || time.isEmpty() || time.length() < 15) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(time.substring(0, 4));
            sb.append("-");
            sb.append(time.substring(4, 6));
            sb.append("-");
            sb.append(time.substring(6, 8));
            String call_date_str = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(time.substring(9, 11));
            sb2.append(":");
            sb2.append(time.substring(11, 13));
            sb2.append(":");
            sb2.append(time.substring(13, 15));
            String call_time_str = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(call_date_str);
            sb3.append(" ");
            sb3.append(call_time_str);
            return sb3.toString();
        }

        @Override
        public void onPhoneBookOrCallLogDone() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPhoneBookOrCallLogDone()----");
            IVTBluetoothService.this.mTimeOutHander.removeMessages(0);
            IVTBluetoothService.this.mTimeOutHander.removeMessages(1);
            SolvatroLog.d("BluetoothService_Ivt", "mTimeOutHander.removeMessages(MSG_TimeOutHander_phonebook)");
            // Call-log sync runs in three stages: status 3 requests stage 4, 4 requests 5, and 5
            // saves all collected call records. This is an else-if chain, so phonebook records are
            // saved only when no call-log stage is pending. A done event during a call-log stage
            // never triggers the contact save.
            if (IVTBluetoothService.this.calllog_sync_status == 3) {
                IVTBluetoothService.this.reqSyncCallLog(4);
            } else if (IVTBluetoothService.this.calllog_sync_status == 4) {
                IVTBluetoothService.this.reqSyncCallLog(5);
            } else if (IVTBluetoothService.this.calllog_sync_status == 5) {
                IVTBluetoothService.this.calllog_sync_status = 0;
                // SERIAL_EXECUTOR runs the save tasks one after another, so a call-history save
                // and a phonebook save never overlap and keep their start order. The address
                // passed is the HFP address at this moment.
                new SaveCallHistoryTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{IVTBluetoothService.this.mConnectedHfpAddress});
            } else if (IVTBluetoothService.this.phonebook_sync_status == 2) {
                IVTBluetoothService.this.phonebook_sync_status = 0;
                // Contacts are saved only while HFP is still connected. The status is reset even
                // when the save is skipped, so a later done event does not retry this batch.
                if (IVTBluetoothService.this.isHfpConnected) {
                    IVTBluetoothService.this.saveing_phonebook = 1;
                    new SavePhonebookTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{IVTBluetoothService.this.mConnectedHfpAddress});
                }
            }
            // handler_sync_status runs after every done event, whichever branch was taken.
            IVTBluetoothService.this.handler_sync_status();
        }

        @Override
        public void onSimBook(String realname, String simNumber) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSimBook()----name=");
            sb.append(realname);
            sb.append(" ; number=");
            sb.append(simNumber);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onSimDone() {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSimDone()----syncType=");
            sb.append(IVTBluetoothService.this.syncType);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPanStatus(int pan_status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onPanStatus()----status=");
            sb.append(pan_status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onPanConnect() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPanConnect()----");
        }

        @Override
        public void onPanDisconnect() {
            SolvatroLog.d("BluetoothService_Ivt", "----onPanDisconnect()----");
        }

        @Override
        public void onCurrentAndPairList(int onlyone, String prof_type, String pairname, String addr) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onCurrentAndPairList() index=");
            sb.append(onlyone);
            sb.append("; deviceClass=");
            sb.append(prof_type);
            sb.append("; devicename=");
            sb.append(pairname);
            sb.append("; addr=");
            sb.append(addr);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            boolean hasdevice = false;
            for (PairedDeviceInfo info : IVTBluetoothService.this.pairedDeviceList) {
                // Paired devices are keyed by address. A repeat report for a known address is not
                // added again and does not update the stored name. The connected flag on the
                // stored entry is set only when the device is first added.
                if (info.getDeviceAddr().equals(addr)) {
                    hasdevice = true;
                }
            }
            if (!hasdevice) {
                PairedDeviceInfo info2 = new PairedDeviceInfo();
                info2.setDeviceAddr(addr);
                info2.setDeviceName(pairname);
                if (IVTBluetoothService.this.mConnectedHfpAddress != null && addr.equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                    info2.setConnected(true);
                }
                IVTBluetoothService.this.pairedDeviceList.add(info2);
            }
            // The arrays are rebuilt from the whole list on every report, so each call returns the
            // full paired list, with any new entry counted in mDeviceCount.
            int mDeviceCount = IVTBluetoothService.this.pairedDeviceList.size();
            String[] mDeviceAddr = new String[mDeviceCount];
            String[] mDeviceName = new String[IVTBluetoothService.this.pairedDeviceList.size()];
            String[] mDeviceCod = new String[IVTBluetoothService.this.pairedDeviceList.size()];
            boolean[] mDeviceHfpConnecteds = new boolean[IVTBluetoothService.this.pairedDeviceList.size()];
            boolean[] mDeviceA2dpConnecteds = new boolean[IVTBluetoothService.this.pairedDeviceList.size()];
            for (int i = 0; i < IVTBluetoothService.this.pairedDeviceList.size(); i++) {
                mDeviceAddr[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceAddr();
                mDeviceName[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceName();
                mDeviceCod[i] = ((PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(i)).getDeviceCod();
                if (IVTBluetoothService.this.isHfpConnected) {
                    if (mDeviceAddr[i].equals(IVTBluetoothService.this.mConnectedHfpAddress)) {
                        // When the HFP device is found at index i > 0, it is swapped with the head
                        // in both the list and the arrays. The list keeps that order for later
                        // reports. The former head now sits at index i and its HFP flag stays
                        // false.
                        if (i == 0) {
                            mDeviceHfpConnecteds[i] = true;
                        } else {
                            // Move the connected device to the head of the list
                            PairedDeviceInfo tempPairedDeviceInfo = (PairedDeviceInfo) IVTBluetoothService.this.pairedDeviceList.get(0);
                            IVTBluetoothService.this.pairedDeviceList.set(0, IVTBluetoothService.this.pairedDeviceList.get(i));
                            IVTBluetoothService.this.pairedDeviceList.set(i, tempPairedDeviceInfo);
                            String addrTemp = mDeviceAddr[0];
                            String nameTemp = mDeviceName[0];
                            String codTemp = mDeviceCod[0];
                            mDeviceAddr[0] = mDeviceAddr[i];
                            mDeviceName[0] = mDeviceName[i];
                            mDeviceCod[0] = mDeviceCod[i];
                            mDeviceAddr[i] = addrTemp;
                            mDeviceName[i] = nameTemp;
                            mDeviceCod[i] = codTemp;
                            mDeviceHfpConnecteds[0] = true;
                        }
                    } else {
                        mDeviceHfpConnecteds[i] = false;
                    }
                } else {
                    mDeviceHfpConnecteds[i] = false;
                }
                if (IVTBluetoothService.this.isA2dpConnected) {
                    if (mDeviceAddr[i].equals(IVTBluetoothService.this.mConnectedA2dpAddress)) {
                        if (i == 0) {
                            mDeviceA2dpConnecteds[i] = true;
                        } else {
                            mDeviceA2dpConnecteds[0] = true;
                        }
                    } else {
                        mDeviceA2dpConnecteds[i] = false;
                    }
                } else {
                    mDeviceA2dpConnecteds[i] = false;
                }
            }
            IVTBluetoothService.this.retBluetoothPairedDevicesExtend(mDeviceCount, mDeviceAddr, mDeviceName, null, null, mDeviceHfpConnecteds, mDeviceA2dpConnecteds);
        }

        @Override
        public void onRemoteDeviceChanged(int ischaneged, String name, String address) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onRemoteDeviceChanged() name=");
            sb.append(name);
            sb.append(" ; address=");
            sb.append(address);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            if (address != null) {
                // A device whose name equals its address is reported as unsupported (last argument
                // false). Every report is appended to foundDeviceList without checking for an
                // existing entry.
                boolean unspported = address.equals(name);
                PairedDeviceInfo info = new PairedDeviceInfo();
                info.setDeviceAddr(address);
                info.setDeviceName(name);
                info.setConnected(address.equals(IVTBluetoothService.this.mConnectedHfpAddress));
                IVTBluetoothService.this.foundDeviceList.add(info);
                IVTBluetoothService.this.onDeviceFound(address, name, (byte) -1, !unspported);
            }
        }

        @Override
        public void onDiscovery(int rssi, String prof_type, String name, String address) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onDiscovery() deviceClass=");
            sb.append(prof_type);
            sb.append("; name=");
            sb.append(name);
            sb.append("; address=");
            sb.append(address);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            // prof_type must not be null. A device of class "00001F00" is remembered as
            // mObdAddress. When rssi is 0, an SPP connection to it is opened at once, and
            // mIvtCommand must then be set. The rssi value is passed on as the ischaneged
            // argument.
            if (prof_type.equals("00001F00")) {
                IVTBluetoothService.this.mObdAddress = address;
                if (rssi == 0) {
                    IVTBluetoothService.this.mIvtCommand.IVTSDK_SppConnect(IVTBluetoothService.this.mObdAddress);
                }
            }
            onRemoteDeviceChanged(rssi, name, address);
        }

        @Override
        public void onDiscoveryDone() {
            SolvatroLog.d("BluetoothService_Ivt", "----onDiscoveryDone()----");
            // Scanning is marked finished before adapter state 321 is reported, so listeners that
            // read isBluetoothScanning already see false.
            IVTBluetoothService.this.isBluetoothScanning = false;
            IVTBluetoothService.this.onAdapterStateChanged(321);
        }

        @Override
        public void onExitPairMode() {
            SolvatroLog.d("BluetoothService_Ivt", "----onExitPairMode()----");
        }

        @Override
        public void onBleRegisterClient(String status, String address, String uuid) {
            BleUtils.getInstance().onBleRegisterClient(status, address, uuid);
        }

        @Override
        public void onConnecting(String name) {
            SolvatroLog.d("BluetoothService_Ivt", "----onConnecting()----");
            IVTBluetoothService.this.onDeviceUuidsGot(name, "", 0);
        }

        @Override
        public void onBleConned(String uuid, String status, String connID, String addr) {
            BleUtils.getInstance().onBleConned(uuid, status, connID, addr);
        }

        @Override
        public void onDisConnEnd(String uuid, String status, String connID, String addr) {
            BleUtils.getInstance().onDisConnEnd(uuid, status, connID, addr);
        }

        @Override
        public void onBleSearchServiceEnd(String uuid, String status, String connID, String value) {
            BleUtils.getInstance().onBleSearchServiceEnd(uuid, status, connID, value);
        }

        @Override
        public void onBleWriteCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID) {
            BleUtils.getInstance().onBleWriteCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID);
        }

        @Override
        public void onBleGetCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String value) {
            BleUtils.getInstance().onBleGetCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, value);
        }

        @Override
        public void onBleWriteDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID) {
            BleUtils.getInstance().onBleWriteDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID);
        }

        @Override
        public void onBleGetDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String value) {
            BleUtils.getInstance().onBleGetDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, value);
        }

        @Override
        public void onBleScanEnd(String uuid, String status, String data) {
            BleUtils.getInstance().onBleScanEnd(uuid, status, data);
        }

        @Override
        public void onBleReadCharacteristicEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charUUID, String props, String value) {
            BleUtils.getInstance().onBleReadCharacteristicEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charUUID, props, value);
        }

        @Override
        public void onBleReadDescriptorEnd(String uuid, String status, String connID, String svcPri, String svcId, String svcIdInstance, String charId, String charIdInstance, String propertier, String val) {
            BleUtils.getInstance().onBleReadDescriptorEnd(uuid, status, connID, svcPri, svcId, svcIdInstance, charId, charIdInstance, propertier, val);
        }

        @Override
        public void onBleRcvData(String handle, String length, String byteData) {
            BleUtils.getInstance().onBleRcvData(handle, length, byteData);
        }

        @Override
        public void onSppConnect(String addr, int status) {
            StringBuilder sb = new StringBuilder();
            sb.append("----onSppConnect()----addr=");
            sb.append(addr);
            sb.append(", status=");
            sb.append(status);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
        }

        @Override
        public void onSppData(int length, String data) {
        }

        @Override
        public void onSppDisconnect(int status) {
        }

        @Override
        public void onSppStatus(int status) {
        }

        @Override
        public void onSyncPhoneBookServices(String status, String file) {
            StringBuilder sb = new StringBuilder();
            sb.append("onSyncPhoneBookServices status:");
            sb.append(status);
            sb.append("addr:");
            sb.append(file);
            SolvatroLog.d("BluetoothService_Ivt", sb.toString());
            IVTBluetoothService.this.mTimeOutHander.removeMessages(1);
            // Only "00" counts as success. Any other status resets both sync states before
            // cancelling, so a following done event saves nothing. The 30 s timeout is dropped for
            // every status. mIvtCommand must be set when a failure status arrives.
            if (!"00".equals(status)) {
                SolvatroLog.d("BluetoothService_Ivt", "IVTSDK_cancelPhonebookOrCallLogsUpdate");
                IVTBluetoothService.this.phonebook_sync_status = 0;
                IVTBluetoothService.this.calllog_sync_status = 0;
                IVTBluetoothService.this.mIvtCommand.IVTSDK_cancelPhonebookOrCallLogsUpdate();
            }
        }
    };
    private final int MSG_REQ_SYNC_PHONEBOOK = 100;
    private final int MSG_REQ_SYNC_CALLLOG = 200;
    private int mSignalValue;
    /**
     * Runs the delayed call-log, phonebook and A2DP play steps on the main thread.
     */
    private Handler msgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The raw what values match the MSG_ constants above: 1 download call history, 2
                // refresh after a call ends, 6 check A2DP playback, 8 delayed A2DP play, and 100
                // and 200 for the phonebook and call-log sync requests. An exception from any step
                // is printed and swallowed.
                int i = msg.what;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 6) {
                            if (i != 8) {
                                if (i != 100) {
                                    if (i == 200) {
                                        IVTBluetoothService.this.reqneedSyncCallLog(true);
                                    }
                                } else {
                                    SolvatroLog.i("BluetoothService_Ivt", "MSG_REQ_SYNC_PHONEBOOK");
                                    IVTBluetoothService.this.reqneedSyncPhoneBook(true);
                                }
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("----delay to play A2DP , isPlaying=");
                                sb.append(IVTBluetoothService.this.isPlaying);
                                SolvatroLog.w("BluetoothService_Ivt", sb.toString());
                                // Message 8 sends play/pause when nothing is playing. When already
                                // playing, it re-posts itself 1.2 s later while
                                // checkA2dpIsPalyCount is below 3, and counts every such run. The
                                // counter is reset to 0 in onA2dpDisconnected, so one A2DP
                                // connection gets at most three re-posts.
                                if (!IVTBluetoothService.this.isPlaying) {
                                    IVTBluetoothService.this.avrcpPlayPause();
                                } else {
                                    if (IVTBluetoothService.this.checkA2dpIsPalyCount < 3) {
                                        IVTBluetoothService.this.msgHandler.sendEmptyMessageDelayed(8, 1200);
                                    }
                                    IVTBluetoothService.this.checkA2dpIsPalyCount++;
                                }
                            }
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("----A2DP connected and source is A2DP, check A2DP is play, isPlaying=");
                            sb2.append(IVTBluetoothService.this.isPlaying);
                            SolvatroLog.w("BluetoothService_Ivt", sb2.toString());
                            // Message 6 starts playback only when Bluetooth audio is the current
                            // source and nothing is playing, judged by the last play state the
                            // phone reported.
                            if (!IVTBluetoothService.this.isPlaying && "BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                                IVTBluetoothService.this.avrcpPlayPause();
                            }
                        }
                    } else if (IVTBluetoothService.this.getCallCounts() > 0) {
                        SolvatroLog.d("BluetoothService_Ivt", "----call end update call history, but there is a call, wait call end, then request download again----");
                    } else {
                        IVTBluetoothService.this.reqneedSyncCallLog(true);
                    }
                } else if (IVTBluetoothService.this.getCallCounts() > 0) {
                    SolvatroLog.d("BluetoothService_Ivt", "----request download call history, but there is a call, wait call end, then request download again----");
                } else {
                    IVTBluetoothService.this.reqneedSyncCallLog(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    String title = "";
    String artist = "";
    String album = "";
    /**
     * Runs the power, init chain, timer and audio focus steps on the main thread, keyed by
     * BLUETOOTH_SERVICE_MSG ordinals.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message what is an ordinal of BLUETOOTH_SERVICE_MSG and is turned back into the
            // enum through values(). A what outside the enum's range throws
            // ArrayIndexOutOfBoundsException here. Reordering the enum changes the meaning of any
            // message already in the queue.
            switch (BLUETOOTH_SERVICE_MSG.values()[msg.what]) {
                case POWER_OFF_BLUETOOTH:
                    SolvatroLog.e("BluetoothService_Ivt", "---------request power off----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_CloseBt()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_CloseBt();
                    }
                    SolvatroLog.e("BluetoothService_Ivt", "----request power off, power off ok-----");
                    return;
                // Power-on starts a fixed init chain on this handler: name, pin, auto
                // connect/accept, pair mode, paired list, HFP status and A2DP status. Each step is
                // posted after the previous one. Every step removes a pending copy of the next
                // step before posting it, so a second power-on restarts the chain instead of
                // running two interleaved chains.
                case POWER_ON_BLUETOOTH:
                    SolvatroLog.d("BluetoothService_Ivt", "---------request power on----------");
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessage(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_NAME.ordinal());
                    return;
                case INIT_BLUETOOTH_NAME:
                    SolvatroLog.e("BluetoothService_Ivt", "---------init bt name----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getLocalName()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getLocalName();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal());
                    // Each step waits 200 ms, so the A2DP status query runs 1.2 s after the name
                    // request (six gaps of 200 ms).
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_PIN.ordinal(), (long) 200);
                    return;
                case INIT_BLUETOOTH_PIN:
                    SolvatroLog.e("BluetoothService_Ivt", "---------init bt pincode----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPinCode()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getPinCode();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_AUTO_CONNECT.ordinal(), (long) 200);
                    return;
                case INIT_BLUETOOTH_AUTO_CONNECT:
                    SolvatroLog.e("BluetoothService_Ivt", "---------request set auto connect 3----------");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryAutoConnectAccept();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.INIT_BLUETOOTH_DISCOVERABLE.ordinal(), (long) 200);
                    return;
                case INIT_BLUETOOTH_DISCOVERABLE:
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_PairMode(1)");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_PairMode(1);
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.GET_PAIRED_DEVICES_LIST.ordinal(), (long) 200);
                    return;
                case GET_PAIRED_DEVICES_LIST:
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        SolvatroLog.i("BluetoothService_Ivt", "mIvtCommand.IVTSDK_getPairList()");
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_getPairList();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_HFP_STATUS.ordinal(), (long) 200);
                    return;
                case CHECK_HFP_STATUS:
                    SolvatroLog.e("BluetoothService_Ivt", "----request InquiryHfpStatus----");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryHfpStatus();
                    }
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal());
                    IVTBluetoothService.this.mHandler.sendEmptyMessageDelayed(BLUETOOTH_SERVICE_MSG.CHECK_A2DP_STATUS.ordinal(), (long) 200);
                    return;
                case CHECK_A2DP_STATUS:
                    SolvatroLog.e("BluetoothService_Ivt", "-----request InquiryA2dpStatus----");
                    if (IVTBluetoothService.this.mIvtCommand != null) {
                        IVTBluetoothService.this.mIvtCommand.IVTSDK_InquiryA2dpStatus();
                        return;
                    }
                    return;
                case BLUETOOTH_NOT_CONNECT_MSG:
                    Toast.makeText(IVTBluetoothService.this.mContext, IVTBluetoothService.this.mContext.getString(R.string.bt_dial_number_msg), 0).show();
                    return;
                case UPDATE_TIME:
                    // mCallTime counts seconds: each run adds one and re-posts itself 1000 ms
                    // later, so it keeps counting until UPDATE_TIME is removed from the queue. It
                    // is not reset here. The remove before the send keeps a single pending tick.
                    IVTBluetoothService.this.mCallTime++;
                    IVTBluetoothService.this.reportBtTalkingToCanWithTime();
                    Message m = IVTBluetoothService.this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME.ordinal());
                    IVTBluetoothService.this.mHandler.sendMessageDelayed(m, 1000);
                    return;
                case UPDATE_TIME_THREE_WAY_CALL:
                    // The three-way call timer works the same way, one tick per 1000 ms, and is
                    // not reset here.
                    IVTBluetoothService.this.threeWayCallTime++;
                    Message threewaym = IVTBluetoothService.this.mHandler.obtainMessage(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
                    IVTBluetoothService.this.mHandler.removeMessages(BLUETOOTH_SERVICE_MSG.UPDATE_TIME_THREE_WAY_CALL.ordinal());
                    IVTBluetoothService.this.mHandler.sendMessageDelayed(threewaym, 1000);
                    return;
                case SYNC_CALL_LOG_MSG:
                    IVTBluetoothService.this.deleteCallLogData(-1);
                    return;
                case QUERY_CALL_LOG_MSG:
                    StringBuilder sb = new StringBuilder();
                    sb.append("----------QUERY_CALL_LOG_MSG addr=");
                    // msg.obj must be non-null for this message.
                    sb.append(msg.obj.toString());
                    SolvatroLog.d("BluetoothService_Ivt", sb.toString());
                    return;
                case UPDATE_STATUS_BAR_MSG:
                    Intent local = new Intent();
                    local.setAction("solvatro.bluetooth.action.CONNECTION_STATE_CHANGED");
                    local.putExtra("solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("mHandler-->UPDATE_STATUS_BAR_MSG , status=");
                    sb2.append(msg.arg1);
                    SolvatroLog.e("BluetoothService_Ivt", sb2.toString());
                    IVTBluetoothService.this.mContext.sendBroadcast(local);
                    // The state is both broadcast and persisted in system settings, under the same
                    // key as the extra.
                    Settings.System.putInt(IVTBluetoothService.this.mContext.getContentResolver(), "solvatro.bluetooth.extra.CONNECTION_STATE", msg.arg1);
                    return;
                case AUTO_CONNECT_LAST_DEVICE_MSG:
                    IVTBluetoothService.this.connectLastDevice(2);
                    return;
                case REQ_CONNECT_HFP_MSG:
                    if (!IVTBluetoothService.this.isHfpConnected()) {
                        SolvatroLog.w("BluetoothService_Ivt", "--request to connect hfp again, avoid hfp will not auto connect by phone.");
                        IVTBluetoothService service = IVTBluetoothService.this;
                        service.connectHfpDevice(service.getHfpConnectDeviceAddr());
                        return;
                    }
                    return;
                case REQ_CONNECT_A2DP_MSG:
                    if (!IVTBluetoothService.this.isA2dpConnected()) {
                        SolvatroLog.w("BluetoothService_Ivt", "--request to connect a2dp again, avoid a2dp will not auto connect by phone.");
                        IVTBluetoothService service2 = IVTBluetoothService.this;
                        service2.connectA2dpDevice(service2.getA2dpConnectDeviceAddr());
                        return;
                    }
                    return;
                case RECHECK_A2DP_STATE_MSG:
                    // If the last reported A2DP state is 140 or above while the link flag says
                    // disconnected, both callbacks get a 140 -> 110 transition with the
                    // placeholder address.
                    if (IVTBluetoothService.this.getA2dpCurrentState() >= 140 && !IVTBluetoothService.this.isA2dpConnected()) {
                        SolvatroLog.i("BluetoothService_Ivt", "onA2dpStateChanged recheck again State : 140 -> 110");
                        IVTBluetoothService.this.mA2dpDoCallBack.onA2dpStateChanged("00:00:00:00:00:00", 140, 110);
                        IVTBluetoothService.this.mServiceDoCallback.onA2dpStateChanged("00:00:00:00:00:00", 140, 110);
                        return;
                    }
                    return;
                case FOCUSCHANGE:
                    int audiofocusChange = msg.arg1;
                    if (audiofocusChange == -3) {
                        SolvatroLog.w("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange == -2) {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange == -1) {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_LOSS");
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(false);
                            IVTBluetoothService.this.avrcpPause();
                        }
                    } else if (audiofocusChange != 1) {
                        SolvatroLog.e("BluetoothService_Ivt", "----Unknown audio focus change code");
                    } else {
                        SolvatroLog.v("BluetoothService_Ivt", "----AudioFocus: received AUDIOFOCUS_GAIN");
                        // avrcpPlayPause is sent only when nothing is playing, so a running stream
                        // is left alone on focus gain.
                        if (!IVTBluetoothService.this.isPlaying && "BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.avrcpPlayPause();
                        }
                        // A2DP is reactivated only when Bluetooth audio is the current source;
                        // gain for any other source leaves the A2DP route as it is.
                        if ("BTAUDIO".equals(IVTBluetoothService.this.currentSource)) {
                            IVTBluetoothService.this.setA2DPActive(true);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Handles SPP link messages on the main thread: what 1 is a state change, and what 2 is a text
     * command from the phone, answered through sendSppMessage.
     */
    private final Handler mChatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i != 1) {
                if (i == 2) {
                    // what 2 carries the received SPP bytes in obj and the byte count in arg1.
                    // Only that prefix is decoded, using the platform default charset.
                    String retStrTmp = new String((byte[]) msg.obj, 0, msg.arg1);
                    StringBuilder sb = new StringBuilder();
                    sb.append("---------spp read msg = ");
                    sb.append(retStrTmp);
                    SolvatroLog.d("BluetoothService_Ivt", sb.toString());
                    if (!TextUtils.isEmpty(retStrTmp)) {
                        try {
                            // SPP commands are matched by prefix in this order. Numeric fields are
                            // separated by "*", which split treats as a regex metacharacter, hence
                            // Pattern.quote. A non-numeric field or a missing "*" is caught below:
                            // the message is logged, no acknowledgement is sent, and the fields
                            // keep their old values because parsing happens before any assignment.
                            if (retStrTmp.startsWith("HI_")) {
                                IVTBluetoothService.this.sendSppMessage("HI_OK");
                            } else if (retStrTmp.startsWith("HD_")) {
                                // Example: "HD_1080*2340" sets mDeviceX = 1080 and mDeviceY = 2340
                                // and stores "1080*2340" in phoneResolution. Any fields after the
                                // second are ignored.
                                String[] resolution = retStrTmp.substring(3, retStrTmp.length()).split(Pattern.quote("*"));
                                int deviceX = Integer.parseInt(resolution[0]);
                                int deviceY = Integer.parseInt(resolution[1]);
                                IVTBluetoothService.this.phoneResolution = retStrTmp.substring(3, retStrTmp.length());
                                IVTBluetoothService.this.mDeviceX = deviceX;
                                IVTBluetoothService.this.mDeviceY = deviceY;
                                IVTBluetoothService.this.sendSppMessage("HD_OK");
                            } else if (retStrTmp.equals("HQ_WHAT")) {
                                IVTBluetoothService.this.sendSppMessage("HQ_Y");
                            } else if (retStrTmp.startsWith("HX1_")) {
                                String[] calibrationX1 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX1 = Integer.parseInt(calibrationX1[0]);
                                int caliY1 = Integer.parseInt(calibrationX1[1]);
                                IVTBluetoothService.this.mHCaliX1 = caliX1;
                                IVTBluetoothService.this.mHCaliY1 = caliY1;
                                IVTBluetoothService.this.sendSppMessage("HX1_OK");
                            } else if (retStrTmp.startsWith("HG")) {
                                // This branch is reached by any text starting with "HG", with or
                                // without an underscore, once the earlier prefixes have not
                                // matched.
                                IVTBluetoothService.this.sendSppMessage("HG_OK");
                            } else if (retStrTmp.startsWith("HX2_")) {
                                String[] calibrationX2 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX2 = Integer.parseInt(calibrationX2[0]);
                                int caliY2 = Integer.parseInt(calibrationX2[1]);
                                IVTBluetoothService.this.mHCaliX2 = caliX2;
                                IVTBluetoothService.this.mHCaliY2 = caliY2;
                                // The span is measured from the HX1_ point, so HX1_ must arrive
                                // before HX2_; otherwise the last or default HX1 values are used.
                                // Example: HX1_100*200 then HX2_500*900 give nHXPhoneLen = 400 and
                                // nHYPhoneLen = 700. HX2_ is not acknowledged.
                                IVTBluetoothService.this.nHXPhoneLen = IVTBluetoothService.this.mHCaliX2 - IVTBluetoothService.this.mHCaliX1;
                                IVTBluetoothService.this.nHYPhoneLen = IVTBluetoothService.this.mHCaliY2 - IVTBluetoothService.this.mHCaliY1;
                            } else if (retStrTmp.startsWith("HY1_")) {
                                String[] calibrationY1 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX1 = Integer.parseInt(calibrationY1[0]);
                                int caliY1 = Integer.parseInt(calibrationY1[1]);
                                IVTBluetoothService.this.mPCaliX1 = caliX1;
                                IVTBluetoothService.this.mPCaliY1 = caliY1;
                            } else if (retStrTmp.startsWith("HY2_")) {
                                String[] calibrationY2 = retStrTmp.substring(4, retStrTmp.length()).split(Pattern.quote("*"));
                                int caliX2 = Integer.parseInt(calibrationY2[0]);
                                int caliY2 = Integer.parseInt(calibrationY2[1]);
                                IVTBluetoothService.this.mPCaliX2 = caliX2;
                                IVTBluetoothService.this.mPCaliY2 = caliY2;
                                // This works like HX2_ for the HY pair: HY2_ is measured from the
                                // HY1_ point into nPXPhoneLen and nPYPhoneLen. Example: HY1_50*60
                                // then HY2_650*1260 give 600 and 1200. Neither HY message is
                                // acknowledged.
                                IVTBluetoothService.this.nPXPhoneLen = IVTBluetoothService.this.mPCaliX2 - IVTBluetoothService.this.mPCaliX1;
                                IVTBluetoothService.this.nPYPhoneLen = IVTBluetoothService.this.mPCaliY2 - IVTBluetoothService.this.mPCaliY1;
                            } else if (retStrTmp.startsWith("HR_")) {
                                // HR_ takes a single integer after the prefix; for example "HR_1"
                                // sets screenType to 1 and passes it straight to the HID callback.
                                IVTBluetoothService.this.screenType = Integer.parseInt(retStrTmp.substring(3, retStrTmp.length()));
                                IVTBluetoothService.this.mHidDoCallback.onScreenModeChanged(IVTBluetoothService.this.screenType);
                            } else if (!retStrTmp.equals("HB_LOW")) {
                                // HS_OFF and HS_ON map to screenState 0 and 1. HB_LOW is matched
                                // and ignored.
                                if (retStrTmp.equals("HS_OFF")) {
                                    IVTBluetoothService.this.screenState = 0;
                                    IVTBluetoothService.this.mHidDoCallback.onScreenStateChanged(IVTBluetoothService.this.screenState);
                                } else if (retStrTmp.equals("HS_ON")) {
                                    IVTBluetoothService.this.screenState = 1;
                                    IVTBluetoothService.this.mHidDoCallback.onScreenStateChanged(IVTBluetoothService.this.screenState);
                                } else {
                                    retStrTmp.equals("HC_HOME");
                                }
                            }
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            SolvatroLog.e("BluetoothService_Ivt", "---------spp malformed msg = " + retStrTmp);
                        }
                    }
                }
            } else if (msg.arg1 == 0) {
                // what 1 is an SPP state change with the state in arg1; it is only logged.
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state none----------");
            } else if (msg.arg1 == 1) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state none----------");
            } else if (msg.arg1 == 2) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state connecting----------");
            } else if (msg.arg1 == 3) {
                SolvatroLog.d("BluetoothService_Ivt", "---------spp state connected----------");
            }
        }
    };
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
    };

    public IVTBluetoothService() {
    }
}
