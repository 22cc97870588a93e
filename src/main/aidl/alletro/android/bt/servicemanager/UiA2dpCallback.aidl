package alletro.android.bt.servicemanager;

// A2DP/AVRCP events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiA2dpCallback {
    void onA2dpStateChanged(String addr, int preState, int newState);
    void onAvrcpBrowsingStateChanged(String addr, int preState, int newState);
    void onAvrcpErrorResponse(String addr, int errCode, int rspCode, byte pdu);
    void retAvrcpAbsoluteVolumeSet(String addr, byte volume);
    void retAvrcpCapabilitiesSupportEvent(String addr, in byte[] event);
    void onAvrcpEventBatteryStatusChanged(String addr, byte batteryStatus);
    void onAvrcpEventPlaybackPosChanged(String addr, long intervalValue);
    void onAvrcpEventPlaybackStatusChanged(String addr, byte playStatus);
    void onAvrcpEventSystemStatusChanged(String addr, byte systemStatus);
    void onAvrcpEventTrackChanged(String addr, long trackNumber);
    void onAvrcpEventTrackReachedEnd(String addr);
    void onAvrcpEventTrackReachedStart(String addr);
    void onAvrcpEventPlayerSettingChanged(String addr, in byte[] ids, in byte[] values);
    void retAvrcpElementAttributesPlaying(String addr, in int[] attrIds, in String[] attrStrValue);
    void onAvrcpEventVolumeChanged(String addr, byte vol);
    void retAvrcpPlayStatus(String addr, long songLen, long songPos, byte playStatus);
    void onAvrcpStateChanged(String addr, int connected1, int connected2);
    void retAvrcpAddressedPlayerSet(String addr);
    void retAvrcpBrowsedPlayerSet(String addr, int depth, long value);
    void onAvrcpEventAvailablePlayerChanged(String addr);
    void onAvrcpEventAddressedPlayerChanged(String addr, int id1, int id2);
    void onAvrcpEventUidsChanged(String addr, int id);
    void onAvrcpEventNowPlayingContentChanged(String addr);
    void retAvrcpPathChanged(String addr, long id);
    void retAvrcpNowPlayingAdded(String addr);
    void retAvrcpSearchResult(String addr, int nrFound, long id);
    void retAvrcpItemAttributes(String addr, in int[] attrIds, in String[] attrStrValue);
    void retAvrcpSelectedItemPlayed(String addr);
    void retAvrcpFolderItems(String addr, int nrItems, long id);
    void retAvrcpUpdateSongStatus(String title, String artist, String album);
    void retAvrcpDisplayableCharsetInformed(String addr);
    void retAvrcpBatteryStatusOfCtInformed(String addr);
    void retAvrcpPlayerSettingAttributesList(String addr, in byte[] attrList);
    void retAvrcpPlayerSettingValuesList(String addr, byte attrId, in byte[] valuesList);
    void retAvrcpPlayerSettingCurrentValues(String addr, in byte[] attrIds, in byte[] values);
    void retAvrcpPlayerSettingValueSet(String addr);
    void retAvrcpPlayerSettingAttributeText(String addr, int length, byte attrId, in byte[] attrText);
    void retAvrcpPlayerSettingValueText(String addr, int length, byte valueId, in byte[] valueText);
    void retAvrcpMetadataReceivingAborted(String addr, int arg);
}
