/*
 * Decodes one playlist from a slice of a received buffer into a persistent identifier, a name, a
 * parent identifier, three boolean flags and a one-byte file transfer identifier. The constructor
 * walks records shaped like those of the outer message, each a two-byte length including the
 * four-byte header followed by a two-byte ID, and matches the IDs against the
 * MediaPlaylistProperties constants. Fields with no matching record keep their null or false
 * defaults. A later record with the same ID overwrites the earlier value.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * Class that holds the Playlist structure
 <p>
 <ul>
 <li>persistentIdentifier</li>
 <li>name</li>
 <li>parentPersistentIdentifier</li>
 <li>isGeniusMix</li>
 <li>isFolder</li>
 <li>containedMediaItemsFileTransferIdentifer</li>
 <li>isiTunesRadioStation</li>
 </ul>
 <p>
 */
public class MediaPlaylist {

    private static final String TAG = "MediaPlaylist";

    private Unsigned8Byte mPersistentIdentifier = null;
    private String mName = null;
    private Unsigned8Byte mParentPersistentIdentifier = null;
    private boolean mIsGeniusMix = false;
    private boolean mIsFolder = false;
    private Unsigned1Byte mContainedMediaItemsFileTransferIdentifer = null;
    private boolean mIsiTunesRadioStation = false;

    public MediaPlaylist(byte[] recv, int offset, int length) throws AccessoryParamException {

        int itemLength, id;

        // Clamps the slice to the array, so a length that overstates the buffer cannot read beyond
        // it: offset 10 with length 50 over a 40-byte array gives end 40.
        int end = Math.min(offset + length, recv.length);

        // The loop bound uses the unclamped length, but each pass also checks against end, so the
        // walk stops at whichever limit comes first. A negative offset stops it at once.
        for (int index = offset; index < (offset + length); index += itemLength) {
            if (index < 0 || index + 4 > end) {
                break;
            }
            itemLength = CommonTools.byteToShort(recv[index], recv[index + 1]);
            if (itemLength < 4 || itemLength > end - index) {
                break;
            }
            id = CommonTools.byteToShort(recv[index + 2], recv[index + 3]);
            switch (id) {
                case MediaPlaylistProperties.ID_PROP_PLAYLIST_IDENTIFIER:
                    // Requires the four-byte header plus eight identifier bytes; shorter records
                    // leave the identifier null.
                    if (itemLength >= 12) {
                        mPersistentIdentifier = new Unsigned8Byte(recv, index + 4);
                    }
                    break;
                case MediaPlaylistProperties.ID_PROP_NAME:
                    // Drops the last payload byte, so a 12-byte record yields a 7-byte name and a
                    // 4-byte record yields an empty one.
                    mName = new String(recv, index + 4, Math.max(itemLength - 5, 0));
                    break;
                case MediaPlaylistProperties.ID_PROP_PARENT_IDENTIFIER:
                    if (itemLength >= 12) {
                        mParentPersistentIdentifier = new Unsigned8Byte(recv, index + 4);
                    }
                    break;
                case MediaPlaylistProperties.ID_PROP_IS_GENIUS_MIX:
                    if (itemLength > 4) {
                        // Any non-zero first payload byte means true.
                        mIsGeniusMix = (recv[index + 4] == 0x00) ? false : true;
                    }
                    break;
                case MediaPlaylistProperties.ID_PROP_IS_FOLDER:
                    if (itemLength > 4) {
                        mIsFolder = (recv[index + 4] == 0x00) ? false : true;
                    }
                    break;
                case MediaPlaylistProperties.ID_PROP_CONTAINED_MEDIA_ITEMS_FILE_TRANSFER_ID:
                    if (itemLength > 4) {
                        // Masked so that a byte such as 0xF0 becomes 240, not -16.
                        mContainedMediaItemsFileTransferIdentifer = new Unsigned1Byte((short) (recv[index + 4] & 0xFF));
                    }
                    break;
                case MediaPlaylistProperties.ID_PROP_IS_iTUNES_RADIO_STATION:
                    if (itemLength > 4) {
                        mIsiTunesRadioStation = (recv[index + 4] == 0x00) ? false : true;
                    }
                    break;
                default:
                    // Unknown IDs are only logged, and the walk moves on by the record's checked
                    // length.
                    Trace.w(TAG, "Unknown Playlist Parameter ID!");
                    break;
            }
        }
    }
}
