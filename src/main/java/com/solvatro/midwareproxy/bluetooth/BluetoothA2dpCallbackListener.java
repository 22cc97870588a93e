/*
 * Declares the callbacks an implementation must supply to receive A2DP and AVRCP notifications.
 * Every method is keyed by a device address string except retAvrcpUpdateSongStatus. Methods named
 * on carry state codes or event values, and methods named ret carry lists, counts and play status.
 * With no default methods, each implementer must define every method, and a method added here
 * breaks all implementers until they add it.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothA2dpCallbackListener {

	/**
	 * The new state comes before the previous one, which is the opposite of onPanStateChanged in
	 * the PAN listener, so an implementer of both must not swap them.
	 */
	public void onA2dpStateChanged(String address, int state, int prevState);

	public void onAvrcpBrowsingStateChanged(String address, int state,
			int prevState);

	/**
	 * error and opcode arrive as int but status as byte, so status values above 127 show up
	 * negative.
	 */
	public void onAvrcpErrorResponse(String address, int error, int opcode,
			byte status);

	public void onAvrcpEventAddressedPlayerChanged(String address,
			int playerId, int reason);

	public void onAvrcpEventAvailablePlayerChanged(String address);

	public void onAvrcpEventBatteryStatusChanged(String address, byte status);

	public void onAvrcpEventNowPlayingContentChanged(String address);

	public void onAvrcpEventPlaybackPosChanged(String address,
			long playbackPos);

	public void onAvrcpEventPlaybackStatusChanged(String address,
			byte playbackStatus);

	public void onAvrcpEventPlayerSettingChanged(String address,
			byte[] playerAttributeIds, byte[] playerAttributeValues);

	public void onAvrcpEventSystemStatusChanged(String address, byte systemStatus);

	public void onAvrcpEventTrackChanged(String address, long trackId);

	public void onAvrcpEventTrackReachedEnd(String address);

	public void onAvrcpEventTrackReachedStart(String address);

	public void onAvrcpEventUidsChanged(String address, int reason);

	/**
	 * Java bytes are signed: a volume of (byte)0x80 reads as -128, and an implementer wanting 128
	 * must mask with 0xFF.
	 */
	public void onAvrcpEventVolumeChanged(String address, byte volume);

	public void onAvrcpStateChanged(String address, int state, int prevState);

	public void retAvrcpAbsoluteVolumeSet(String address,
			byte assignedVolume);

	public void retAvrcpAddressedPlayerSet(String address);

	public void retAvrcpBatteryStatusOfCtInformed(String address);

	public void retAvrcpBrowsedPlayerSet(String address, int numItems,
			long uid);

	public void retAvrcpCapabilitiesSupportEvent(String address,
			byte[] supportedEventIds);

	public void retAvrcpDisplayableCharsetInformed(String address);

	public void retAvrcpElementAttributesPlaying(String address,
			int[] attributeIds, String[] attributeValues);

	public void retAvrcpFolderItems(String address, int numItems, long uid);

	public void retAvrcpItemAttributes(String address, int[] attributeIds,
			String[] attributeValues);

	public void retAvrcpMetadataReceivingAborted(String address,
			int abortedCommand);

	public void retAvrcpNowPlayingAdded(String address);

	/**
	 * numItems is a long here, while retAvrcpFolderItems and retAvrcpSearchResult pass it as an
	 * int.
	 */
	public void retAvrcpPathChanged(String address, long numItems);

	public void retAvrcpPlayStatus(String address, long totalLength,
			long currentPos, byte playStatus);

	public void retAvrcpPlayerSettingAttributeText(String address,
			int charsetId, byte numAttributes, byte[] attributeText);

	public void retAvrcpPlayerSettingAttributesList(String address,
			byte[] attributeIds);

	public void retAvrcpPlayerSettingCurrentValues(String address,
			byte[] attributeIds, byte[] attributeValues);

	public void retAvrcpPlayerSettingValueSet(String address);

	public void retAvrcpPlayerSettingValueText(String address, int charsetId,
			byte numValues, byte[] valueText);

	public void retAvrcpPlayerSettingValuesList(String address,
			byte attributeId, byte[] valueIds);

	public void retAvrcpSearchResult(String address, int numItems, long uid);

	public void retAvrcpSelectedItemPlayed(String address);

	/**
	 * This is the only method without an address, so an implementer cannot tell from the arguments
	 * which device the song status came from.
	 */
	public void retAvrcpUpdateSongStatus(String title, String artist,
			String album);
}
