package com.solvatro.midware.bluetooth;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import alletro.android.bt.servicemanager.HfpErrorInfo;
import alletro.android.bt.servicemanager.HfpPhoneNumberInfo;
import alletro.android.bt.servicemanager.HfpStatusInfo;
import alletro.android.bt.servicemanager.UiA2dpCallback;
import alletro.android.bt.servicemanager.UiHfpCallback;
import alletro.android.bt.servicemanager.UiPbapCallback;
import alletro.android.bt.servicemanager.UiServiceCallback;
import alletro.android.bt.servicemanager.UiServiceCommand;

/**
 * What another app registered on the binder solvatro.bluetooth hears, as lines such as "hfp 110->140".
 */
class BtEvents {
    final List<String> lines = new CopyOnWriteArrayList<>();

    private void add(String line) {
        lines.add(line);
    }

    boolean has(String line) {
        return lines.contains(line);
    }

    List<String> starting(String prefix) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                out.add(line);
            }
        }
        return out;
    }

    void register(UiServiceCommand bt) throws RemoteException {
        bt.registerAlletroServiceCallback(service);
        bt.registerHfpCallback(hfp);
        bt.registerA2dpAvrcpCallback(a2dp);
        bt.registerPbapCallback(pbap);
    }

    void unregister(UiServiceCommand bt) throws RemoteException {
        bt.unregisterAlletroServiceCallback(service);
        bt.unregisterHfpCallback(hfp);
        bt.unregisterA2dpAvrcpCallback(a2dp);
        bt.unregisterPbapCallback(pbap);
    }

    private final UiServiceCallback.Stub service = new UiServiceCallback.Stub() {
        @Override
        public void onDeviceFound(String address, String name, byte type, boolean inPairs) {
            add("found " + address + " " + name);
        }

        @Override
        public void onDevicePairFailed(String address, String name) {
        }

        @Override
        public void onDevicePaired(String address, String name, int state, byte type) {
        }

        @Override
        public void onDeviceUnpaired(String address, String name) {
        }

        @Override
        public void onDeviceUuidsGot(String address, String name, int profileService) {
        }

        @Override
        public void onHfpStateChanged(String address, int newState, int oldState) {
        }

        @Override
        public void onA2dpStateChanged(String address, int newState, int oldState) {
        }

        @Override
        public void onAvrcpStateChanged(String address, int newState, int oldState) {
        }

        @Override
        public void onSecureSimplePairingRequest(String address, String pckey) {
        }

        @Override
        public void onAdapterStateChanged(int state) {
            add("adapter " + state);
        }

        @Override
        public void onServiceReady(int state) {
        }

        @Override
        public void retBluetoothFoundDevices(int count, String[] addr, String[] name, int[] type, byte[] rssi) {
        }

        @Override
        public void retBluetoothPairedDevices(int count, String[] addr, String[] name, int[] type, byte[] rssi) {
            add("paired " + String.join(",", addr));
        }

        @Override
        public void retBluetoothPairedDevicesExtend(int count, String[] addr, String[] name, int[] type, byte[] rssi,
                                                    boolean[] hfp, boolean[] a2dp) {
            List<String> devices = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                devices.add(addr[i] + (hfp[i] ? " hfp" : "") + (a2dp[i] ? " a2dp" : ""));
            }
            add("paired+ " + String.join(",", devices));
        }
    };

    private final UiHfpCallback.Stub hfp = new UiHfpCallback.Stub() {
        @Override
        public void onHfpActiveNumberChanged(String address, String char1, String char2) {
        }

        @Override
        public void onHfpAtDownloadPhonebookStateChanged(String address, int state, int type) {
        }

        @Override
        public void onHfpAtDownloadSMSStateChanged(String address, int state) {
        }

        @Override
        public void onHfpCallStateChanged(String address, int prevState, int newState) {
            add("call " + newState);
        }

        @Override
        public void onHfpErrorResponse(String address, HfpErrorInfo info) {
        }

        @Override
        public void onHfpIncomingCallNumber(String address, String number) {
            add("incoming " + number);
        }

        @Override
        public void onHfpMicSelectionChanged(String address, int micNo, int deviceStatus) {
        }

        @Override
        public void onHfpMicVolumeChanged(String address, String oldVolume, String newVolume) {
        }

        @Override
        public void onHfpMuteStateChanged(String address, int micMuted, int speakerMuted) {
            add("mute " + micMuted + " " + speakerMuted);
        }

        @Override
        public void onHfpOutgoingCallNumber(String address, String number) {
            add("outgoing " + number);
        }

        @Override
        public void onHfpRemoteDeviceBatteryStatusChanged(String address, int a, int b, int c, int d) {
        }

        @Override
        public void onHfpRemoteDevicePhoneNumberChanged(String address, List<HfpPhoneNumberInfo> list) {
        }

        @Override
        public void onHfpRemoteDeviceRoamStatusChanged(String address, boolean status) {
        }

        @Override
        public void onHfpRemoteDeviceServiceStatusChanged(String address, boolean status) {
        }

        @Override
        public void onHfpRemoteDeviceSignalStatusChanged(String address, int a, int b, int c, int d) {
        }

        @Override
        public void onHfpScoStateChanged(String address, int scoIndex, int isConnected) {
            add("sco " + isConnected);
        }

        @Override
        public void onHfpSpeakerVolumeChanged(String address, String oldVolume, String newVolume) {
        }

        @Override
        public void onHfpStateChanged(String address, int prevState, int newState) {
            add("hfp " + prevState + "->" + newState + " " + address);
        }

        @Override
        public void onHfpVoiceControlStateChanged(String address, boolean isListening) {
        }

        @Override
        public void retHfpRemoteDeviceInfo(String address, HfpStatusInfo statusInfo) {
        }

        @Override
        public void retHfpRemoteDeviceNetworkOperator(String address, String a, int b, String c) {
        }

        @Override
        public void retHfpRemoteDeviceSubscriberNumber(String address, String a, int b, int c) {
        }

        @Override
        public void retPbapQueryName(String address, String name, String pinyin, boolean result) {
        }
    };

    private final UiA2dpCallback.Stub a2dp = new UiA2dpCallback.Stub() {
        @Override
        public void onA2dpStateChanged(String addr, int preState, int newState) {
            add("a2dp " + preState + "->" + newState + " " + addr);
        }

        @Override
        public void onAvrcpBrowsingStateChanged(String addr, int preState, int newState) {
        }

        @Override
        public void onAvrcpErrorResponse(String addr, int errCode, int rspCode, byte pdu) {
        }

        @Override
        public void retAvrcpAbsoluteVolumeSet(String addr, byte volume) {
        }

        @Override
        public void retAvrcpCapabilitiesSupportEvent(String addr, byte[] event) {
        }

        @Override
        public void onAvrcpEventBatteryStatusChanged(String addr, byte batteryStatus) {
        }

        @Override
        public void onAvrcpEventPlaybackPosChanged(String addr, long intervalValue) {
        }

        @Override
        public void onAvrcpEventPlaybackStatusChanged(String addr, byte playStatus) {
        }

        @Override
        public void onAvrcpEventSystemStatusChanged(String addr, byte systemStatus) {
        }

        @Override
        public void onAvrcpEventTrackChanged(String addr, long trackNumber) {
        }

        @Override
        public void onAvrcpEventTrackReachedEnd(String addr) {
        }

        @Override
        public void onAvrcpEventTrackReachedStart(String addr) {
        }

        @Override
        public void onAvrcpEventPlayerSettingChanged(String addr, byte[] ids, byte[] values) {
        }

        @Override
        public void retAvrcpElementAttributesPlaying(String addr, int[] attrIds, String[] values) {
        }

        @Override
        public void onAvrcpEventVolumeChanged(String addr, byte vol) {
        }

        @Override
        public void retAvrcpPlayStatus(String addr, long songLen, long songPos, byte playStatus) {
            add("play " + playStatus);
        }

        @Override
        public void onAvrcpStateChanged(String addr, int connected1, int connected2) {
        }

        @Override
        public void retAvrcpAddressedPlayerSet(String addr) {
        }

        @Override
        public void retAvrcpBrowsedPlayerSet(String addr, int depth, long value) {
        }

        @Override
        public void onAvrcpEventAvailablePlayerChanged(String addr) {
        }

        @Override
        public void onAvrcpEventAddressedPlayerChanged(String addr, int id1, int id2) {
        }

        @Override
        public void onAvrcpEventUidsChanged(String addr, int id) {
        }

        @Override
        public void onAvrcpEventNowPlayingContentChanged(String addr) {
        }

        @Override
        public void retAvrcpPathChanged(String addr, long id) {
        }

        @Override
        public void retAvrcpNowPlayingAdded(String addr) {
        }

        @Override
        public void retAvrcpSearchResult(String addr, int nrFound, long id) {
        }

        @Override
        public void retAvrcpItemAttributes(String addr, int[] attrIds, String[] values) {
        }

        @Override
        public void retAvrcpSelectedItemPlayed(String addr) {
        }

        @Override
        public void retAvrcpFolderItems(String addr, int nrItems, long id) {
        }

        @Override
        public void retAvrcpUpdateSongStatus(String title, String artist, String album) {
            add("song " + title + "|" + artist + "|" + album);
        }

        @Override
        public void retAvrcpDisplayableCharsetInformed(String addr) {
        }

        @Override
        public void retAvrcpBatteryStatusOfCtInformed(String addr) {
        }

        @Override
        public void retAvrcpPlayerSettingAttributesList(String addr, byte[] attrList) {
        }

        @Override
        public void retAvrcpPlayerSettingValuesList(String addr, byte attrId, byte[] valuesList) {
        }

        @Override
        public void retAvrcpPlayerSettingCurrentValues(String addr, byte[] attrIds, byte[] values) {
        }

        @Override
        public void retAvrcpPlayerSettingValueSet(String addr) {
        }

        @Override
        public void retAvrcpPlayerSettingAttributeText(String addr, int length, byte attrId, byte[] attrText) {
        }

        @Override
        public void retAvrcpPlayerSettingValueText(String addr, int length, byte valueId, byte[] valueText) {
        }

        @Override
        public void retAvrcpMetadataReceivingAborted(String addr, int arg) {
        }
    };

    private final UiPbapCallback.Stub pbap = new UiPbapCallback.Stub() {
        @Override
        public void onPbapStateChanged(String address, String name, int prevState, int newState, int mode,
                                       int count) {
            add("pbap " + prevState + "->" + newState + " " + count);
        }

        @Override
        public void onPbapDownloadNotify(String address, int dataTypeIndex, int contactCount, int favorCount) {
        }

        @Override
        public void retPbapDatabaseAvailable(String address) {
        }

        @Override
        public void retPbapDeleteDatabaseByAddressCompleted(String deletedAddress, boolean isOK) {
        }

        @Override
        public void retPbapCleanDatabaseCompleted(boolean isOK) {
        }

        @Override
        public void retPbapQueryName(String targetAddress, String callinNo, String callinName, boolean isFinish) {
        }
    };
}
