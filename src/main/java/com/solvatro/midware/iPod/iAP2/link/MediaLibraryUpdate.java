/*
 * Decodes a media library update message into scalar fields and lists. onParameterParse walks
 * top-level records, each made of a two-byte length that covers the four-byte header and a
 * two-byte ID, and dispatches on the ID. Strings are kept as they are, item and playlist records
 * are decoded by MediaItem and MediaPlaylist, deletion records add 8-byte identifiers, and
 * one-byte records set the progress and flags. Scalar fields keep the last value seen, while lists
 * grow with every matching record. The walk stops at the first record that is too short or too
 * long for the remaining data, and unknown IDs are logged and skipped.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned8Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.ArrayList;

/**
 * This message communicates both media library information (such as UID) and
 * media items information (such as deletions or updates to the library).
 */
public class MediaLibraryUpdate extends ControlSessionMessage {

    private static final String TAG = "MediaLibraryUpdate";

    /**
     * Unique identifier of the media library.
     */
    private static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0x00;

    /**
     * Revision of the media library
     */
    private static final byte ID_MEDIA_PLAYLIST_REVISION = 0x01;

    /**
     * A media item of the library
     */
    private static final byte ID_MEDIA_ITEM = 0x02;

    /**
     * A playlist of the library
     */
    private static final byte ID_MEDIA_PLAYLIST = 0x03;

    /**
     * Persistent identifier of a deleted media item
     */
    private static final byte ID_MEDIA_ITEM_DELETE_PERSISTENT_IDENTIFIER = 0x04;

    /**
     * Persistent identifier of a deleted playlist
     */
    private static final byte ID_MEDIA_PLAYLIST_DELETE_PERSISTENT_IDENTIFIER = 0x05;

    /**
     * The media library has been reset
     */
    private static final byte ID_MEDIA_LIBRARY_RESET = 0x06;

    /**
     * The current progress of the media library update
     */
    private static final byte ID_MEDIA_LIBRARY_UPDATE_PROGRESS = 0x07;

    /**
     * Whether the library is hiding remote items
     */
    private static final byte ID_MEDIA_LIBRARY_IS_HIDING_REMOTE_ITEMS = 0x08;

    /**
     * Whether the "Play All Songs" button can be displayed
     */
    private static final byte ID_PLAY_ALL_SONGS_CAPABLE = 0x09;

    /**
     * Unique identifier of the media library.
     */
    private String mMediaLibraryUniqueIdentifier = null;

    /**
     * Revision string of the media library.
     */
    private String mMediaLibraryRevision = null;

    /**
     * These lists are appended to in record order and returned themselves by the getters. They
     * stay empty, not null, when no such record arrives.
     */
    private ArrayList<MediaItem> mMediaItems = new ArrayList<>();
    private ArrayList<MediaPlaylist> mMediaPlaylists = new ArrayList<>();
    private ArrayList<Unsigned8Byte> mMediaItemDeletePersistentIDs = new ArrayList<>();
    private ArrayList<Unsigned8Byte> mMediaPlaylistDeletePersistenIDs = new ArrayList<>();

    /**
     * Set by the mere presence of a reset record; its payload, if any, is not read.
     */
    private boolean mMediaLibraryReset = false;

    /**
     * Stays null until a progress record with at least one payload byte is seen; the getter maps
     * null to 0.
     */
    private Unsigned1Byte mMediaLibraryUpdateProgress = null;

    private boolean mMediaLibIsHidingRemoteItems = false;

    private boolean mPlayAllSongsCapable = false;

    public MediaLibraryUpdate(byte[] recv) throws ProtocolDataParserException, AccessoryParamException {
        this.parse(recv);
    }

    /**
     * @return the mediaItemDeletePersistentIDs
     */
    public ArrayList<Unsigned8Byte> getMediaItemDeletePersistentIDs() {
        return mMediaItemDeletePersistentIDs;
    }

    /**
     * @return the mediaItems
     */
    public ArrayList<MediaItem> getMediaItems() {
        return mMediaItems;
    }

    /**
     * @return the mediaLibraryRevision
     */
    public String getMediaLibraryRevision() {
        return mMediaLibraryRevision;
    }

    /**
     * @return the mediaLibraryUniqueIdentifier
     */
    public String getMediaLibraryUniqueIdentifier() {
        return mMediaLibraryUniqueIdentifier;
    }

    /**
     * @return the mediaLibraryUpdateProgress
     */
    public short getMediaLibraryUpdateProgress() {
        return mMediaLibraryUpdateProgress == null ? 0 : mMediaLibraryUpdateProgress.getValue();
    }

    /**
     * @return the mediaPlaylistDeletePersistenIDs
     */
    public ArrayList<Unsigned8Byte> getMediaPlaylistDeletePersistentIDs() {
        return mMediaPlaylistDeletePersistenIDs;
    }

    /**
     * @return the mediaPlaylists
     */
    public ArrayList<MediaPlaylist> getMediaPlaylists() {
        return mMediaPlaylists;
    }

    /**
     * @return the mediaLibraryIsHidingRemoteItems
     */
    public boolean isHidingRemoteItems() {
        return mMediaLibIsHidingRemoteItems;
    }

    /**
     * @return the mediaLibraryReset
     */
    public boolean isMediaLibraryReset() {
        return mMediaLibraryReset;
    }

    /**
     * @return the playAllSongsCapable
     */
    public boolean isPlayAllSongsCapable() {
        return mPlayAllSongsCapable;
    }

    /**
     * @throws AccessoryParamException
     */
    @Override
    protected void onParameterParse(byte[] recv, int length) throws AccessoryParamException {
        int itemLength, id;

        // length is the offset of the first record. Stepping by itemLength is only sound because
        // the check below rejects lengths under 4, which would otherwise repeat the same record or
        // move backwards.
        for (int index = length; index < (recv.length - 1); index += itemLength) {
            if (index + 4 > recv.length) {
                break;
            }
            itemLength = CommonTools.byteToShort(recv[index], recv[index + 1]);
            // A length that reaches past the array ends the parse instead of throwing, and records
            // already decoded are kept.
            if (itemLength < 4 || itemLength > recv.length - index) {
                break;
            }
            id = CommonTools.byteToShort(recv[index + 2], recv[index + 3]);
            switch (id) {
                case ID_MEDIA_LIB_UNIQUE_IDENTIFIER:
                    // string
                    mMediaLibraryUniqueIdentifier = new String(recv, index + 4, Math.max(itemLength - 5, 0));
                    break;
                case ID_MEDIA_PLAYLIST_REVISION:
                    // string
                    mMediaLibraryRevision = new String(recv, index + 4, Math.max(itemLength - 5, 0));
                    break;
                case ID_MEDIA_ITEM:
                    // Nested decoders get the payload offset and its size with the header
                    // excluded: a record of length 20 at offset 8 passes offset 12 and size 16.
                    MediaItem item = new MediaItem(recv, index + 4, itemLength - 4);
                    mMediaItems.add(item);
                    break;
                case ID_MEDIA_PLAYLIST:
                    MediaPlaylist list = new MediaPlaylist(recv, index + 4, itemLength - 4);
                    mMediaPlaylists.add(list);
                    break;
                case ID_MEDIA_ITEM_DELETE_PERSISTENT_IDENTIFIER:
                    // 12 is the four-byte header plus the eight-byte identifier. Shorter records
                    // are ignored rather than read past their end.
                    if (itemLength >= 12) {
                        Unsigned8Byte item8Byte = new Unsigned8Byte(recv, index + 4);
                        mMediaItemDeletePersistentIDs.add(item8Byte);
                    }
                    break;
                case ID_MEDIA_PLAYLIST_DELETE_PERSISTENT_IDENTIFIER:
                    if (itemLength >= 12) {
                        Unsigned8Byte id8byte = new Unsigned8Byte(recv, index + 4);
                        mMediaPlaylistDeletePersistenIDs.add(id8byte);
                    }
                    break;
                case ID_MEDIA_LIBRARY_RESET:
                    mMediaLibraryReset = true;
                    break;
                case ID_MEDIA_LIBRARY_UPDATE_PROGRESS:
                    // progress value 0..100
                    if (itemLength > 4) {
                        // The byte is masked to 0..255 before it is handed over together with the
                        // bounds 0 and 100, so 0xFF becomes 255, not -1.
                        mMediaLibraryUpdateProgress = new Unsigned1Byte((short) 0, (short) 100, (short) (recv[index + 4] & 0xff));
                    }
                    break;
                case ID_MEDIA_LIBRARY_IS_HIDING_REMOTE_ITEMS:
                    if (itemLength > 4) {
                        // Any non-zero first payload byte counts as true. A record with no payload
                        // leaves the flag unchanged.
                        mMediaLibIsHidingRemoteItems = (recv[index + 4] == 0x00) ? false : true;
                    }
                    break;
                case ID_PLAY_ALL_SONGS_CAPABLE:
                    if (itemLength > 4) {
                        mPlayAllSongsCapable = (recv[index + 4] == 0x00) ? false : true;
                    }
                    break;
                default:
                    // The unknown record is only logged. Parsing continues with the next record
                    // because this record's length has already been checked.
                    Trace.e(TAG, "Unknown MediaLibraryUpdate Parameter ID!");
                    break;
            }
        }
    }
}
