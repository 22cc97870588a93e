package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemIDs;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * Parsed view of a playback update. The payload is a run of parameters, each made of a 2-byte
 * length (header included), a 2-byte ID and the value bytes. A field keeps its start value when
 * its ID is absent: 0xFF for status, shuffle and repeat, and null for the strings and IDs.
 */
public class PlaybackAttributes {
	private long mPlaybackElapsedTimeMs = 0;
	private long mPlaybackQueueIndex = 0;
	private long mPlaybackQueueCount = 0;
	private long mPlaybackQueueChapterIndex = 0;
	private byte mPlaybackStatus = (byte)0xFF;
	private byte mPlaybackShuffle = (byte)0xFF;
	private byte mPlaybackRepeat = (byte)0xFF;
	private String mPlaybackAppName = null;
	private String mPBMediaLibUniqueIdentifier = null;
	private boolean mPBiTunesRadioAd = false;
	private String mPBiTunesRadioStationName = null;
	private Unsigned8Byte mPBiTunesRadioStationMediaPlaylistPersistentID = null;
	private int mPlaybackSpeed = 0;
	private boolean mSetElapsedTimeAvailable = false;
	private boolean mPlaybackQueueListAvil = false;
	private Unsigned1Byte mPlaybackQueueListTransferID = null;
	private String mPlaybackAppBundleID = null;
	private MediaItemIDs mMediaItemIDs = null;

	/**
	 * Parses pLength bytes starting at pOffset, with end clamped to the array length. Each
	 * recognised ID is recorded through setUpdateID. Unknown IDs, and parameters too short for
	 * their ID, are stepped over. A bad header stops the whole parse.
	 */
	public PlaybackAttributes(byte[] pPara, int pOffset, int pLength)
			throws AccessoryParamException {
		mMediaItemIDs = new MediaItemIDs();
		int end = Math.min(pOffset + pLength, pPara.length);
		for (int index = pOffset; index < end;) {
			// A negative pOffset, or fewer than 4 bytes left for a header, ends the parse.
			if (index < 0 || index + 4 > end) {
				break;
			}
			short sTemp = CommonTools.byteToShort(pPara[index],
					pPara[index + 1]);
			short sID = CommonTools.byteToShort(pPara[index + 2],
					pPara[index + 3]);
			// A length below 4 would leave index still or move it backwards, so the loop could
			// never end. A length of 0x8000 or more comes back negative as a short and also stops
			// here.
			if (sTemp < 4 || index + sTemp > end) {
				break;
			}
			// This keeps every value read inside the parameter. For example, ID 1 reads 4 value
			// bytes, so it needs 4 + 4 = 8.
			if (sTemp < requiredLength(sID)) {
				index += sTemp;
				continue;
			}
			switch (sID) {
			case 0:
				mMediaItemIDs.setUpdateID((byte) 0);
				mPlaybackStatus = pPara[index + 4];
				break;
			case 1:
				mMediaItemIDs.setUpdateID((byte) 1);
				// Padded with four zero bytes so the 4-byte value is read as a non-negative long.
				mPlaybackElapsedTimeMs = CommonTools.byteToLong((byte) 0,
						(byte) 0, (byte) 0, (byte) 0, pPara[index + 4],
						pPara[index + 5], pPara[index + 6], pPara[index + 7]);
				break;
			case 2:
				mMediaItemIDs.setUpdateID((byte) 2);
				mPlaybackQueueIndex = CommonTools.byteToLong((byte) 0,
						(byte) 0, (byte) 0, (byte) 0, pPara[index + 4],
						pPara[index + 5], pPara[index + 6], pPara[index + 7]);
				break;
			case 3:
				mMediaItemIDs.setUpdateID((byte) 3);
				mPlaybackQueueCount = CommonTools.byteToLong((byte) 0,
						(byte) 0, (byte) 0, (byte) 0, pPara[index + 4],
						pPara[index + 5], pPara[index + 6], pPara[index + 7]);
				break;
			case 4:
				mMediaItemIDs.setUpdateID((byte) 4);
				mPlaybackQueueChapterIndex = CommonTools.byteToLong((byte) 0,
						(byte) 0, (byte) 0, (byte) 0, pPara[index + 4],
						pPara[index + 5], pPara[index + 6], pPara[index + 7]);
				break;
			case 5:
				mMediaItemIDs.setUpdateID((byte) 5);
				mPlaybackShuffle = pPara[index + 4];
				break;
			case 6:
				mMediaItemIDs.setUpdateID((byte) 6);
				mPlaybackRepeat = pPara[index + 4];
				break;
			case 7:
				mMediaItemIDs.setUpdateID((byte) 7);
				// Takes sTemp - 5 bytes: the value without its last byte. A parameter of length 10
				// gives a 5-byte string. The bytes are decoded with the platform default charset.
				mPlaybackAppName = new String(pPara, index + 4, sTemp - 5);
				break;
			case 8:
				mMediaItemIDs.setUpdateID((byte) 8);
				mPBMediaLibUniqueIdentifier = new String(pPara, index + 4,
						sTemp - 5);
				break;
			case 9:
				mMediaItemIDs.setUpdateID((byte) 9);
				mPBiTunesRadioAd = (pPara[index + 4] == 1);
				break;
			case 10:
				mMediaItemIDs.setUpdateID((byte) 10);
				mPBiTunesRadioStationName = new String(pPara, index + 4,
						sTemp - 5);
				break;
			case 11:
				mMediaItemIDs.setUpdateID((byte) 11);
				// requiredLength reserves 12 bytes here: the 4-byte header plus 8 value bytes.
				mPBiTunesRadioStationMediaPlaylistPersistentID = new Unsigned8Byte(
						pPara, index + 4);
				break;
			case 12:
				mMediaItemIDs.setUpdateID((byte) 12);
				// The 2-byte value is zero-padded into an int, so it stays in the range 0 to
				// 65535.
				mPlaybackSpeed = CommonTools.byteToInt((byte) 0, (byte) 0,
						pPara[index + 4], pPara[index + 5]);
				break;
			case 13:
				mMediaItemIDs.setUpdateID((byte) 13);
				mSetElapsedTimeAvailable = (pPara[index + 4] == 1);
				break;
			case 14:
				mMediaItemIDs.setUpdateID((byte) 14);
				mPlaybackQueueListAvil = (pPara[index + 4] == 1);
				break;
			case 15:
				mMediaItemIDs.setUpdateID((byte) 15);
				// The mask keeps bytes 0x80 to 0xFF as 128 to 255 rather than negative values.
				mPlaybackQueueListTransferID = new Unsigned1Byte(
						(short) (pPara[index + 4] & 0xFF));
				break;
			case 16:
				mMediaItemIDs.setUpdateID((byte) 16);
				mPlaybackAppBundleID = new String(pPara, index + 4, sTemp - 5);
				break;
			}
			index += sTemp;
		}
	}

	/**
	 * Minimum total parameter length for an ID, header included. It is 8 for 4-byte numbers, 12
	 * for ID 11, 6 for the 2-byte speed, and 5 for one-byte values and strings. IDs without a case
	 * also get 5.
	 */
	private static int requiredLength(short id) {
		switch (id) {
		case 1:
		case 2:
		case 3:
		case 4:
			return 8;
		case 11:
			return 12;
		case 12:
			return 6;
		default:
			return 5;
		}
	}

	/**
	 * @return the mMediaItemIDs
	 */
	public MediaItemIDs getMediaItemIDs() {
		return mMediaItemIDs;
	}

	/**
	 * Get Playback Media Library UniqueIdentifier.
	 * 
	 * @return UniqueIdentifier(String)
	 */
	public String getPBMediaLibUniqueID() {
		return mPBMediaLibUniqueIdentifier;
	}

	/**
	 * Get iTunes Radio Station Name.
	 * 
	 * @return iTunesStationName(String)
	 */
	public String getPBiTunesRadioStationName() {
		return mPBiTunesRadioStationName;
	}

	/**
	 * Get Radio Station Media Playlist Persistent ID (8 bytes).
	 * 
	 * @return StationPersistentID(String Hex data)
	 */
	public String getPBiTunesRadioStationPlaylistID() {
		// Needs parameter 11 to have been parsed. Otherwise the field is still null when
		// toByteArray is called on it.
		return CommonTools
				.byteArrayToHexString(mPBiTunesRadioStationMediaPlaylistPersistentID
						.toByteArray());
	}

	/**
	 * Get App Bundle ID.
	 * 
	 * @return BundleID(String)
	 */
	public String getPlaybackAppBundleID() {
		return mPlaybackAppBundleID;
	}

	/**
	 * Get App Name.
	 */
	public String getPlaybackAppName() {
		return mPlaybackAppName;
	}

	/**
	 * Get current playback elapsed time(millisecond).
	 */
	public long getPlaybackElapsedTimeMs() {
		return mPlaybackElapsedTimeMs;
	}

	/**
	 * R e t u r n s t h e c h a p t e r i n d e x w i t h i n t h e c u r r e n t p l
	 * a y b a c k q u e u e .
	 */
	public long getPlaybackQueueChapterIndex() {
		return mPlaybackQueueChapterIndex;
	}

	/**
	 * R e t u r n s t h e c o u n t o f t h e c u r r e n t p l a y b a c k q u e u e .
	 */
	public long getPlaybackQueueCount() {
		return mPlaybackQueueCount;
	}

	/**
	 * R e t u r n s t h e c u r r e n t p l a y b a c k q u e u e i n d e x .
	 */
	public long getPlaybackQueueIndex() {
		return mPlaybackQueueIndex;
	}

	/**
	 * R e t u r n s t h e c u r r e n t p l a y b a c k q u e u e T r a n s f e r I D
	 */
	public String getPlaybackQueueListTransferID() {
		// Needs parameter 15 to have been parsed. Otherwise the field is still null.
		return CommonTools.byteArrayToHexString(mPlaybackQueueListTransferID
				.toByteArray());
	}

	/**
	 * 
	 * R e t u r n s t h e c u r r e n t p l a y b a c k r e p e a t m o d e .
	 */
	public byte getPlaybackRepeatMode() {
		return mPlaybackRepeat;
	}

	/**
	 * 
	 * R e t u r n s t h e c u r r e n t p l a y b a c k s h u f f l e m o d e .
	 */
	public byte getPlaybackShuffleMode() {
		return mPlaybackShuffle;
	}


	/**
	 * Returns the current playback speed setting in percent
	 */
	public int getPlaybackSpeed() {
		return mPlaybackSpeed;
	}

	/**
	 * 
	 * R e t u r n s t h e c u r r e n t p l a y b a c k s t a t u s .
	 */
	public byte getPlaybackStatus() {
		return mPlaybackStatus;
	}

	/**
	 * Get Current track is iTunes Radio ad?
	 * 
	 * @return true, it's iTunes Radio ad. NOT false.
	 */
	public boolean isPBiTunesRadioAd() {
		return mPBiTunesRadioAd;
	}

	/**
	 * Returns true if the current playback queue list available
	 */
	public boolean isPlaybackQueueListAvailable() {
		return mPlaybackQueueListAvil;
	}

	/**
	 * Returns true if the iPod can set playback elapsed time to another value,
	 * and false if it cannot set the elapsed time..
	 */
	public boolean isSetElapsedTimeAvilable() {
		return mSetElapsedTimeAvailable;
	}
}
