/*
 * Decodes a block of media item parameters into typed fields. The constructor walks the bytes as
 * back-to-back records, each a two-byte length, a two-byte ID and a value, where the length counts
 * the four header bytes. Each recognised ID fills one field and is passed to mMediaItemIDs. Fields
 * keep their defaults (empty strings, zeros, false, null identifiers) for IDs that never appear.
 * Getters expose the results and turn identifiers into hex strings, or into an empty string when
 * absent.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemIDs;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.ArrayList;

public class MediaItem {
    private static final String TAG = "MediaItem";
    private String mAlbumArtist;
    private Unsigned8Byte mAlbumArtistPersistentIdentifier;
    private int mAlbumDiscCount;
    private int mAlbumDiscNumber;
    private Unsigned8Byte mAlbumPersistentIdentifier;
    private String mAlbumTitle;
    private int mAlbumTrackCount;
    private int mAlbumTrackNumber;
    private String mArtist;
    private Unsigned8Byte mArtistPersistentIdentifier;
    private Unsigned1Byte mArtworkFileTransferIdentifier;
    private int mChapterCount;
    private String mComposer;
    private Unsigned8Byte mComposerPersistentIdentifier;
    private String mGenre;
    private Unsigned8Byte mGenrePersistentIdentifier;
    private boolean mIsBanSupported;
    private boolean mIsBanned;
    private boolean mIsLikeSupported;
    private boolean mIsPartOfCompilation;
    private boolean mIsResidentOnDevice;
    private boolean mIsliked;
    /**
     * Receives, through setUpdateID, the ID of each recognised parameter as it is decoded.
     */
    private MediaItemIDs mMediaItemIDs;
    /**
     * One entry per media-type parameter, in arrival order; repeats append rather than overwrite.
     */
    private ArrayList<MediaType> mMediaTypes;
    /**
     * Null until ID 0 arrives; getPersistentIdentifier turns null into an empty string.
     */
    private Unsigned8Byte mPersistentIdentifier = null;
    private long mPlaybackDurationMS;
    private Unsigned1Byte mRating;
    /**
     * Empty until a title parameter arrives; the constructor gives the other string fields the
     * same default.
     */
    private String mTitle = "";

    /**
     * Wire codes for the media type; any code other than 0..3 maps to INVALID, whose value 100 is
     * then what getMediaTypeArray reports.
     */
    private enum MediaType {
        MUSIC((byte) 0),
        PODCAST((byte) 1),
        AUDIOBOOK((byte) 2),
        iTUNESU((byte) 3),
        INVALID((byte) 100);
        
        private byte mValue;

        MediaType(byte value) {
            this.mValue = value;
        }

        public byte value() {
            return this.mValue;
        }

        /**
         * Unmatched codes, e.g. 7 or -1, become INVALID rather than failing.
         */
        public static MediaType valueToMediaType(byte value) {
            if (value == 0) {
                return MUSIC;
            }
            if (value == 1) {
                return PODCAST;
            }
            if (value == 2) {
                return AUDIOBOOK;
            }
            return value == 3 ? iTUNESU : INVALID;
        }
    }

    /**
     * Parses up to length bytes from start and stops at the first truncated or inconsistent record
     * without throwing; fields already decoded remain set.
     */
    public MediaItem(byte[] data, int start, int length) throws AccessoryParamException {
        this.mMediaTypes = new ArrayList<>();
        this.mRating = null;
        this.mPlaybackDurationMS = 0L;
        this.mAlbumPersistentIdentifier = null;
        this.mAlbumTitle = "";
        this.mAlbumTrackNumber = 0;
        this.mAlbumTrackCount = 0;
        this.mAlbumDiscNumber = 0;
        this.mAlbumDiscCount = 0;
        this.mArtistPersistentIdentifier = null;
        this.mArtist = "";
        this.mAlbumArtistPersistentIdentifier = null;
        this.mAlbumArtist = "";
        this.mGenrePersistentIdentifier = null;
        this.mGenre = "";
        this.mComposerPersistentIdentifier = null;
        this.mComposer = "";
        this.mIsPartOfCompilation = false;
        this.mIsLikeSupported = false;
        this.mIsBanSupported = false;
        this.mIsliked = false;
        this.mIsBanned = false;
        this.mIsResidentOnDevice = false;
        this.mArtworkFileTransferIdentifier = null;
        this.mChapterCount = 0;
        this.mMediaItemIDs = new MediaItemIDs();
        int i = start;
        // Clamps the window to the array, so a length running past data.length is cut short
        // instead of indexing out of bounds.
        int end = Math.min(start + length, data.length);
        while (i < end) {
            // Fewer than four remaining bytes cannot hold a length and an ID, so parsing stops.
            if (i + 4 > end) {
                Trace.w(TAG, "Incomplete Media Item Parameter!");
                break;
            }
            short itemLength = CommonTools.byteToShort(data[i], data[i + 1]);
            short itemID = CommonTools.byteToShort(data[i + 2], data[i + 3]);
            // Rejects a record shorter than its ID needs or one running past the window. Because
            // minItemLength is at least 4, a zero or negative length stops the loop instead of
            // leaving i stuck.
            if (itemLength < minItemLength(itemID) || i + itemLength > end) {
                Trace.w(TAG, "Invalid Media Item Parameter length!");
                break;
            }
            // Recognised IDs overwrite their field, so a repeated ID keeps its last value, except
            // media types, which accumulate.
            switch (itemID) {
                case 0:
                    this.mMediaItemIDs.setUpdateID((byte) 0);
                    // Eight-byte identifier read from the value start; the minimum length of 12
                    // keeps those bytes inside the window.
                    this.mPersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 1:
                    this.mMediaItemIDs.setUpdateID((byte) 1);
                    // Takes itemLength-5 bytes, leaving out the four header bytes and the record's
                    // last byte, and decodes them with the platform default charset. Example:
                    // itemLength 9 yields the 4 bytes i+4..i+7; the minimum length 5 yields an
                    // empty string.
                    this.mTitle = new String(data, i + 4, itemLength - 5);
                    break;
                case 2:
                    this.mMediaItemIDs.setUpdateID((byte) 2);
                    // Appends; unknown codes are kept as INVALID.
                    this.mMediaTypes.add(MediaType.valueToMediaType(data[i + 4]));
                    break;
                case 3:
                    this.mMediaItemIDs.setUpdateID((byte) 3);
                    // The value byte is widened to 0..255 and handed to Unsigned1Byte together
                    // with 0 and 5.
                    this.mRating = new Unsigned1Byte((short) 0, (short) 5, (short) (data[i + 4] & 255));
                    break;
                case 4:
                    this.mMediaItemIDs.setUpdateID((byte) 4);
                    // The four value bytes at i+4..i+7 are passed after four zero bytes, the same
                    // padding pattern the two-byte counts below use.
                    this.mPlaybackDurationMS = CommonTools.byteToLong((byte) 0, (byte) 0, (byte) 0, (byte) 0, data[i + 4], data[i + 5], data[i + 6], data[i + 7]);
                    break;
                case 5:
                    this.mMediaItemIDs.setUpdateID((byte) 5);
                    this.mAlbumPersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 6:
                    this.mMediaItemIDs.setUpdateID((byte) 6);
                    this.mAlbumTitle = new String(data, i + 4, itemLength - 5);
                    break;
                case 7:
                    this.mMediaItemIDs.setUpdateID((byte) 7);
                    // Two value bytes are padded with two zero bytes into an int; the minimum
                    // length of 6 makes both bytes available.
                    this.mAlbumTrackNumber = CommonTools.byteToInt((byte) 0, (byte) 0, data[i + 4], data[i + 5]);
                    break;
                case 8:
                    this.mMediaItemIDs.setUpdateID((byte) 8);
                    this.mAlbumTrackCount = CommonTools.byteToInt((byte) 0, (byte) 0, data[i + 4], data[i + 5]);
                    break;
                case 9:
                    this.mMediaItemIDs.setUpdateID((byte) 9);
                    this.mAlbumDiscNumber = CommonTools.byteToInt((byte) 0, (byte) 0, data[i + 4], data[i + 5]);
                    break;
                case 10:
                    this.mMediaItemIDs.setUpdateID((byte) 10);
                    this.mAlbumDiscCount = CommonTools.byteToInt((byte) 0, (byte) 0, data[i + 4], data[i + 5]);
                    break;
                case 11:
                    this.mMediaItemIDs.setUpdateID((byte) 11);
                    this.mArtistPersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 12:
                    this.mMediaItemIDs.setUpdateID((byte) 12);
                    this.mArtist = new String(data, i + 4, itemLength - 5);
                    break;
                case 13:
                    this.mMediaItemIDs.setUpdateID((byte) 13);
                    this.mAlbumArtistPersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 14:
                    this.mMediaItemIDs.setUpdateID((byte) 14);
                    this.mAlbumArtist = new String(data, i + 4, itemLength - 5);
                    break;
                case 15:
                    this.mMediaItemIDs.setUpdateID((byte) 15);
                    this.mGenrePersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 16:
                    this.mMediaItemIDs.setUpdateID((byte) 16);
                    this.mGenre = new String(data, i + 4, itemLength - 5);
                    break;
                case 17:
                    this.mMediaItemIDs.setUpdateID((byte) 17);
                    this.mComposerPersistentIdentifier = new Unsigned8Byte(data, i + 4);
                    break;
                case 18:
                    this.mMediaItemIDs.setUpdateID((byte) 18);
                    this.mComposer = new String(data, i + 4, itemLength - 5);
                    break;
                case 19:
                    this.mMediaItemIDs.setUpdateID((byte) 19);
                    // Any nonzero value byte counts as true.
                    this.mIsPartOfCompilation = data[i + 4] != 0;
                    break;
                // ID 20 shares the default branch: it is logged as unknown, never reaches
                // mMediaItemIDs, and is skipped by its length like any other unrecognised ID.
                case 20:
                default:
                    Trace.w(TAG, "Unknown Media Item Parameter ID!");
                    break;
                case 21:
                    this.mMediaItemIDs.setUpdateID((byte) 21);
                    this.mIsLikeSupported = data[i + 4] != 0;
                    break;
                case 22:
                    this.mMediaItemIDs.setUpdateID((byte) 22);
                    this.mIsBanSupported = data[i + 4] != 0;
                    break;
                case 23:
                    this.mMediaItemIDs.setUpdateID((byte) 23);
                    this.mIsliked = data[i + 4] != 0;
                    break;
                case 24:
                    this.mMediaItemIDs.setUpdateID((byte) 24);
                    this.mIsBanned = data[i + 4] != 0;
                    break;
                case 25:
                    this.mMediaItemIDs.setUpdateID((byte) 25);
                    this.mIsResidentOnDevice = data[i + 4] != 0;
                    break;
                case 26:
                    this.mMediaItemIDs.setUpdateID((byte) 26);
                    // Stored as the unsigned byte value 0..255.
                    this.mArtworkFileTransferIdentifier = new Unsigned1Byte((short) (data[i + 4] & 255));
                    break;
                case 27:
                    this.mMediaItemIDs.setUpdateID((byte) 27);
                    this.mChapterCount = CommonTools.byteToInt((byte) 0, (byte) 0, data[i + 4], data[i + 5]);
                    break;
            }
            // Advances by the full record length, which is at least 4 after the check above, so
            // each pass makes progress.
            i += itemLength;
        }
    }

    /**
     * Smallest valid record length per ID: the 4 header bytes plus the value width. That gives 12
     * for eight-byte identifiers, 8 for the duration, 6 for two-byte counts and 5 for one-byte
     * values and strings; other IDs need only the header.
     */
    private static int minItemLength(short itemID) {
        switch (itemID) {
            case 0:
            case 5:
            case 11:
            case 13:
            case 15:
            case 17:
                return 12;
            case 4:
                return 8;
            case 7:
            case 8:
            case 9:
            case 10:
            case 27:
                return 6;
            case 1:
            case 2:
            case 3:
            case 6:
            case 12:
            case 14:
            case 16:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                return 5;
            default:
                return 4;
        }
    }

    public int getAlbumDiscCount() {
        return this.mAlbumDiscCount;
    }

    public int getAlbumDiscNum() {
        return this.mAlbumDiscNumber;
    }

    /**
     * Empty string when the parameter never arrived; otherwise the identifier's bytes as hex text.
     */
    public String getAlbumPersistentIdentifier() {
        if (this.mAlbumPersistentIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mAlbumPersistentIdentifier.toByteArray());
    }

    public String getAlbumTitle() {
        return this.mAlbumTitle;
    }

    public int getAlbumTrackCount() {
        return this.mAlbumTrackCount;
    }

    public int getAlbumTrackNum() {
        return this.mAlbumTrackNumber;
    }

    public String getArtist() {
        return this.mArtist;
    }

    public String getArtistPersistentIdentifier() {
        if (this.mArtistPersistentIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mArtistPersistentIdentifier.toByteArray());
    }

    /**
     * The same hex conversion, applied to the one-byte artwork transfer identifier.
     */
    public String getArtworkFileTransferIdentifier() {
        if (this.mArtworkFileTransferIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mArtworkFileTransferIdentifier.toByteArray());
    }

    public int getChapterCount() {
        return this.mChapterCount;
    }

    public String getComposer() {
        return this.mComposer;
    }

    public String getComposerPersistentIentifier() {
        if (this.mComposerPersistentIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mComposerPersistentIdentifier.toByteArray());
    }

    public String getGenre() {
        return this.mGenre;
    }

    public String getGenrePersistentIdentifier() {
        if (this.mGenrePersistentIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mGenrePersistentIdentifier.toByteArray());
    }

    /**
     * The collector fed by setUpdateID during parsing; each call returns the same instance.
     */
    public MediaItemIDs getMediaItemIDs() {
        return this.mMediaItemIDs;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this item.
     */
    public ArrayList<MediaType> getMediaType() {
        return this.mMediaTypes;
    }

    /**
     * Converts each entry back to its wire code, INVALID as 100; the array is empty when no
     * media-type parameter arrived.
     */
    public byte[] getMediaTypeArray() {
        byte[] typeArray = new byte[this.mMediaTypes.size()];
        for (int i = 0; i < this.mMediaTypes.size(); i++) {
            typeArray[i] = this.mMediaTypes.get(i).value();
        }
        return typeArray;
    }

    /**
     * Same pattern as the other identifier getters: empty when absent, hex otherwise.
     */
    public String getPersistentIdentifier() {
        if (this.mPersistentIdentifier == null) {
            return "";
        }
        return CommonTools.byteArrayToHexString(this.mPersistentIdentifier.toByteArray());
    }

    /**
     * Zero when no duration parameter arrived.
     */
    public long getPlaybackDurationMs() {
        return this.mPlaybackDurationMS;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public boolean isBanSupported() {
        return this.mIsBanSupported;
    }

    public boolean isBanned() {
        return this.mIsBanned;
    }

    public boolean isLikeSupported() {
        return this.mIsLikeSupported;
    }

    public boolean isLiked() {
        return this.mIsliked;
    }

    public boolean isResidentOnDevice() {
        return this.mIsResidentOnDevice;
    }
}
