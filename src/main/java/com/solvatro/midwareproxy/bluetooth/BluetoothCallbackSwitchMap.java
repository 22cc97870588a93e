package com.solvatro.midwareproxy.bluetooth;

// Maps BLUETOOTH_CALLBACK_MSG ordinals to switch case labels
class BluetoothCallbackSwitchMap {
    /**
     * Indexed by BLUETOOTH_CALLBACK_MSG.ordinal() and holding a case label from 1 to 95. A slot
     * that is never written keeps the default 0, which matches none of those labels. The array is
     * filled only by this class's static initializer and must be treated as read-only afterwards,
     * because every lookup reads from it.
     */
    static final int[] callbackMsgSwitchMap;

    static {
        // Sizing from values().length at class-initialization time gives every current constant a
        // slot, even one added to the enum later and never listed below. Such a constant reads
        // back 0 instead of throwing ArrayIndexOutOfBoundsException.
        int[] switchMap = new int[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.values().length];
        // The field is assigned before any entries are written. Later entries go through the field
        // rather than the local, but both point at the same array, so every write lands in one
        // table.
        callbackMsgSwitchMap = switchMap;
        try {
            // Each entry sits in its own try so that a constant missing from the loaded enum costs
            // only its own slot. Looking up a removed constant throws NoSuchFieldError. Catching
            // it here leaves that slot at 0 and lets the remaining entries still be written. One
            // shared try would stop at the first missing name and leave every later slot at 0. The
            // label is fixed per constant while its position comes from ordinal() at runtime. If
            // onServiceReady sits at ordinal 0, slot 0 holds 1. If the enum is reordered and it
            // moves to ordinal 5, slot 5 holds 1 instead, and the case it selects is unchanged.
            switchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onServiceReady.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels must stay unique across all entries. If two constants were given the same
            // number, both would select the same case. If the same constant were listed twice, the
            // later write would silently replace the earlier label.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAdapterStateChanged.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retBluetoothPairedDevices.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retBluetoothPairedDevicesExtend.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retBluetoothFoundDevices.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onDeviceFound.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onDevicePaired.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onDeviceUnpaired.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onDevicePairFailed.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onDeviceUuidsGot.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onA2dpStateChanged.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // onHfpStateChanged (12) and onHfpStateChangedHFP (14) are separate constants with
            // separate labels. Each one reaches only its own case.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpStateChanged.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onSecureSimplePairingRequest.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpStateChangedHFP.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpCallStateChanged.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpMuteStateChanged.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpMicSelectionChanged.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpScoStateChanged.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpErrorResponse.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceInfo.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpRemoteDevicePhoneNumberChanged.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceNetworkOperator.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retHfpRemoteDeviceSubscriberNumber.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceServiceStatusChanged.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceRoamStatusChanged.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceBatteryStatusChanged.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpRemoteDeviceSignalStatusChanged.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpVoiceControlStateChanged.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpAtDownloadPhonebookStateChanged.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpAtDownloadSMSStateChanged.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpIncomingCallNumber.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpOutgoingCallNumber.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpSpeakerVolumeChanged.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpMicVolumeChanged.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            // retPbapQueryName takes label 35 here, while retPbapQueryName_pabp takes 79 further
            // down. They are distinct constants and are not interchangeable.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retPbapQueryName.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHfpActiveNumberChanged.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // onA2dpStateChangedA2DP (37) is a different constant from onA2dpStateChanged (11),
            // and each keeps its own label.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onA2dpStateChangedA2DP.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpStateChanged.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpBrowsingStateChanged.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpCapabilitiesSupportEvent.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingAttributesList.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValuesList.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingCurrentValues.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValueSet.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpElementAttributesPlaying.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayStatus.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlaybackStatusChanged.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackChanged.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackReachedEnd.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventTrackReachedStart.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlaybackPosChanged.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventBatteryStatusChanged.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventSystemStatusChanged.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventPlayerSettingChanged.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpMetadataReceivingAborted.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingAttributeText.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPlayerSettingValueText.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpDisplayableCharsetInformed.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpBatteryStatusOfCtInformed.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventNowPlayingContentChanged.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventAvailablePlayerChanged.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventAddressedPlayerChanged.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventUidsChanged.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpEventVolumeChanged.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpAddressedPlayerSet.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpBrowsedPlayerSet.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpFolderItems.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpPathChanged.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpItemAttributes.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpSelectedItemPlayed.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpSearchResult.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpNowPlayingAdded.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpAbsoluteVolumeSet.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAvrcpErrorResponse.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retAvrcpUpdateSongStatus.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onPbapStateChanged.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onPbapDownloadNotify.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retPbapDatabaseAvailable.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            // This constant is distinct from retPbapQueryName (35), so it needs a label of its
            // own.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retPbapQueryName_pabp.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retPbapDeleteDatabaseByAddressCompleted.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retPbapCleanDatabaseCompleted.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onSppStateChanged.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onSppErrorResponse.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.retSppConnectedDeviceAddressList.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onSppDataReceived.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onPanStateChanged.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHidStateChanged.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onScreenStateChanged.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onScreenModeChanged.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onAuthStateChanged.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHidReadSppData.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHspStateChanged.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHspScoStateChanged.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHspErrorResponse.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            // This is the highest label in the table. A constant added to the enum needs a new
            // entry here with the next unused number, 96, and a matching case label. Until both
            // exist, its slot stays 0 and the message selects no listed case.
            callbackMsgSwitchMap[BluetoothServiceManager.BLUETOOTH_CALLBACK_MSG.onHspNewIncomingCall.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
    }
}
